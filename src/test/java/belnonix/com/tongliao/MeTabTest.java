/*
 * Tests the user info tab of MainActivity logged out and logged in. It covers the header texts and
 * their visibility, where each shortcut leads, the booth list from the backend, an avatar picked
 * through the image selector, and teardown while the user request is held. launch() builds the
 * activity, moves the pager to page 3 and keeps the UserInfoFragment's view in tab; every lookup
 * then searches inside that view. opens() and opensEntry() click and report the next started
 * activity, and reading it takes it off Robolectric's queue, so each assertion sees only the
 * intent from its own click.
 */
package belnonix.com.tongliao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.activity.MessageActivity;
import belnonix.com.tongliao.activity.SafeActivity;
import belnonix.com.tongliao.activity.SettingActivity;
import belnonix.com.tongliao.activity.UserInfoActivity;
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.fragment.UserInfoFragment;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTabTest extends AppTestCase {

    /**
     * Kept so a test can drive pause, resume, stop and destroy on the same activity after launch.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Root view of the user info fragment; it stays null if launch() finds no such fragment, and
     * then every helper below throws.
     */
    private View tab;

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        // Page 3 is the user info tab, as the navigation mapping in LaunchTest shows; if several
        // fragments match, the last one wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserInfoFragment) {
                tab = fragment.getView();
            }
        }
    }

    private TextView textView(int id) {
        return tab.findViewById(id);
    }

    /** Clicks the view and returns the class name of the screen it opened (null if none). */
    private String opens(int id) {
        tab.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null means the click started nothing, as the name row does once logged in.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps the booth entry showing this name, once the booths have loaded it. */
    private String opensEntry(String name) {
        ArrayList<View> found = new ArrayList<>();
        // Booths arrive asynchronously, so the text search repeats until some view in the list
        // carries the name; only the first match is used.
        await(() -> {
            tab.findViewById(R.id.recyclerview_userinfo).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View entry = found.get(0);
        // The match is usually a text view inside a row, so parents are climbed until one has a
        // click listener; that view is the one that handles the tap.
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Joins the class name and the pageUrl extra with a space. A missing extra prints as
        // "null", which the logged-out check expects for LoginActivity.
        return next == null ? null : next.getComponent().getClassName() + " " + next.getStringExtra("pageUrl");
    }

    /**
     * Depth-first walk that adds the text of every TextView under the view, in child order; other
     * leaf views add nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(text((TextView) view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void loggedOutSendsShortcutsToLoginAndLoginShowsMessageIcon() {
        launch();
        // Logged out, the name shows the login prompt and the real name is gone, while the message
        // icon is only invisible and so keeps its space.
        assertEquals("登录/注册", text(textView(R.id.tv_user_name)));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_real_name).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.im_message).getVisibility());
        // Each of these four shortcuts needs a user, so each one leads to LoginActivity; the
        // settings icon opens settings either way.
        for (int id : new int[] {R.id.ll_name, R.id.im_user_pic, R.id.layout_person, R.id.layout_safe}) {
            assertEquals(LoginActivity.class.getName(), opens(id));
        }
        assertEquals(SettingActivity.class.getName(), opens(R.id.im_setting));
        assertEquals(LoginActivity.class.getName() + " null", opensEntry("我的证照"));

        login(MOBILE, PASSWORD);
        // Logging in alone does not update the tab; pausing and resuming lets the fragment read
        // the user again and show the message icon.
        controller.pause().resume();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.im_message).getVisibility());
    }

    @Test
    public void loggedInShowsUserBoothsAndOpensScreens() {
        login(MOBILE, PASSWORD);
        launch();
        // User details load after launch, so the test waits for the nickname before checking the
        // other header fields.
        await(() -> "通辽市民".equals(text(textView(R.id.tv_user_name))));
        assertEquals("张*（实名认证）", text(textView(R.id.tv_real_name)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_real_name).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.im_message).getVisibility());

        RecyclerView booths = tab.findViewById(R.id.recyclerview_userinfo);
        await(() -> booths.getAdapter() != null);
        // The backend supplies three booths; their texts are awaited separately because row
        // contents bind after the adapter is set.
        assertEquals(3, booths.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        await(() -> {
            shown.clear();
            texts(booths, shown);
            return shown.contains("我的证照") && shown.contains("常见问题");
        });

        assertEquals(MessageActivity.class.getName(), opens(R.id.im_message));
        assertEquals(SettingActivity.class.getName(), opens(R.id.im_setting));
        assertEquals(UserInfoActivity.class.getName(), opens(R.id.layout_person));
        assertEquals(SafeActivity.class.getName(), opens(R.id.layout_safe));
        // Once logged in, the name row starts nothing.
        assertNull(opens(R.id.ll_name));
        assertEquals(WebviewAcitivity.class.getName() + " http://localhost:8089/v6/mine/zhengzhao", opensEntry("我的证照"));
        // The third booth may be off screen, so the list scrolls to it before its text is
        // searched.
        booths.scrollToPosition(2);
        assertEquals(WebviewAcitivity.class.getName() + " http://localhost:8089/v6/mine/pingjia", opensEntry("办件评价"));
    }

    @Test
    public void leavingWhileUserLoadsShowsNoError() throws Exception {
        login(MOBILE, PASSWORD);
        // the stand-in answers no request while its lock is held
        synchronized (backend) {
            // Launch and full teardown both happen while the backend is held, so the user request
            // is still pending when the fragment is gone.
            launch();
            controller.pause().stop().destroy();
        }
        // After the lock is released, the sleep gives the answer time to arrive and idling runs
        // its callback, which must show no toast for the closed screen.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedAvatarIsShown() throws Exception {
        login(MOBILE, PASSWORD);
        launch();
        tab.findViewById(R.id.im_user_pic).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // A logged-in avatar click starts the image selector for a result; the intent is kept so
        // the result can be sent back to it.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());

        // A real 8 by 8 PNG file on disk, so the tab has an image it can decode; it is deleted
        // when the JVM exits.
        File picture = File.createTempFile("avatar", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xffff0000);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView avatar = tab.findViewById(R.id.im_user_pic);
        Drawable before = avatar.getDrawable();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        // The chosen paths return as a string list under select_result, the key the tab reads.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Loading runs off the click, so the test waits until the drawable differs from the
        // earlier one; a positive intrinsic width then shows it holds a decoded image.
        await(() -> avatar.getDrawable() != null && avatar.getDrawable() != before);
        assertTrue(avatar.getDrawable().getIntrinsicWidth() > 0);
    }
}
