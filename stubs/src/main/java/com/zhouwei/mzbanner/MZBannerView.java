// Stand-in for MZBannerView (not served by any registry): a ViewPager whose pages the holders
// make; a tapped page is reported and start() turns the pages every few seconds.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZBannerView extends FrameLayout {
    private static final int TURN_DELAY = 3000;
    private final ViewPager pager;
    private BannerPageClickListener listener;
    private int count;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            postDelayed(this, TURN_DELAY);
        }
    };

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.listener = listener;
    }

    // This stand-in draws no page indicator.
    public void setIndicatorVisible(boolean visible) {
    }

    /** Shows one page per item; turning stops until start() is called again. */
    public void setPages(final List<?> datas, final MZHolderCreator<?> creator) {
        removeCallbacks(turn);
        count = datas.size();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                MZViewHolder holder = creator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, datas.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onPageClick(view, position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Turns to the next page every few seconds, when there is more than one. */
    public void start() {
        removeCallbacks(turn);
        if (count > 1) {
            postDelayed(turn, TURN_DELAY);
        }
    }

    public ViewPager getViewPager() {
        return pager;
    }
}
