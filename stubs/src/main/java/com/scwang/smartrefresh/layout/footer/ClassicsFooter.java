// Stand-in for SmartRefreshLayout 1.0's ClassicsFooter (not served by any registry): shows
// REFRESH_FOOTER_LOADING while more is loading.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics implements RefreshFooter {
    public static String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";

    public ClassicsFooter(Context context) {
        super(context);
    }

    @Override
    protected String runningText() {
        return REFRESH_FOOTER_LOADING;
    }
}
