/*
 * Hosts a WebView that opens the case-list page on the server at RetrofitUtils.baseUrl_v6 and
 * sends the user's token as a header. Every link stays inside the WebView, except tel: links,
 * which go out through an ACTION_VIEW intent. Links on the same host and scheme reload with the
 * token header; other links load without it. Page script can call toLogin on the object named
 * "ProvincialGov" to open LoginActivity. When that returns with a token available, the WebView
 * goes back one page.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

public class WeChartFragment extends Fragment {

    WebView webview;

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the webview field from this layout.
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
        // JavaScript must be on for the page's script and for calls into the interface added
        // below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationDatabasePath(getActivity().getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath());
        // Appends " belnonix-ordosga" to the default user agent, so every request from this
        // WebView carries that marker.
        webSettings.setUserAgentString(webSettings.getUserAgentString()+" belnonix-ordosga");

        // Exposes JavaScriptInterface to page script under the name ProvincialGov; only its
        // @JavascriptInterface methods can be called.
        webview.addJavascriptInterface(new JavaScriptInterface(getActivity()),"ProvincialGov");
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("url-now",url);
                // tel: is checked first, so phone links open outside the app and never load in the
                // WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                // The token header goes only to URLs that match the base host and scheme.
                if (isBaseUrl(url)) {
                    view.loadUrl(url, getHeader());
                } else {
                    view.loadUrl(url);
                }
                // Returns true in every branch, so the WebView itself has already started each
                // load.
                return true;
            }

        });
        webview.loadUrl(RetrofitUtils.baseUrl_v6+"case/list",getHeader());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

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
        // A Token header is always sent, holding an empty string when there is no user or no
        // token.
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
        // 10001 is the code toLogin uses. The result code is not checked; a token existing is
        // enough to go back one page.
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
            // Runs when page script calls ProvincialGov.toLogin(); the result reaches
            // onActivityResult under 10001.
            Intent intent = new Intent(getActivity(),LoginActivity.class);
            startActivityForResult(intent,10001);
        }

    }

    /**
     * Back icon handler; it moves back only when the WebView has history.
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
