/*
 * Supplies a single-row vlayout section that hosts an MZBannerView carousel built from a list of
 * Banner objects. Binding collects each banner's image URL as a page and sizes the carousel from
 * the screen width. It also wires page taps to open WebviewAcitivity with that banner's URL and
 * title, then starts automatic paging. The detach and attach callbacks share the currentPage field
 * so the carousel returns to the page it showed before scrolling off screen.
 */
package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.model.Banner;

import java.util.ArrayList;
import java.util.List;

public class ShouyeAdapterBanner extends DelegateAdapter.Adapter<ShouyeAdapterBanner.MainViewHolder> {

    private int count = 0;
    private Context context;
    private RecyclerView.LayoutParams layoutParams;
    private LayoutHelper layoutHelper;
    private List<Banner> banners;

    public ShouyeAdapterBanner(Context context, LayoutHelper layoutHelper, int count, List<Banner> banners) {
        // Convenience constructor that defaults the item layout params to full width by 300 pixels
        // high.
        this(context, layoutHelper, count, banners, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
    }

    public ShouyeAdapterBanner(Context context, LayoutHelper layoutHelper, int count, List<Banner> banners, RecyclerView.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.banners = banners;
        this.layoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 1 for the one row, which matches this branch.
        if (1 == viewType) {
            return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclview_mzbanner_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, int position) {
        // The page list is rebuilt on every bind, so it reflects the banners list at that moment.
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            imageUrls.add(banners.get(i).getImgUrl());
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        // Height is the width divided by 2.43, and the cast truncates the result. For example, a
        // 1080-pixel-wide screen gives 444.44, which becomes 444 pixels.
        params.height = (int) (params.width / 2.43);

        holder.banner.setLayoutParams(params);
        holder.banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                Intent intent = new Intent(context, WebviewAcitivity.class);
                intent.putExtra("pageUrl", banners.get(i).getPageUrl());
                intent.putExtra("pageTitle", banners.get(i).getTitle());
                context.startActivity(intent);
            }
        });

        holder.banner.setIndicatorVisible(false);
        // setPages uses the creator to make a BannerViewHolder for each page; BannerViewHolder
        // handles the page content.
        holder.banner.setPages(imageUrls, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Started only after the pages are set, so automatic paging runs over the current image
        // list.
        holder.banner.start();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MainViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Saves the pager position while the row is still intact, so attach can restore it.
        currentPage = holder.banner.getViewPager().getCurrentItem();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MainViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restores the page saved by the last detach, or page 0 before any detach has happened.
        holder.banner.getViewPager().setCurrentItem(currentPage);

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        public MZBannerView banner;

        public MainViewHolder(View inflate) {
            super(inflate);
            this.banner = inflate.findViewById(R.id.banner);
        }
    }

    /**
     * One value for the whole adapter, shared by detach and attach rather than kept per holder.
     */
    int currentPage = 0;

}
