/*
 * Drives MainActivity through launch in Robolectric and checks the first screen. It covers the
 * privacy dialog on first run, the four pager tabs and how they stay in step with the bottom
 * navigation, the exit hint on back, and the update prompt when the backend reports a newer
 * version. Each test builds a fresh activity with launch(). firstRun() reads the preference that
 * accepting privacy must write, so tests check the stored result. ShadowDialog.getLatestDialog()
 * finds the dialogs, so comparing it across two launches shows whether the second launch created a
 * new one.
 */
package belnonix.com.tongliao;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;


import belnonix.com.tongliao.fragment.ShouYeWinManFragment;
import belnonix.com.tongliao.fragment.UserInfoFragment;
import belnonix.com.tongliao.fragment.WeChartFragment;
import belnonix.com.tongliao.fragment.WeChartFragmentV6;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestCase {

    /**
     * setup() runs create, start, resume and visible, so any dialog shown in those callbacks
     * already exists when this returns.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Defaults to true when the key is absent, so a fresh install counts as a first run until
     * false is stored under this file and key; both names must match the activity's exactly,
     * spelling included.
     */
    private boolean firstRun() {
        return app.getSharedPreferences("fisrstone", Context.MODE_PRIVATE).getBoolean("isFirstIn", true);
    }

    @Test
    public void firstRunShowsPrivacyAndBottomBarFollowsPager() {
        MainActivity activity = launch();
        // The dialog created during launch is taken to be the privacy one; finding wv_view inside
        // it ties it to that layout rather than to some other dialog.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertNotNull(privacy.findViewById(R.id.wv_view));

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Tab fragment views are attached through posted work, so the looper is drained before
        // they are counted.
        ShadowLooper.idleMainLooper();
        int tabs = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only these four tab types are counted; any other fragment the manager holds is
            // skipped, and each counted one must already have a view.
            if (fragment instanceof ShouYeWinManFragment || fragment instanceof WeChartFragment
                    || fragment instanceof WeChartFragmentV6 || fragment instanceof UserInfoFragment) {
                assertNotNull(fragment.getView());
                tabs++;
            }
        }
        assertEquals(4, tabs);

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Menu items do not map to pages in menu order: the chart item selects page 2 and the
        // notifications item page 1.
        activity.findViewById(R.id.navigation_chart).performClick();
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.navigation_notifications).performClick();
        assertEquals(1, pager.getCurrentItem());

        // The reverse direction: moving the pager must update the selected menu item, page 3 to
        // the user info item and page 0 to home.
        pager.setCurrentItem(3);
        assertEquals(R.id.navigation_userinfo, navigation.getSelectedItemId());
        pager.setCurrentItem(0);
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
    }

    @Test
    public void acceptingPrivacyIsStoredAndAsksPermissions() {
        MainActivity activity = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.success_login).performClick();
        assertFalse(privacy.isShowing());
        // Accepting stores the first-run flag as false, which is why the second launch below
        // creates no new dialog.
        assertFalse(firstRun());
        // A permission request follows acceptance; the declining test checks that none is made.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        launch();
        // The second launch created no dialog, so the latest one is still the dialog from the
        // first launch.
        assertSame(privacy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningPrivacyClosesAndAsksAgainNextTime() {
        MainActivity activity = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.iv_privacy_finish).performClick();
        // Declining finishes the activity, leaves the first-run flag at its default and requests
        // no permission.
        assertTrue(activity.isFinishing());
        assertTrue(firstRun());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        launch();
        // A different dialog that is showing proves the prompt is built again on the next launch.
        assertTrue(ShadowDialog.getLatestDialog() != privacy && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backArmsExitOnlyForTwoSeconds() {
        MainActivity activity = launch();
        // A first back press only arms the exit and shows the hint; the activity keeps running.
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Advancing the clock past the two-second window disarms the exit. After the toast reset,
        // the next press acts like a first press again, with a fresh hint and no finish.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void launchOffersDownloadWhenBackendHasNewerVersion() {
        // Version 2.0 is newer than the app's 1.0 that the settings screen shows, so the launch
        // check should offer the download.
        backend.setLatestVersion("2.0", "http://localhost/app-2.0.apk");
        launch();
        // The version check answers asynchronously, so the test waits until some dialog has an
        // alert title; the privacy dialog has none.
        await(() -> ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle) != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("检测到新版本,是否更新?", text(title));
    }
}
