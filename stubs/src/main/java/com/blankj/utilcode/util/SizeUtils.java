// Stand-in for utilcode's SizeUtils (the served utilcode 1.30.7 is AndroidX and Kotlin).
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
