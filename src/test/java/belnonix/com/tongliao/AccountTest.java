/*
 * Drives the account screens end to end against the stub backend set up by AppTestCase: login,
 * registration, password reset, password change and phone change. Each test types into real views,
 * clicks, uses await to pump the main looper while replies come back, and then checks both the
 * app's stored user and the backend's records. Verification codes are never guessed: code() clicks
 * the screen's link and reads the code the backend recorded for that mobile and SMS type. A hop to
 * another screen is followed by building the next activity from the intent the previous one
 * started.
 */
package belnonix.com.tongliao;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import belnonix.com.tongliao.activity.ChangePasswordActivity;
import belnonix.com.tongliao.activity.ForgetPassActivity;
import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.activity.RegisterActivity;
import belnonix.com.tongliao.activity.SafeActivity;
import belnonix.com.tongliao.activity.UpdatePhoneActivity;
import belnonix.com.tongliao.common.UserInstance;
import belnonix.com.tongliao.model.UserInfo;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    /**
     * Second number: backend.user() reports no user for it until registration or a phone change
     * stores one.
     */
    private static final String NEW_MOBILE = "13900000001";

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks a view of the screen and returns the screen it opens, started from that intent. */
    private static <T extends Activity> T follow(Activity from, int id, Class<T> type) {
        click(from, id);
        // The click's started intent is taken here. Checking its component first makes a wrong
        // target fail with a clear message instead of building the wrong screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper, so toasts from local validation can be
        // read right after this returns. Network replies still need await.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the screen's "get code" link and waits until the backend has sent the code. */
    private String code(Activity activity, String mobile, String smsType) {
        click(activity, R.id.tv_getverification_code);
        // Polls the backend because the code is made there. The toast wait that follows makes sure
        // the app has also handled the reply.
        await(() -> backend.lastCode(mobile, smsType) != null);
        awaitToast("验证码已发送");
        // Clears the sent-code toast so it cannot satisfy a later getTextOfLatestToast or
        // awaitToast check.
        ShadowToast.reset();
        return backend.lastCode(mobile, smsType);
    }

    /** Whether the backend accepts these credentials, asked through the app's login call. */
    private boolean logsIn(String mobile, String password) {
        // Uses loginReply rather than the screen, so checking which password works leaves app and
        // UserInstance state as it was.
        return loginReply(mobile, password).isOk();
    }

    private LoginActivity loginScreen() {
        // A null intent starts the screen as a plain launch.
        return open(LoginActivity.class, null);
    }

    @Test
    public void loginStoresUserAndCloses() {
        LoginActivity login = loginScreen();
        type(login, R.id.edit_phone, MOBILE);
        type(login, R.id.edit_password, PASSWORD);
        click(login, R.id.btn_login);
        // The screen finishes only after the async reply is handled, so finishing marks the point
        // at which the stored user can be read.
        await(login::isFinishing);

        UserInfo stored = app.getUserInfo();
        // uid "1" belongs to MOBILE's account, as changedPhoneIsStoredOnBackend also shows. It
        // must appear in both the persisted UserInfo and the in-memory UserInstance.
        assertEquals("1", stored.getUid());
        assertNotNull(stored.getToken());
        assertEquals("1", UserInstance.getInstance().getUser().getUid());
        assertTrue(UserInstance.getInstance().isLogin());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsServerMessage() {
        LoginActivity login = loginScreen();
        // The phone number is checked before the password, so the two toasts appear in this order
        // as each field is filled.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_phone, MOBILE);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_password, "wrong123");
        click(login, R.id.btn_login);
        // The server's refusal text is awaited because it arrives after the reply, not during the
        // click.
        awaitToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertNull(app.getUserInfo());
        assertFalse(UserInstance.getInstance().isLogin());
    }

    private RegisterActivity fillRegistration(RegisterActivity register, String idNumber) {
        type(register, R.id.et_registerphonenum, NEW_MOBILE);
        // The phone is typed before code() runs, so the code request is for NEW_MOBILE, the number
        // code() then polls the backend for.
        type(register, R.id.et_verification_code, code(register, NEW_MOBILE, "REGISTER"));
        type(register, R.id.et_password, "pass1234");
        type(register, R.id.et_password_confirm, "pass1234");
        type(register, R.id.et_card_num, idNumber);
        type(register, R.id.et_name, "李四");
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        return register;
    }

    @Test
    public void registrationCreatesUserThatLogsIn() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_register);
        // Registration is started for a result, so its intent comes from
        // getNextStartedActivityForResult. The intent is kept so RESULT_OK can be handed back to
        // login later.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = fillRegistration(open(RegisterActivity.class, intent), "11010519491231002X");
        // tv_type opens a popup list. Item 2 is chosen through the popup's ListView, and the next
        // line shows that it is 法人用户.
        click(register, R.id.tv_type);
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        assertEquals("法人用户", text(register.findViewById(R.id.tv_type)));
        click(register, R.id.btn_nextstep);
        // With this type chosen, submitting also needs company fields, so the first attempt is
        // refused until the name is given.
        assertEquals("请输入单位名称", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_company_name, "通辽某公司");
        type(register, R.id.et_company_code, "91150500MA0000000X");
        click(register, R.id.btn_nextstep);
        await(register::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        Map<String, Object> user = backend.user(NEW_MOBILE);
        assertEquals("李四", user.get("realName"));
        assertEquals("11010519491231002X", user.get("identityNumber"));
        // The backend stores the chosen type as "2" and the company type as 企业 alongside the name
        // and code.
        assertEquals("2", user.get("userType"));
        assertEquals("企业 通辽某公司 91150500MA0000000X", user.get("companyType") + " " + user.get("companyName") + " " + user.get("companyCode"));
        // Registration also logs the new user in locally, using the uid the backend assigned.
        assertEquals(user.get("uid"), app.getUserInfo().getUid());
        assertTrue(UserInstance.getInstance().isLogin());
        // Handing RESULT_OK back to LoginActivity makes it close too.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertTrue(logsIn(NEW_MOBILE, "pass1234"));
    }

    @Test
    public void registrationRefusesBadFieldsAndShowsServerRefusal() {
        RegisterActivity register = open(RegisterActivity.class, null);
        // With every field empty, the phone number is the first thing checked.
        click(register, R.id.btn_nextstep);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        fillRegistration(register, "110105194912310021");
        // A one-character password breaks the 6-16 rule. It is checked before the ID number, which
        // is still the refused one here.
        type(register, R.id.et_password, "7");
        type(register, R.id.et_password_confirm, "7");
        click(register, R.id.btn_nextstep);
        assertEquals("密码应为6-16位字母或数字", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_password, "pass1234");
        type(register, R.id.et_password_confirm, "pass1234");
        click(register, R.id.btn_nextstep);
        // Once the password passes, the ID check runs and rejects the number filled in above.
        assertEquals("身份证校验码错误，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_card_num, "11010519491231002X");
        // The server refuses this code, as the awaited toast shows. The asserts below confirm that
        // no user was stored and no one was logged in locally.
        type(register, R.id.et_verification_code, "1234567");
        click(register, R.id.btn_nextstep);
        awaitToast("验证码错误");
        assertFalse(register.isFinishing());
        assertNull(backend.user(NEW_MOBILE));
        assertNull(app.getUserInfo());
    }

    @Test
    public void forgottenPasswordIsReset() {
        // follow() also asserts that the link opens ForgetPassActivity.
        ForgetPassActivity forget = follow(loginScreen(), R.id.tv_forgetpassword, ForgetPassActivity.class);
        type(forget, R.id.et_registerphonenum, MOBILE);
        type(forget, R.id.et_verification_code, code(forget, MOBILE, "FORGETPASSWORD"));
        type(forget, R.id.et_password, "new12345");
        click(forget, R.id.btn_confirm);
        await(forget::isFinishing);

        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The reset is checked on the backend: the new password is accepted and the old one is
        // refused.
        assertTrue(logsIn(MOBILE, "new12345"));
        assertFalse(logsIn(MOBILE, PASSWORD));
    }

    @Test
    public void changedPasswordLogsOutAndReplacesOldOne() {
        // Sets up a logged-in user without going through the login screen.
        login(MOBILE, PASSWORD);
        SafeActivity safe = open(SafeActivity.class, null);
        ChangePasswordActivity change = follow(safe, R.id.layout_change_password, ChangePasswordActivity.class);
        type(change, R.id.et_phone, MOBILE);
        type(change, R.id.et_code, code(change, MOBILE, "CHANGEPASSWORD"));
        type(change, R.id.et_old_password, PASSWORD);
        type(change, R.id.et_new_password, "new12345");
        click(change, R.id.btn_changepassword);
        await(change::isFinishing);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A successful change clears both the stored user and UserInstance, so the user is logged
        // out.
        assertNull(app.getUserInfo());
        assertFalse(UserInstance.getInstance().isLogin());
        assertFalse(logsIn(MOBILE, PASSWORD));
        assertTrue(logsIn(MOBILE, "new12345"));
    }

    @Test
    public void changedPhoneIsStoredOnBackend() {
        login(MOBILE, PASSWORD);
        SafeActivity safe = open(SafeActivity.class, null);
        UpdatePhoneActivity update = follow(safe, R.id.layout_change_phone, UpdatePhoneActivity.class);
        type(update, R.id.et_registerphonenum, NEW_MOBILE);
        type(update, R.id.et_verification_code, code(update, NEW_MOBILE, "CHANGEPHONE"));
        click(update, R.id.btn_confirm);
        await(update::isFinishing);

        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // The account keeps uid 1 but moves to the new number. The old number finds no user, and
        // the unchanged password works with the new number.
        assertEquals("1", backend.user(NEW_MOBILE).get("uid"));
        assertNull(backend.user(MOBILE));
        assertTrue(logsIn(NEW_MOBILE, PASSWORD));
    }
}
