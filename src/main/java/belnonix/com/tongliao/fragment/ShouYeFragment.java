/*
 * Builds the home screen: an image carousel at the top and a RecyclerView whose sections come from
 * server-defined booths laid out with vlayout. initView creates the VirtualLayoutManager and the
 * adapters list, and both must exist before a booth response reaches installAdapters. requestData
 * sends two independent requests: banners go to initBanner and booths go to installAdapters.
 * installAdapters picks a layout helper and an adapter for each booth by its style string, then
 * wraps them all in one DelegateAdapter. Each subscription is stored in RxApiManager under a fixed
 * tag so that onPause and onDestroyView can cancel it.
 */
package belnonix.com.tongliao.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.adapter.BannerViewHolder;
import belnonix.com.tongliao.adapter.BaseDelegateAdapter;
import belnonix.com.tongliao.adapter.BaseViewHolder;
import belnonix.com.tongliao.adapter.ShouyeAdapter;
import belnonix.com.tongliao.adapter.ShouyeAdapterGrid;
import belnonix.com.tongliao.adapter.ShouyeAdapterHorizontal;
import belnonix.com.tongliao.adapter.ShouyeAdapterOneImage;
import belnonix.com.tongliao.model.Banner;
import belnonix.com.tongliao.model.HomeBooth;
import belnonix.com.tongliao.model.ShouyeModel;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ShouYeFragment extends BaseFragment {
    // banner模块
    MZBannerView          banner;
    /**
     * These views are assigned by ShouYeFragment_ViewBinding and set back to null by its unbind,
     * so they are usable only while the view is bound.
     */
    SmartRefreshLayout    smartRefreshLayout;
    RecyclerView          recyclerview;
    ImageView             emptyView;

    List<ShouyeModel>     shouyeModelList    = new ArrayList<>();
    public static final int[]    RES  = new int[]{R.mipmap.welcomimg1, R.mipmap.welcomimg2, R.mipmap.welcomimg3, R.mipmap.welcomimg4, R.mipmap.welcomimg5, R.mipmap.welcomimg6, R.mipmap.welcomimg7};
    /**
     * Section adapters in display order; initView creates the list, installAdapters appends to it,
     * and the whole list goes to a single DelegateAdapter.
     */
    List<DelegateAdapter.Adapter> adapters;
    ShouyeAdapter         adapter;
    Context               context;
    /**
     * The same manager set on the RecyclerView here is later given to the DelegateAdapter, which
     * needs the manager that actually lays out the list.
     */
    VirtualLayoutManager  layoutManager;
    /**
     * This pool is set on the outer RecyclerView and also passed to every horizontal section
     * adapter.
     */
    RecyclerView.RecycledViewPool viewPool;
    /**
     * Keys under which RxApiManager stores the two request subscriptions; the pause and destroy
     * callbacks cancel by these same keys.
     */
    private static int                  TAG_GETBANNER      = 1001;
    private static int                  TAG_GETHOMEBOOTH   = 1002;

    @Override
    protected void initView(View view) {
        // The context is held for the network calls and for every adapter and color lookup made
        // later, so initView has to run before any response is handled.
        context = getActivity();
        adapters = new LinkedList<>();
        // 创建VirtualLayoutManager对象并设置布局管理器
        layoutManager = new VirtualLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);
        setRefreshAndLoad();
    }

    /**
     * The two responses can arrive in either order; a null or empty list leaves that part of the
     * screen untouched.
     */
    @Override
    public void requestData() {
        //获取首页banner
        Subscription subscription = RetrofitUtils.getInstance(context).createBaseApi().getBanners(new Subscriber<List<Banner>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure is only logged and shown as a toast, with no retry, so the screen
                // keeps whatever it already showed.
                e.printStackTrace();
                ToastUtils.showError(e);
            }

            @Override
            public void onNext(List<Banner> banners) {
                if(banners!=null&&banners.size()!=0){
                    initBanner(banners);
                }
            }
        });
        // Registering the subscription under its tag is what lets the lifecycle callbacks cancel
        // it later.
        RxApiManager.getInstance().add(TAG_GETBANNER,subscription);
        // 获取首页展位
        Subscription subscription_getHomeBooth = RetrofitUtils.getInstance(context).createBaseApi().getHomeBooth(new Subscriber<List<HomeBooth>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.showError(e);
            }

            @Override
            public void onNext(List<HomeBooth> homeBooths) {
                if(homeBooths!=null&&homeBooths.size()!=0){
                    installAdapters(homeBooths);
                }
            }
        }, "首页");
        RxApiManager.getInstance().add(TAG_GETHOMEBOOTH,subscription_getHomeBooth);
    }

    /**
     * Image URLs are copied in the same order as pBanners, so a carousel page position indexes
     * straight back into pBanners.
     */
    private void initBanner(final List<Banner> pBanners){
        // 设置banner
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < pBanners.size(); i++) {
            urls.add(pBanners.get(i).getImgUrl());
        }
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, final int position) {
                // A click shows the banner's page URL as a toast; this relies on urls having been
                // built one-to-one from pBanners.
                ToastUtils.show(pBanners.get(position).getPageUrl());
            }
        });
        banner.setIndicatorVisible(false);
        banner.setPages(urls, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // start() begins automatic paging; onResume calls it again each time the fragment becomes
        // visible.
        banner.start();
    }

    // 监听事件
    private void setRefreshAndLoad() {
        // 设置是否可以自动加载
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.start();
    }
    // 组装recycle

    /**
     * 安装 adapter
     */
    private void installAdapters(List<HomeBooth> pHomeBooths) {
        // 放入viewPool
        viewPool = new RecyclerView.RecycledViewPool();
        // Sharing one pool lets the nested horizontal lists and the outer list draw views from the
        // same cache.
        recyclerview.setRecycledViewPool(viewPool);
        // Keeps up to 20 spare views of view type 0 in the pool.
        viewPool.setMaxRecycledViews(0, 20);
        // 每个item的分割线
        int dividerHeight = SizeUtils.dp2px(10);
        // Booths are handled in list order, so sections appear in the order the server sent them;
        // a style that matches no case adds nothing, not even a title.
        for (int i = 0; i < pHomeBooths.size(); i++) {
            final HomeBooth homeBooth = pHomeBooths.get(i);
            // Switching on a String calls hashCode on it, so a booth whose style is null throws a
            // NullPointerException here.
            switch (homeBooth.getStyle()) {
                // Every case except style8 adds a one-row title adapter before its content
                // adapter, and each content adapter gets a freshly created layout helper.
                case "style1":
                    // 1张
                    adapters.add(initTitle(homeBooth.getName()));
                    LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                    // The anonymous overrides in each case only call super, so binding is exactly
                    // what the base adapter does.
                    adapters.add(new ShouyeAdapterOneImage(context, homeBooth.getAppList(), linearLayoutHelper) {

                        @Override
                        public void onBindViewHolder(final ViewHolder holder, final int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    });
                    break;
                case "style2":
                    // 横向滑动
                    adapters.add(initTitle(homeBooth.getName()));
                    LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
                    // The divider color becomes the section background, so it shows through any
                    // gaps or padding between items.
                    linearLayoutHelper1.setBgColor(context.getResources().getColor(R.color.dividercolor));
                    adapters.add(new ShouyeAdapterHorizontal(context, homeBooth.getAppList(), linearLayoutHelper1, "style2", viewPool) {
                        @Override
                        public void onBindViewHolder(final ViewHolder holder, final int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    });
                    break;
                case "style3":
                    // 一张图多张小图
                    adapters.add(initTitle(homeBooth.getName()));
                    OnePlusNLayoutHelper onePlusNLayoutHelper = new OnePlusNLayoutHelper();
                    onePlusNLayoutHelper.setBgColor(context.getResources().getColor(R.color.dividercolor));
                    // These margin and padding values are plain pixel counts, unlike dividerHeight,
                    // so their visual size changes with screen density.
                    onePlusNLayoutHelper.setMargin(0, 0, 0, 20);
                    onePlusNLayoutHelper.setPadding(10, 20, 10, 10);
                    adapters.add(new ShouyeAdapterGrid(context, homeBooth.getAppList(), "style3", onePlusNLayoutHelper) {

                        @Override
                        public void onBindViewHolder(final ViewHolder holder, final int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    });
                    break;
                case "style4":
                    // 两张
                    adapters.add(initTitle(homeBooth.getName()));
                    // With two columns, a 1-pixel gap and the divider color as background, thin
                    // lines appear between cells. Turning auto-expand off keeps a lone item in the
                    // last row at one column's width instead of stretching it across the row.
                    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                    // dividerHeight is 10 dp in pixels; at a density of 3.0 that is 30 pixels of
                    // space under the grid.
                    gridLayoutHelper.setMarginBottom(dividerHeight);
                    gridLayoutHelper.setGap(1);
                    gridLayoutHelper.setBgColor(context.getResources().getColor(R.color.dividercolor));
                    gridLayoutHelper.setAutoExpand(false);
                    adapters.add(new ShouyeAdapterGrid(context, homeBooth.getAppList(), "style4", gridLayoutHelper) {

                        @Override
                        public void onBindViewHolder(final ViewHolder holder, final int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    });
                    break;
                case "style5":
                    adapters.add(initTitle(homeBooth.getName()));
                    LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
                    adapters.add(new ShouyeAdapterHorizontal(context, homeBooth.getAppList(), linearLayoutHelper2, "style5", viewPool) {
                        @Override
                        public void onBindViewHolder(final ViewHolder holder, final int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    });
                    break;
                case "style6":
                    // 3张
                    adapters.add(initTitle(homeBooth.getName()));
                    GridLayoutHelper gridLayoutHelper3 = new GridLayoutHelper(3);
                    // 每两个item 之间的间隔
                    gridLayoutHelper3.setGap(1);
                    // 背景分割线
                    gridLayoutHelper3.setBgColor(context.getResources().getColor(R.color.dividercolor));
                    gridLayoutHelper3.setAutoExpand(false);
                    // 间隔
                    gridLayoutHelper3.setMarginBottom(dividerHeight);
                    // This three-column grid passes the style tag "style4", the same tag as the
                    // two-column section; only the helper's column count differs.
                    adapters.add(new ShouyeAdapterGrid(context, homeBooth.getAppList(), "style4", gridLayoutHelper3) {
                        @Override
                        public void onBindViewHolder(final ViewHolder holder, final int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    });
                    break;
                case "style7":
                    // 横向滑动
                    adapters.add(initTitle(homeBooth.getName()));
                    LinearLayoutHelper linearLayoutHelper3 = new LinearLayoutHelper();
                    // 背景分割线
                    linearLayoutHelper3.setBgColor(context.getResources().getColor(R.color.dividercolor));
                    adapters.add(new ShouyeAdapterHorizontal(context, homeBooth.getAppList(), linearLayoutHelper3, "style7", viewPool) {
                        @Override
                        public void onBindViewHolder(final ViewHolder holder, final int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    });
                    break;
                // style8 adds no title adapter, so its four-column grid follows the previous
                // section directly.
                case "style8":
                    // 4张
                    GridLayoutHelper gridLayoutHelper4 = new GridLayoutHelper(4);
                    // 每两个item 之间的间隔
                    gridLayoutHelper4.setGap(1);
                    // 背景分割线
                    gridLayoutHelper4.setBgColor(context.getResources().getColor(R.color.dividercolor));
                    gridLayoutHelper4.setAutoExpand(false);
                    // 间隔
                    gridLayoutHelper4.setMarginBottom(dividerHeight);
                    adapters.add(new ShouyeAdapterGrid(context, homeBooth.getAppList(), "style4", gridLayoutHelper4) {
                        @Override
                        public void onBindViewHolder(final ViewHolder holder, final int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    });
                    break;
            }
        }
        // 显示
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        // The DelegateAdapter gives each sub-adapter a block of positions ranged by its item count
        // and lays that block out with the sub-adapter's helper.
        adapter.setAdapters(adapters);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Builds a one-item section from base_view_title; the title is captured by the anonymous class
     * and written into tv_title each time the row is bound.
     */
    public BaseDelegateAdapter initTitle(final String title) {
        return new BaseDelegateAdapter(context, new LinearLayoutHelper(), R.layout.base_view_title, 1, 1) {

            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.setText(R.id.tv_title, title);
            }
        };
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_shouye;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both requests are cancelled whenever the fragment pauses, so their callbacks are not
        // left running against a hidden screen.
        RxApiManager.getInstance().cancel(TAG_GETBANNER);
        RxApiManager.getInstance().cancel(TAG_GETHOMEBOOTH);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels again when the view is torn down, because the subscribers call into views that
        // are released along with it.
        RxApiManager.getInstance().cancel(TAG_GETBANNER);
        RxApiManager.getInstance().cancel(TAG_GETHOMEBOOTH);
    }
}
