/*
 * Gives every subclass the shared test plumbing: per-test backend startup and shutdown, a reset of
 * the app's static state, and helpers that wait on the main looper. await keeps idling the
 * Robolectric main looper until a condition holds, because Retrofit replies come back on other
 * threads. loginReply and login get a real token from the backend through the app's own API
 * without driving a screen.
 */
package belnonix.com.tongliao;

import android.os.Looper;
import android.widget.TextView;

import backend.StubBackend;
import belnonix.com.tongliao.common.UserInstance;
import belnonix.com.tongliao.model.UserInfo;
import belnonix.com.tongliao.net.BaseResponse;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.utils.ToastUtils;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.Subscriber;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in on a free loopback port, with the app's
 * process-wide singletons reset to this test's application and no user logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String MOBILE = "13800000000";
    protected static final String PASSWORD = "abc12345";

    protected StubBackend backend;
    protected MyApplication app;

    @Before
    public void setUpApp() throws Exception {
        // Port 0 leaves the choice of port to the system, so the address is read back through
        // baseUrl().
        backend = StubBackend.start(0);
        // Points the app's requests at this test's backend before any activity is built.
        RetrofitUtils.baseUrl = backend.baseUrl();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // setStatic writes private static fields by reflection. The names must match the fields
        // declared in those classes, or getDeclaredField throws NoSuchFieldException.
        setStatic(MyApplication.class, "application", app);
        setStatic(ToastUtils.class, "toast", null);
        // Clears both the persisted user and the in-memory login, so every test starts logged out.
        app.deleteUserInfo();
        UserInstance.getInstance().logout();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, while replies arrive on the IO threads. */
    protected static void await(BooleanSupplier condition) {
        // 10-second deadline. With 20 ms sleeps that allows roughly 500 polls.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs callbacks that reply threads posted, so the condition sees their
            // effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reaching the deadline fails the test instead of letting it hang.
        fail("condition not reached");
    }

    protected static void awaitToast(String text) {
        // Only the latest toast counts, so a matching toast that was followed by another one does
        // not satisfy this.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    /** Logs in through the app's own login call and stores the user as LoginActivity does. */
    protected UserInfo login(String mobile, String password) {
        // The reply's data is rendered with toString and parsed by Gson into UserInfo, then stored
        // in the same two places the login screen fills.
        UserInfo user = new Gson().fromJson(loginReply(mobile, password).getData().toString(), UserInfo.class);
        app.setUserInfo(user);
        UserInstance.getInstance().login(user);
        return user;
    }

    /** The backend's reply to the app's own login call. */
    protected BaseResponse loginReply(String mobile, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", mobile);
        map.put("password", password);
        AtomicReference<BaseResponse> reply = new AtomicReference<>();
        // The subscriber hands its reply to the waiting thread through the AtomicReference.
        RetrofitUtils.getInstance(app).createBaseApi().login(map, new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A transport error fails the test. A refused login still arrives through onNext,
                // so callers check isOk().
                throw new AssertionError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                reply.set(response);
            }
        });
        // Waits through await so the main looper keeps running if the reply is delivered there.
        await(() -> reply.get() != null);
        return reply.get();
    }
}
