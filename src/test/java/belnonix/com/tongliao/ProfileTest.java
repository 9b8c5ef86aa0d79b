/*
 * Covers the account screens: the rows of SafeActivity, masked details and liveness check in
 * UserInfoActivity, nickname editing in UpdateUserinfoActvitiy, and logout in SettingActivity.
 * Tests that need a user log in first and start the screen fully with start(). They check the UI
 * and also the user record the backend stores. click() idles the main looper after each click so
 * the next click on the same screen is not swallowed.
 */
package belnonix.com.tongliao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import belnonix.com.tongliao.activity.ChangePasswordActivity;
import belnonix.com.tongliao.activity.SafeActivity;
import belnonix.com.tongliao.activity.SettingActivity;
import belnonix.com.tongliao.activity.UpdatePhoneActivity;
import belnonix.com.tongliao.activity.UpdateUserinfoActvitiy;
import belnonix.com.tongliao.activity.UserInfoActivity;
import belnonix.com.tongliao.common.UserInstance;

import cn.cloudwalk.libproject.Builder;
import cn.cloudwalk.libproject.LiveStartActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Clicks a view and lets the main looper run (ButterKnife re-enables clicks by a post). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Class<?> next(Activity activity) throws Exception {
        // Turns the next started intent's class name into a Class so tests compare classes; it
        // throws if the click started nothing.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void safetyRowsOpenTheirScreens() throws Exception {
        login(MOBILE, PASSWORD);
        SafeActivity activity = start(SafeActivity.class);
        click(activity, R.id.layout_change_password);
        assertEquals(ChangePasswordActivity.class, next(activity));
        // The looper idle inside click() re-enables clicks, so this second click on the same
        // screen counts.
        click(activity, R.id.layout_change_phone);
        assertEquals(UpdatePhoneActivity.class, next(activity));
        click(activity, R.id.im_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileShowsMaskedDetailsAndVerifies() {
        login(MOBILE, PASSWORD);
        UserInfoActivity activity = start(UserInfoActivity.class);
        TextView idCard = activity.findViewById(R.id.tv_idcard_value);
        TextView verify = activity.findViewById(R.id.tv_renzheng_value);
        // Details load asynchronously, so the test waits for the ID field to fill before reading
        // the other fields.
        await(() -> text(idCard).length() > 0);
        // The ID keeps its first four and last four characters with ten stars between, 18 in all;
        // the mobile keeps its first three and last four, 3 + 4 + 4 = 11.
        assertEquals("1505**********0010", text(idCard));
        assertEquals("138****0000", text(activity.findViewById(R.id.tv_mobilenum_value)));
        assertEquals("通辽市民", text(activity.findViewById(R.id.tv_nickname_value)));
        assertEquals(MOBILE, text(activity.findViewById(R.id.tv_name_value)));
        assertEquals("去认证", text(verify));

        // The liveness stand-in's licence refuses: the screen reports the failure, still unverified.
        verify.performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveStartActivity.class.getName(), live.getComponent().getClassName());
        // Building the started activity from the captured intent runs it, so its refusal reaches
        // this screen as the toast.
        Robolectric.buildActivity(LiveStartActivity.class, live).setup();
        assertEquals("认证失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("去认证", text(verify));

        // An empty photo is refused by the server: the same failure toast, nothing stored.
        ShadowToast.reset();
        // The static callback is invoked directly as if detection succeeded; the last argument
        // carries the photo bytes, empty here.
        Builder.frontDetectCallback.onLivenessSuccess(null, null, null, null, new byte[0]);
        awaitToast("认证失败，请重试");
        // After the refusal the backend still holds authLevel 1.
        assertEquals(1, backend.user(MOBILE).get("authLevel"));

        Builder.frontDetectCallback.onLivenessSuccess(null, null, null, null, new byte[] {1, 2, 3});
        await(() -> "已认证".equals(text(verify)));
        // Success sets the label to verified, makes it no longer clickable and raises authLevel to
        // 2 on the backend.
        assertFalse(verify.isClickable());
        assertEquals(2, backend.user(MOBILE).get("authLevel"));
    }

    @Test
    public void nicknameIsSavedOnServerAndStoredUser() {
        login(MOBILE, PASSWORD);
        UpdateUserinfoActvitiy activity = start(UpdateUserinfoActvitiy.class);
        EditText field = activity.findViewById(R.id.et_userinfo_value);
        // Input of only spaces counts as empty, so a blank nickname is refused before any request.
        field.setText("   ");
        activity.findViewById(R.id.bt_upload).performClick();
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());

        // Surrounding spaces are trimmed before saving, so the backend and the stored user both
        // hold the name without them.
        field.setText(" 小明 ");
        activity.findViewById(R.id.bt_upload).performClick();
        awaitToast("修改成功");
        assertEquals("小明", backend.user(MOBILE).get("displayName"));
        // Serialising the stored user with Gson checks that the new name sits under the
        // displayName field.
        assertTrue(new Gson().toJson(app.getUserInfo()).contains("\"displayName\":\"小明\""));

        android.support.v7.app.AlertDialog done = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修改成功", text(done.findViewById(android.support.v7.appcompat.R.id.alertTitle)));
        // The dialog's negative button closes it and finishes the screen; idling runs any posted
        // work first.
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutForgetsUserAndCloses() {
        // With no user, the logout button is hidden.
        assertEquals(View.GONE, start(SettingActivity.class).findViewById(R.id.btn_Logout).getVisibility());

        login(MOBILE, PASSWORD);
        SettingActivity activity = start(SettingActivity.class);
        View logout = activity.findViewById(R.id.btn_Logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        // Logout clears the stored user and the session singleton, and finishes the screen, all
        // before the click returns.
        logout.performClick();
        assertNull(app.getUserInfo());
        assertFalse(UserInstance.getInstance().isLogin());
        assertTrue(activity.isFinishing());
    }
}
