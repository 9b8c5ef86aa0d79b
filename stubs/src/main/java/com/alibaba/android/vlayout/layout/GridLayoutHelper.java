// Stand-in for vlayout's GridLayoutHelper (not served by any registry): each item takes 1/n of
// the width.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class GridLayoutHelper extends LayoutHelper {
    private final int spanCount;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public int getItemSpan(int offset, int count) {
        return VirtualLayoutManager.SPANS / spanCount;
    }

    // The gap is looks only, and a short last row is never stretched here.
    public void setGap(int gap) {
    }

    public void setAutoExpand(boolean autoExpand) {
    }
}
