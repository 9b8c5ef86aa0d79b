// Stand-in for SmartRefreshLayout 1.0's ClassicsHeader (not served by any registry): shows
// REFRESH_HEADER_REFRESHING while a refresh runs.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics implements RefreshHeader {
    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";

    public ClassicsHeader(Context context) {
        super(context);
    }

    @Override
    protected String runningText() {
        return REFRESH_HEADER_REFRESHING;
    }

    // Shows no last-refresh time.
    public void setEnableLastTime(boolean enable) {
    }
}
