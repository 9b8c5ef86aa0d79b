/*
 * Tests SettingActivity's version row and cache clearing. The version row asks the backend for its
 * latest version. A version equal to the app's 1.0 gives a toast and no dialog; a newer one opens
 * a dialog whose positive button starts ACTION_VIEW on the download link. Cache clearing is
 * checked through Glide's bitmap pool, filled before the click and expected empty after it.
 */
package belnonix.com.tongliao;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import belnonix.com.tongliao.activity.SettingActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTestCase {

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void versionRowChecksForUpdate() {
        SettingActivity activity = open();
        assertEquals("版本号：1.0", text((TextView) activity.findViewById(R.id.tv_version)));
        activity.findViewById(R.id.rl_version).performClick();
        awaitToast("已经是最新版本");
        // No dialog was created at all, only the toast.
        assertNull(ShadowDialog.getLatestDialog());

        backend.setLatestVersion("1.1", "http://localhost/app-1.1.apk");
        activity.findViewById(R.id.rl_version).performClick();
        // The newer version is reported asynchronously, so the test waits for the alert dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本,是否更新?", text((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handling run before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://localhost/app-1.1.apk", download.getDataString());
    }

    @Test
    public void clearingCacheEmptiesGlideMemory() {
        SettingActivity activity = open();
        BitmapPool pool = Glide.get(activity).getBitmapPool();
        // Two same-size bitmaps go in, so one remains after the get below; a null after clearing
        // proves the pool was emptied, not just drained by that get.
        for (int i = 0; i < 2; i++) {
            pool.put(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        }
        assertNotNull(pool.get(16, 16, Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.rl_Clear).performClick();
        assertNull(pool.get(16, 16, Bitmap.Config.ARGB_8888));
    }
}
