// Stand-in for vlayout's LayoutHelper (not served by any registry): says how wide a section's
// items are; by default each takes a whole row.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    /** Columns, out of VirtualLayoutManager.SPANS, for the item at offset in a section of count items. */
    public int getItemSpan(int offset, int count) {
        return VirtualLayoutManager.SPANS;
    }

    // Background, margins and padding are looks only; this stand-in does not draw them.
    public void setBgColor(int color) {
    }

    public void setMargin(int left, int top, int right, int bottom) {
    }

    public void setPadding(int left, int top, int right, int bottom) {
    }

    public void setMarginBottom(int bottom) {
    }
}
