// Stand-in for SmartRefreshLayout 1.0's RefreshFooter (not served by any registry): the view shown
// below the content while more is loading.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void onStateChanged(boolean running);
}
