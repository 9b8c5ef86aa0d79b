package belnonix.com.tongliao.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import belnonix.com.tongliao.BaseActivity;
import belnonix.com.tongliao.R;

/**
 * Shows the "pageUrl" extra under the "pageTitle" title. A missing extra leaves the title or the
 * page empty.
 */
public class WebviewAcitivity extends BaseActivity {

    /**
     * The title always stays the extra's value, because no client is set that would replace it
     * with the page's own title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("pageTitle"));
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outActivity();
            }
        });
        WebView webView = findViewById(R.id.webview);
        // JavaScript stays on for every page loaded here, including links followed inside the
        // view.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("pageUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
