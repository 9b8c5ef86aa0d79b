// Stand-in for CloudWalk's Util (the SDK is not served by any registry).
package cn.cloudwalk.libproject.util;

import android.content.Context;

public class Util {

    /** The app's own files folder. */
    public static String getPackageFileBaseDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
