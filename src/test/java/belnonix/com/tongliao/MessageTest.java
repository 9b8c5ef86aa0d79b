/*
 * Tests the message list, both in MessageActivity and as MessageFragment inside MainActivity. It
 * covers paging ten at a time, marking a message read when it is opened, retrying a failed page,
 * and switching between the empty view and the list. The static helpers fake a finger drag on the
 * SmartRefreshLayout, fetch a row after scrolling it into view, and register or post to the
 * backend over plain HTTP, outside the app. The MOBILE account is expected to hold fourteen
 * messages, newest first; a newly registered account holds none.
 */
package belnonix.com.tongliao;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.StubBackend;
import belnonix.com.tongliao.activity.MessageActivity;
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.fragment.MessageFragment;
import belnonix.com.tongliao.model.UserInfo;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTestCase {

    /** Pulls the list down at its top (refresh) or up at its end (load more), as a finger would. */
    static void pull(SmartRefreshLayout layout, RecyclerView list, boolean down) {
        // Scrolling to the first or last item puts the list at the edge where a drag means refresh
        // or load more; idling lays it out before the touch.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The drag starts at the layout's centre and moves 300 pixels, down to refresh or up to
        // load more; a layout 1000 pixels high drags from 500 to 800, or from 500 to 200.
        float x = layout.getWidth() / 2f, from = layout.getHeight() / 2f, to = from + (down ? 300 : -300);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN is sent at the start point and MOVE and UP at the end point, all with one
            // timestamp, so the layout sees a single drag.
            MotionEvent event = MotionEvent.obtain(t, t, action, x, action == MotionEvent.ACTION_DOWN ? from : to, 0);
            layout.dispatchTouchEvent(event);
            // Events from obtain come from a shared pool, so each is recycled once dispatched.
            event.recycle();
        }
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the
        // scroll and idle must come first.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Registers a new account straight on the stand-in; it has no messages and no feedback. */
    static String register(StubBackend backend, String mobile) throws Exception {
        post(backend, null, "verificationCode", "mobile=" + mobile + "&smsType=REGISTER");
        // The registration code asked for by the first post is read back with lastCode, so the two
        // posts must run in this order.
        post(backend, null, "register", "mobile=" + mobile + "&password=" + PASSWORD + "&smsCode=" + backend.lastCode(mobile, "REGISTER"));
        return mobile;
    }

    /** Posts a form straight to the stand-in, with the token if one is given. */
    static void post(StubBackend backend, String token, String path, String form) throws Exception {
        // The path is appended to baseUrl() as it stands.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        // Enabling output makes the connection send the form as a POST body; any status other than
        // 200 fails the test.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
    }

    private MessageActivity open() {
        return Robolectric.buildActivity(MessageActivity.class).setup().get();
    }

    @Test
    public void pagesToTheEndAndOpeningMarksRead() {
        login(MOBILE, PASSWORD);
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_message);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh_layout);
        // Waiting for both ten rows and the end of refreshing leaves the list settled before the
        // rows are read.
        await(() -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
        // Newest first: with fourteen messages, row 0 is message 14 and it still shows the unread
        // mark.
        assertEquals("系统消息14", text((TextView) row(list, 0).findViewById(R.id.tv_message_title)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.im_message_read).getVisibility());

        pull(refresh, list, false);
        // Load more appends the other four, 10 + 4 = 14; the last row is message 1, which is
        // already read.
        await(() -> list.getAdapter().getItemCount() == 14 && !refresh.isLoading());
        assertEquals("系统消息1", text((TextView) row(list, 13).findViewById(R.id.tv_message_title)));
        assertEquals(View.GONE, row(list, 13).findViewById(R.id.im_message_read).getVisibility());
        pull(refresh, list, false);
        // A third page has nothing left, as the toast shows, and the count stays at 14.
        awaitToast("没有更多内容了");
        assertEquals(14, list.getAdapter().getItemCount());

        // the page opened pauses this screen while the read mark is still on its way
        row(list, 0).performClick();
        controller.pause();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The message opens the web page with a fixed pageUrl and pageTitle, checked together in
        // one string.
        assertEquals(WebviewAcitivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://localhost:8089/v6/xiaoXiZhongXin 消息", next.getStringExtra("pageUrl") + " " + next.getStringExtra("pageTitle"));
        // The read mark still lands while the screen is paused and clears row 0's unread icon.
        await(() -> row(list, 0).findViewById(R.id.im_message_read).getVisibility() == View.GONE);
        controller.resume();

        // A fresh first page from the stand-in keeps the message read.
        pull(refresh, list, true);
        // A refresh replaces the list with the first page again, ten rows.
        await(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 10);
        // Row 0 stays read from the backend's own record, and row 1 is still unread.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.im_message_read).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.im_message_read).getVisibility());
    }

    @Test
    public void failedLoadMoreShowsRefusalAndRetriesSamePage() {
        UserInfo user = login(MOBILE, PASSWORD);
        MessageActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerview_message);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh_layout);
        await(() -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());

        String token = user.getToken();
        // An unknown token on the stored user makes the next page request fail.
        user.setToken("expired");
        app.setUserInfo(user);
        pull(refresh, list, false);
        awaitToast("登录已失效，请重新登录");
        // The failure ends loading and leaves the ten rows untouched.
        assertTrue(!refresh.isLoading() && list.getAdapter().getItemCount() == 10);

        user.setToken(token);
        app.setUserInfo(user);
        // With the token restored, the retry must fetch the same second page: page one held
        // messages 14 to 5, so row 10 is message 4.
        pull(refresh, list, false);
        await(() -> list.getAdapter().getItemCount() == 14 && !refresh.isLoading());
        assertEquals("系统消息4", text((TextView) row(list, 10).findViewById(R.id.tv_message_title)));
    }

    @Test
    public void noMessagesShowsEmptyView() throws Exception {
        // register returns the mobile it was given, so this logs in as a new account with no
        // messages.
        login(register(backend, "13900000001"), PASSWORD);
        MessageActivity activity = open();
        View empty = activity.findViewById(R.id.empty_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        RecyclerView list = activity.findViewById(R.id.recyclerview_message);
        assertEquals(View.GONE, list.getVisibility());

        // Switching the stored user back and refreshing must hide the empty view and show the
        // list.
        login(MOBILE, PASSWORD);
        pull(activity.findViewById(R.id.smart_refresh_layout), list, true);
        await(() -> list.getAdapter().getItemCount() == 10 && list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void messageTabLoadsOnLoginAndShowsListAgainAfterEmptyPage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MessageFragment fragment = new MessageFragment();
        // The fragment is added on its own to the activity content; commitNow makes its view exist
        // before the next line.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View tab = fragment.getView();
        RecyclerView list = tab.findViewById(R.id.recyclerview_message);
        SmartRefreshLayout refresh = tab.findViewById(R.id.smart_refresh_layout);
        View empty = tab.findViewById(R.id.empty_view);
        // Logged out, the tab shows a login button and loads nothing.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.bt_login).getVisibility());

        login(MOBILE, PASSWORD);
        // Pausing and resuming lets the fragment notice the login and load the first page.
        controller.pause().resume();
        await(() -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());

        login(register(backend, "13900000001"), PASSWORD);
        // An empty first page hides the list; the next non-empty refresh must show it again, the
        // case this test is named for.
        pull(refresh, list, true);
        await(() -> empty.getVisibility() == View.VISIBLE && list.getVisibility() == View.GONE);
        login(MOBILE, PASSWORD);
        pull(refresh, list, true);
        await(() -> list.getAdapter().getItemCount() == 10 && list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());

        row(list, 0).performClick();
        // The fragment starts the page through its host activity, so the intent is read from
        // MainActivity.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("http://localhost:8089/v6/xiaoXiZhongXin 消息", next.getStringExtra("pageUrl") + " " + next.getStringExtra("pageTitle"));
    }
}
