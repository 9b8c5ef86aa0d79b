// Stand-in for SmartRefreshLayout 1.0's RefreshHeader (not served by any registry): the view shown
// above the content while a refresh runs.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void onStateChanged(boolean running);
}
