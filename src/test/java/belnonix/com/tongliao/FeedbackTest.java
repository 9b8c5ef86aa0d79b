/*
 * Tests the feedback list, its preview screen and the new-feedback form against the stub backend.
 * It reuses MessageTest's helpers to post, register, pull and find rows. open() builds the list
 * activity and waits until the load ends with the expected number of rows. Paging is checked by
 * holding the backend's lock while the next page is requested, so the screen is paused before the
 * reply and must still receive the rows while paused.
 */
package belnonix.com.tongliao;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import belnonix.com.tongliao.activity.UserFeedbackActivity;
import belnonix.com.tongliao.activity.UserFeedbackListActivity;
import belnonix.com.tongliao.activity.UserFeedbackPreviewActivity;
import belnonix.com.tongliao.model.UserInfo;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static belnonix.com.tongliao.MessageTest.post;
import static belnonix.com.tongliao.MessageTest.pull;
import static belnonix.com.tongliao.MessageTest.register;
import static belnonix.com.tongliao.MessageTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends AppTestCase {

    private ActivityController<UserFeedbackListActivity> controller;
    private UserFeedbackListActivity activity;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    private void open(int rows) {
        controller = Robolectric.buildActivity(UserFeedbackListActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerview_feedback);
        refresh = activity.findViewById(R.id.smart_refresh_layout);
        // Both parts must hold: with rows 0, the count alone is already met before any reply.
        await(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == rows);
    }

    private static String text(View row, int id) {
        return text((TextView) row.findViewById(id));
    }

    /** Taps the row and opens the preview screen with the intent it started. */
    private UserFeedbackPreviewActivity preview(int position) {
        // The row click's started intent is taken next and checked to target the preview screen.
        row(list, position).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserFeedbackPreviewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UserFeedbackPreviewActivity.class, next).setup().get();
    }

    @Test
    public void pagesAndPreviewShowsReplyOnlyWhenReplied() throws Exception {
        UserInfo user = login(MOBILE, PASSWORD);
        // Ten posts by this user. The first load shows all ten, newest first, as row 0 showing
        // feedback10 confirms.
        for (int i = 1; i <= 10; i++) {
            post(backend, user.getToken(), "user/feedback/save", "content=feedback" + i);
        }
        open(10);
        assertEquals("feedback10", text(row(list, 0), R.id.tv_feedback_content));
        // the screen is paused once the next page is asked for, before it arrives
        synchronized (backend) {
            pull(refresh, list, false);
            ShadowLooper.idleMainLooper();
            controller.pause();
        }
        // Two more rows arrive after the lock is released, while the screen is still paused.
        await(() -> !refresh.isLoading() && list.getAdapter().getItemCount() == 12);
        controller.resume();
        pull(refresh, list, false);
        // A further pull finds nothing: the toast says so and the count stays at 12.
        awaitToast("没有更多内容了");
        assertEquals(12, list.getAdapter().getItemCount());

        // Rows 10 and 11 come from the backend's own entries, one unanswered and one answered, so
        // together they show both states.
        assertEquals("等待回复", text(row(list, 10), R.id.tv_feedback_replied_status));
        UserFeedbackPreviewActivity waiting = preview(10);
        assertEquals("希望增加公积金提取功能", text((TextView) waiting.findViewById(R.id.tv_Feedback_content)));
        // The reply block is hidden when there is no reply and shown with its text when there is
        // one.
        assertEquals(View.GONE, waiting.findViewById(R.id.rl_feedback_reply).getVisibility());

        assertEquals("已经回复", text(row(list, 11), R.id.tv_feedback_replied_status));
        UserFeedbackPreviewActivity replied = preview(11);
        assertEquals("登录页面加载较慢", text((TextView) replied.findViewById(R.id.tv_Feedback_content)));
        assertEquals(View.VISIBLE, replied.findViewById(R.id.rl_feedback_reply).getVisibility());
        assertEquals("感谢反馈，已优化", text((TextView) replied.findViewById(R.id.tv_reply_context)));
    }

    @Test
    public void newFeedbackIsSentAndListedAfterRefresh() throws Exception {
        // A newly registered user has no feedback, so the list starts empty.
        login(register(backend, "13900000002"), PASSWORD);
        open(0);
        View empty = activity.findViewById(R.id.empty_view);
        // The empty view only appears after the load, so it is awaited on its own.
        await(() -> empty.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.tv_addfeedback).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserFeedbackActivity.class.getName(), next.getComponent().getClassName());
        UserFeedbackActivity form = Robolectric.buildActivity(UserFeedbackActivity.class, next).setup().get();
        // Submitting with no text is refused with a toast, and the form stays open.
        form.findViewById(R.id.btn_submit).performClick();
        awaitToast("请输入您的意见或建议");
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("  希望增加夜间办理  ");
        // The surrounding spaces are trimmed before sending, as the listed content below shows.
        form.findViewById(R.id.btn_submit).performClick();
        awaitToast("提交成功");
        assertTrue(form.isFinishing());

        // The new entry appears only after a pull-to-refresh, which also shows the list again and
        // hides the empty view.
        pull(refresh, list, true);
        await(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("希望增加夜间办理", text(row(list, 0), R.id.tv_feedback_content));
        assertEquals("等待回复", text(row(list, 0), R.id.tv_feedback_replied_status));
    }
}
