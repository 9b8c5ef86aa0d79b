// Stand-in for CloudWalk's Base64Util (the SDK is not served by any registry).
package cn.cloudwalk.libproject.util;

import android.util.Base64;

public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
