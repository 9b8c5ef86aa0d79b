// Stand-in for vlayout's VirtualLayoutManager (not served by any registry): a grid of SPANS
// columns; the DelegateAdapter gives each item its share through a span lookup.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * vlayout's own VirtualLayoutManager is a linear-based manager, not a grid. Here a
 * GridLayoutManager of SPANS columns imitates the section widths instead.
 */
public class VirtualLayoutManager extends GridLayoutManager {
    /** Divisible by every column count the helpers use (1 to 4). */
    public static final int SPANS = 12;

    public VirtualLayoutManager(Context context) {
        super(context, SPANS);
    }
}
