// Stand-in for SmartRefreshLayout 1.0's RefreshLayout (not served by any registry): what the
// header and footer creators and the listeners are handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void setEnableAutoLoadmore(boolean enabled);

    void setEnableOverScrollBounce(boolean enabled);
}
