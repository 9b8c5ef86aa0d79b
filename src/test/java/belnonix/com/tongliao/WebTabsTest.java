/*
 * Tests the web-based tabs WeChartFragment and WeChartFragmentV6 inside MainActivity, and the
 * standalone WebviewAcitivity. tab() builds one MainActivity per test on first use and returns the
 * view of the first fragment of the asked type, so both web tabs in one test share that activity.
 * The tests check the URL each tab loads, the Token header it sends, and how its WebViewClient
 * routes tel links and links to other hosts. They also check the ProvincialGov JavaScript
 * interface, which starts login for a result.
 */
package belnonix.com.tongliao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;

import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.fragment.WeChartFragment;
import belnonix.com.tongliao.fragment.WeChartFragmentV6;
import belnonix.com.tongliao.net.RetrofitUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTabsTest extends AppTestCase {

    /**
     * Shared by every tab() and web() call in a test, so they all look at one activity.
     */
    private MainActivity activity;

    private View tab(Class<? extends Fragment> type) {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails with the type in the message when no such fragment exists.
        throw new AssertionError(type);
    }

    private WebView web(Class<? extends Fragment> type) {
        return tab(type).findViewById(R.id.webview);
    }

    @Test
    public void caseListLoadsPageAndHandsOffCallsAndLogin() {
        WebView web = web(WeChartFragment.class);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(RetrofitUtils.baseUrl_v6 + "case/list", shadow.getLastLoadedUrl());
        // Logged out, the Token header is still sent, as an empty string rather than left out.
        assertEquals("", shadow.getLastAdditionalHttpHeaders().get("Token"));

        ShadowActivity screen = shadowOf(activity);
        // A tel link is handed to the system as a VIEW intent; returning true stops the web view
        // from loading it.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:04758888888"));
        Intent dial = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:04758888888"), dial.getData());

        // the page that asked for login is left once the user has logged in, not before
        shadow.setCanGoBack(true);
        WeChartFragment.JavaScriptInterface page = (WeChartFragment.JavaScriptInterface) shadow.getJavascriptInterface("ProvincialGov");
        page.toLogin();
        Intent login = screen.getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        screen.receiveResult(login, Activity.RESULT_CANCELED, null);
        // A cancelled login leaves the page in place.
        assertEquals(0, shadow.getGoBackInvocations());
        page.toLogin();
        login(MOBILE, PASSWORD);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Only a successful login after a second request leaves the page, with exactly one goBack.
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void queryTabSendsTokenOnlyToOwnHost() {
        // Logging in before the tabs are built makes the first load of both web tabs carry the
        // login token.
        String token = login(MOBILE, PASSWORD).getToken();
        WebView web = web(WeChartFragmentV6.class);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("我要查", text(tab(WeChartFragmentV6.class).findViewById(R.id.title)));
        assertEquals(RetrofitUtils.baseUrl_v6 + "query", shadow.getLastLoadedUrl());
        assertEquals(token, shadow.getLastAdditionalHttpHeaders().get("Token"));
        assertEquals(token, shadowOf(web(WeChartFragment.class)).getLastAdditionalHttpHeaders().get("Token"));

        // links on the page's own host carry the token as it stands after the launch refresh
        await(() -> !token.equals(app.getUserInfo().getToken()));
        // A link on the tab's own host is reloaded by the client with the current, refreshed token
        // in its headers, and it returns true.
        WebViewClient client = shadow.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, RetrofitUtils.baseUrl_v6 + "query/detail/1"));
        assertEquals(RetrofitUtils.baseUrl_v6 + "query/detail/1", shadow.getLastLoadedUrl());
        assertEquals(app.getUserInfo().getToken(), shadow.getLastAdditionalHttpHeaders().get("Token"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.com/"));
        // A link to another host loads with no extra headers at all, so the token is not sent
        // there.
        assertEquals("https://www.example.com/", shadow.getLastLoadedUrl());
        assertNull(shadow.getLastAdditionalHttpHeaders());

        ((WeChartFragmentV6.JavaScriptInterface) shadow.getJavascriptInterface("ProvincialGov")).toLogin();
        // This tab's interface also starts LoginActivity for a result.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void webPageShowsUrlUnderTitleAndBackCloses() {
        Intent intent = new Intent(app, WebviewAcitivity.class)
                .putExtra("pageUrl", "http://localhost:8089/v6/special/item/1").putExtra("pageTitle", "通辽要闻");
        WebviewAcitivity page = Robolectric.buildActivity(WebviewAcitivity.class, intent).setup().get();
        assertEquals("通辽要闻", text(page.findViewById(R.id.tv_title)));
        assertEquals("http://localhost:8089/v6/special/item/1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.findViewById(R.id.im_back).performClick();
        assertTrue(page.isFinishing());

        // the message list opens it with no extras
        page = Robolectric.buildActivity(WebviewAcitivity.class).setup().get();
        // With no extras the title is empty and nothing is loaded.
        assertEquals("", text(page.findViewById(R.id.tv_title)));
        assertNull(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
