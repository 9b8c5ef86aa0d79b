/*
 * Hosts a WebView that opens the "query" page on the server at RetrofitUtils.baseUrl_v6 and sets
 * the title to "我要查". Every link loads inside the WebView. Links on the base host and scheme carry
 * the user's token header; other links load without it. Page script can call toLogin on the object
 * named "ProvincialGov" to open LoginActivity. When that returns with a token available, the
 * WebView goes back one page.
 */
package belnonix.com.tongliao.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

public class WeChartFragmentV6 extends Fragment {

    WebView webview;
    TextView title;

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as WeChartFragment; ButterKnife fills both webview and title.
        View view = inflater.inflate(R.layout.fragment_we_chart, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebSettings webSettings = webview.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // JavaScript must be on for the page's script and for the ProvincialGov interface.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationDatabasePath(getActivity().getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath());
        // Appends " belnonix-ordosga" to the default user agent, so every request carries that
        // marker.
        webSettings.setUserAgentString(webSettings.getUserAgentString()+" belnonix-ordosga");

        // Page script reaches toLogin through window.ProvincialGov; only annotated methods are
        // callable.
        webview.addJavascriptInterface(new JavaScriptInterface(getActivity()),"ProvincialGov");
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("url-now",url);
                // There is no tel: branch here, so every URL, tel: included, is loaded in this
                // WebView; only base-host URLs get the token header.
                if (isBaseUrl(url)) {
                    view.loadUrl(url, getHeader());
                } else {
                    view.loadUrl(url);
                }
                // Returning true marks the URL as handled here after the explicit loadUrl.
                return true;
            }

        });
        webview.loadUrl(RetrofitUtils.baseUrl_v6+"query",getHeader());
        // The title is set in code rather than by the layout, which this fragment shares with
        // WeChartFragment.
        title.setText("我要查");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Matches when host and scheme equal the base's, ignoring case; port and path are not
     * compared.
     */
    private boolean isBaseUrl(String url) {
        Uri base = Uri.parse(RetrofitUtils.baseUrl_v6);
        Uri target = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    private Map<String, String> getHeader(){
        Map<String,String>  headers = new HashMap<>();
        // Sends the token when one exists and an empty Token header otherwise, so the header is
        // always present.
        if (MyApplication.getApplication().getUserInfo()!=null
                && MyApplication.getApplication().getUserInfo().getToken()!=null){
            headers.put("Token",MyApplication.getApplication().getUserInfo().getToken());
        }else {
            headers.put("Token","");
        }
        return headers;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 matches toLogin. Any result counts as long as a token now exists, and then the
        // WebView steps back one page.
        if (requestCode==10001 &&MyApplication.getApplication().getUserInfo()!=null
                && MyApplication.getApplication().getUserInfo().getToken()!=null){
            webview.goBack();
        }

    }

    //js代理对象，通过这个可以实现页面js的交互功能；
    public class JavaScriptInterface {
        Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }


        @JavascriptInterface
        public void toLogin(){
            // Started from page script; its result returns to onActivityResult under 10001.
            Intent intent = new Intent(getActivity(),LoginActivity.class);
            startActivityForResult(intent,10001);
        }

    }

    /**
     * Back icon handler; it goes back only when the WebView has history, so it does nothing on the
     * first page.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_Back:
                if (webview.canGoBack()){
                    webview.goBack();
                }
                break;

        }
    }
}
