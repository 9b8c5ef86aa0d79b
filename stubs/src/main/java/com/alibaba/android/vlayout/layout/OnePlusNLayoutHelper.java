// Stand-in for vlayout's OnePlusNLayoutHelper (not served by any registry): the first item takes
// a whole row, the others share rows of up to four.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class OnePlusNLayoutHelper extends LayoutHelper {

    @Override
    public int getItemSpan(int offset, int count) {
        // vlayout's OnePlusNLayoutHelper sets the first item beside the others. Here it takes a
        // whole row and the rest share the rows below.
        return offset == 0 ? VirtualLayoutManager.SPANS : VirtualLayoutManager.SPANS / Math.min(count - 1, 4);
    }
}
