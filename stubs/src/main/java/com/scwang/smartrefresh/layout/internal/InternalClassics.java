// Stand-in for the base of SmartRefreshLayout's classic header and footer (not served by any
// registry): a one-line label with the progress icon, shown only while its refresh or load runs.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public abstract class InternalClassics extends TextView {

    public InternalClassics(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(12);
        setPadding(padding, padding, padding, padding);
        setVisibility(GONE);
    }

    /** The label shown while running. */
    protected abstract String runningText();

    public View getView() {
        return this;
    }

    public void onStateChanged(boolean running) {
        setText(runningText());
        setVisibility(running ? VISIBLE : GONE);
    }

    public void setTextSizeTitle(int unit, float size) {
        setTextSize(unit, size);
    }

    public void setProgressResource(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    // No pull arrow and no finish animation in this stand-in: the label hides at once.
    public void setArrowResource(int resId) {
    }

    public void setFinishDuration(int delayed) {
    }
}
