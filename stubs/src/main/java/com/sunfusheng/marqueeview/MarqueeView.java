// Stand-in for MarqueeView (not served by any registry): flips through a list of titles, one line
// at a time, and reports the tapped one.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

public class MarqueeView extends ViewAnimator {
    private static final int FLIP_DELAY = 3000;
    private OnItemClickListener listener;
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, FLIP_DELAY);
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the titles one at a time, turning to the next every few seconds. */
    public void startWithList(List<String> titles) {
        removeCallbacks(flip);
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, (TextView) view);
                    }
                }
            });
            addView(title);
        }
        if (titles.size() > 1) {
            postDelayed(flip, FLIP_DELAY);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
