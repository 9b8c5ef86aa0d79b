// Stand-in for utilcode's Utils (the served utilcode 1.30.7 is AndroidX and has no init(Context)):
// keeps the application context for the other utils.
package com.blankj.utilcode.util;

import android.content.Context;

public final class Utils {
    static Context app;

    public static void init(Context context) {
        app = context.getApplicationContext();
    }
}
