/*
 * Checks that MainActivity refreshes the stored login token on each resume and logs the user out
 * when the refresh is refused. token() reads the token from the app's stored user and gives null
 * once logged out. Tests wait for the value to change because the refresh answers asynchronously.
 */
package belnonix.com.tongliao;

import belnonix.com.tongliao.common.UserInstance;
import belnonix.com.tongliao.model.UserInfo;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class TokenRefreshTest extends AppTestCase {

    private String token() {
        UserInfo user = app.getUserInfo();
        return user == null ? null : user.getToken();
    }

    @Test
    public void resumeReplacesTokenWithBackendsNewOne() {
        String first = login(MOBILE, PASSWORD).getToken();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The refresh made during launch replaces the login token with a new one.
        await(() -> token() != null && !first.equals(token()));
        String second = token();

        // The next resume refreshes with the stored token, so the backend must know it.
        main.pause().resume();
        // The second resume yields a third token, different from both earlier ones, and the
        // session stays logged in.
        await(() -> token() != null && !second.equals(token()));
        assertNotEquals(first, token());
        assertTrue(UserInstance.getInstance().isLogin());
    }

    @Test
    public void refusedRefreshLogsOut() {
        // A user with a token the backend does not know is stored and put in the session, so the
        // app treats it as logged in until the refresh is refused and both are cleared.
        UserInfo user = new Gson().fromJson("{\"uid\":\"1\",\"token\":\"unknown\"}", UserInfo.class);
        app.setUserInfo(user);
        UserInstance.getInstance().login(user);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> app.getUserInfo() == null);
        assertFalse(UserInstance.getInstance().isLogin());
    }
}
