/*
 * Builds a scrolling home page from server data and routes taps on it to web pages or to the login
 * and register screens. Pull-to-refresh calls requestData, which sends a banner request and a
 * booth request. Each non-empty booth reply runs installAdapters, which rebuilds the adapter list
 * as a banner section, a scroll section, then one section per booth chosen by its style.
 * installAdapters then starts getNotif, which appends a notice section, and getScroll, which fills
 * the scroll section in place. The section list, the banner list and the refresh layout are shared
 * by these callbacks, and every request is registered by tag so onDestroyView can cancel it.
 */
package belnonix.com.tongliao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhouwei.mzbanner.MZBannerView;

import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.activity.RegisterActivity;
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.adapter.BaseDelegateAdapter;
import belnonix.com.tongliao.adapter.BaseViewHolder;
import belnonix.com.tongliao.adapter.NotifyAdapterBanner;
import belnonix.com.tongliao.adapter.ShouyeAdapterBanner;
import belnonix.com.tongliao.adapter.ShouyeAdapterGrid;
import belnonix.com.tongliao.adapter.ShouyeAdapterHorizontal;
import belnonix.com.tongliao.adapter.ShouyeAdapterOneImage;
import belnonix.com.tongliao.adapter.ShouyeAdapterScoll;
import belnonix.com.tongliao.model.Banner;
import belnonix.com.tongliao.model.HomeBooth;
import belnonix.com.tongliao.model.NotifiInfoBean;
import belnonix.com.tongliao.net.BaseResponse;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class ShouYeWinManFragment extends BaseFragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Each TAG value is the key under which one request's Subscription is registered with
     * RxApiManager, and onDestroyView cancels by the same four keys, so a new request needs a key
     * of its own added in both places.
     */
    private static int TAG_GETBANNER = 1001;
    Context context;
    private DelegateAdapter delegateAdapter;
    RecyclerView.RecycledViewPool viewPool;

    /**
     * Cleared at the start of each requestData call and refilled by the banner reply; the field is
     * never reassigned, so every banner adapter built by installAdapters is given this same list
     * object.
     */
    List<Banner> banners = new ArrayList<>();
    /**
     * The sections in screen order as handed to delegateAdapter. installAdapters always puts the
     * banner adapter at index 0 and the scroll adapter at index 1, and both notifyItemChanged(0)
     * and getScroll depend on those positions.
     */
    List<DelegateAdapter.Adapter> adapters;
    List<HomeBooth> homeBooths = new ArrayList<>();
    private List<HomeBooth> tempHomeBooths = new ArrayList<>();
    private static int TAG_GETHOMEBOOTH = 1002;
    private static int TAG_GETHOMENOTIF = 1003;
    private static int TAG_GETHOMESCROLL = 1006;
    /**
     * Page number sent with the notice request in getNotif; it starts at 1.
     */
    int pageNum = 1;
    VirtualLayoutManager layoutManager;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_shouye_one;
    }

    @Override
    protected void initView(View view) {
        context = getActivity();
        // With focus off, a tap on the search field raises the click handled in onViewClicked,
        // which opens the search page instead of letting the user type here.
        etSearch.setFocusable(false);
        layoutManager = new VirtualLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);
        // The DelegateAdapter shares the VirtualLayoutManager, so each sub-adapter's LayoutHelper
        // decides how its own range of rows is laid out by that manager.
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerview.setAdapter(delegateAdapter);
        recyclerview.setNestedScrollingEnabled(false);
        // A LinkedList, so adapters.get(1) in getScroll walks only one link from the head.
        adapters = new LinkedList<>();
        setRefreshAndLoad();
    }

    private void setRefreshAndLoad() {
        // Load-more is turned off both as automatic and as manual, so only pull-to-refresh is
        // active and onLoadmore is left empty.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * Sends two independent requests whose replies can come back in either order. If the banner
     * reply lands first, the next rebuild hands the banner adapter the filled list; if it lands
     * after a rebuild, notifyItemChanged(0) redraws the banner row.
     */
    @Override
    public void requestData() {
        // Clearing first keeps a repeated refresh from stacking a second copy of the banners; a
        // null or empty reply then leaves the list empty.
        banners.clear();
        Subscription subscription = RetrofitUtils.getInstance(context).createBaseApi().getBanners(
                new Subscriber<List<Banner>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(List<Banner> banners) {
                        if (banners == null || banners.size() == 0) {
                            return;
                        }
                        // The callback parameter shadows the field, so the field must be reached
                        // through the qualified this.
                        ShouYeWinManFragment.this.banners.addAll(banners);
                        // Position 0 is the single banner row that installAdapters places first.
                        if (recyclerview.getAdapter() != null)
                            recyclerview.getAdapter().notifyItemChanged(0);
                    }
                });
        RxApiManager.getInstance().add(TAG_GETBANNER, subscription);
        Subscription subscription1 = RetrofitUtils.getInstance(context).createBaseApi().getHomeBooth(
                new Subscriber<List<HomeBooth>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showError(e);
                        // A booth failure ends the refresh animation here; a banner failure only
                        // shows the error and leaves the refresh to the booth callbacks.
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(List<HomeBooth> homeBoothBeans) {
                        if (homeBoothBeans == null || homeBoothBeans.size() == 0) {
                            smartRefreshLayout.finishRefresh();
                            return;
                        }
                        // Only a non-empty reply replaces the saved booths and rebuilds the page;
                        // an empty reply ends the refresh and leaves the old adapters on screen.
                        tempHomeBooths = homeBoothBeans;
                        installAdapters(homeBoothBeans);
                        // Passing true marks the refresh as successful; the callbacks in getNotif
                        // and getScroll started by installAdapters call finishRefresh again later,
                        // which only ends an animation already ended.
                        smartRefreshLayout.finishRefresh(true);
                    }
                }, "首页");
        RxApiManager.getInstance().add(TAG_GETHOMEBOOTH, subscription1);
    }

    /**
     * Requests one page of notices, pageSize 5, and on a good reply appends a title section and a
     * notice section after whatever installAdapters built.
     */
    private synchronized void getNotif() {
        Map<String, Object> params = new HashMap<>();
        params.put("path", "/article/listData");
        params.put("pageNum", pageNum);
        params.put("pageSize", 5);
        params.put("type", "公示公告");
        params.put("_", "1623919108156");//时间戳
        Subscription subscription1 = RetrofitUtils.getInstance(context).createBaseApi().getHomeNotif(
                new Subscriber<BaseResponse<NotifiInfoBean>>() {
                    @Override
                    public void onCompleted() {
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showError(e);
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(BaseResponse<NotifiInfoBean> response) {
                        smartRefreshLayout.finishRefresh();
                        // Nothing is appended unless the code is 1 and the list is non-empty, so
                        // on a failed or empty reply the page ends after the last booth section.
                        if (response.getCode() != 1 || response.getData() == null
                                || response.getData().list == null || response.getData().list.size() == 0) {
                            return;
                        }
                        // initTitle compares the title against this same string to make its row
                        // open the notice list page.
                        adapters.add(initTitle("最新公告"));
                        GridLayoutHelper notifyLayoutHelper = new GridLayoutHelper(1);
                        notifyLayoutHelper.setBgColor(context.getResources().getColor(R.color.transparent));
                        NotifyAdapterBanner notifyAdapter = new NotifyAdapterBanner(getActivity(), response.getData().list, notifyLayoutHelper);
                        adapters.add(notifyAdapter);
                        // The whole list is handed over again so the delegate adapter lays out the
                        // two new sections along with the existing ones.
                        delegateAdapter.setAdapters(adapters);
                        delegateAdapter.notifyDataSetChanged();
                    }
                }, params);
        RxApiManager.getInstance().add(TAG_GETHOMENOTIF, subscription1);
    }

    /**
     * Sends the same endpoint and parameters as getNotif, but always for page 1, and puts the
     * result into the existing scroll section instead of adding a new one.
     */
    private synchronized void getScroll() {
        Map<String, Object> params = new HashMap<>();
        params.put("path", "/article/listData");
        params.put("pageNum", 1);
        params.put("pageSize", 5);
        params.put("type", "公示公告");
        params.put("_", "1626059770984");//时间戳
        Subscription subscription = RetrofitUtils.getInstance(context).createBaseApi().getHomeNotif(
                new Subscriber<BaseResponse<NotifiInfoBean>>() {
                    @Override
                    public void onCompleted() {
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showError(e);
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(BaseResponse<NotifiInfoBean> response) {
                        smartRefreshLayout.finishRefresh();
                        if (response.getCode() != 1
                                || response.getData() == null
                                || response.getData().list == null
                                || response.getData().list.size() == 0) {
                            return;
                        }
                        // index 1 is the scroll adapter added in installAdapters
                        ShouyeAdapterScoll scrollAdapter = (ShouyeAdapterScoll) adapters.get(1);
                        scrollAdapter.setDatas(response.getData().list);
                    }
                }, params);
        // A tag of its own, so registering it does not replace the notice request of getNotif.
        RxApiManager.getInstance().add(TAG_GETHOMESCROLL, subscription);
    }

    /**
     * Rebuilds the section list from scratch. Example: booths styled style4 "A" then style8 "B"
     * give 0 banner, 1 scroll, 2 title A, 3 two-column grid A, 4 four-column grid B with no title;
     * a good notice reply then adds 5 notice title and 6 notice list.
     */
    private synchronized void installAdapters(List<HomeBooth> homeBoothBeans) {
        // Clearing drops every old section, including the notice sections getNotif appended, so a
        // rebuild replaces the page instead of growing it.
        adapters.clear();
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        ShouyeAdapterBanner bannerAdapter = new ShouyeAdapterBanner(context, linearLayoutHelper, 1, banners) {
            @Override
            public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                    }
                });
            }
        };
        adapters.add(bannerAdapter);
        LinearLayoutHelper scrollLayoutHelper = new LinearLayoutHelper();
        ShouyeAdapterScoll scrollAdapter = new ShouyeAdapterScoll(context, scrollLayoutHelper) {
            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        adapters.add(scrollAdapter);
        // dp10 is 10 dp in pixels; at a density of 3.0, SizeUtils gives 10 × 3.0 + 0.5 = 30.5,
        // truncated to 30 px, used as the bottom margin of the grid sections.
        int dp10 = SizeUtils.dp2px(10);
        for (int i = 0; i < homeBoothBeans.size(); i++) {
            HomeBooth homeBooth = homeBoothBeans.get(i);
            // The string switch throws NullPointerException if a booth's style is null. Any style
            // not listed, like style9 and style10, adds neither a title nor a section.
            switch (homeBooth.getStyle()) {
                case "style1"://单图
                    adapters.add(initTitle(homeBooth.getName()));
                    LinearLayoutHelper oneImageLayoutHelper = new LinearLayoutHelper();
                    ShouyeAdapterOneImage oneImageAdapter = new ShouyeAdapterOneImage(context, homeBooth.getAppList(), oneImageLayoutHelper) {
                        @Override
                        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    };
                    adapters.add(oneImageAdapter);
                    break;
                case "style2"://横向列表
                    adapters.add(initTitle(homeBooth.getName()));
                    LinearLayoutHelper layoutHelper1 = new LinearLayoutHelper();
                    layoutHelper1.setBgColor(context.getResources().getColor(R.color.transparent));
                    ShouyeAdapterHorizontal horizontalAdapter = new ShouyeAdapterHorizontal(context, homeBooth.getAppList(), layoutHelper1, "style2", viewPool);
                    adapters.add(horizontalAdapter);
                    break;
                case "style3"://一加N宫格列表
                    adapters.add(initTitle(homeBooth.getName()));
                    OnePlusNLayoutHelper mOnePlusNLayoutHelper = new OnePlusNLayoutHelper();
                    mOnePlusNLayoutHelper.setBgColor(context.getResources().getColor(R.color.transparent));
                    // These margin and padding values are raw pixels, unlike the dp10 margin of
                    // the grid styles, so their size on screen changes with density.
                    mOnePlusNLayoutHelper.setMargin(0, 0, 0, 20);
                    mOnePlusNLayoutHelper.setPadding(10, 20, 10, 10);
                    // The one-plus-N layout puts its first item in a large cell and the items
                    // after it in smaller cells beside and below it.
                    ShouyeAdapterGrid adapter7 = new ShouyeAdapterGrid(context, homeBooth.getAppList(), "style3", mOnePlusNLayoutHelper) {
                        @Override
                        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    };
                    adapters.add(adapter7);
                    break;
                case "style4"://宫格列表(两列)
                    adapters.add(initTitle(homeBooth.getName()));
                    // Two columns with a 1 px gap; auto-expand is off, so a last row with a single
                    // item stays in its column instead of stretching across the row.
                    GridLayoutHelper gridLayoutHelper1 = new GridLayoutHelper(2);
                    gridLayoutHelper1.setMarginBottom(dp10);
                    gridLayoutHelper1.setGap(1);
                    gridLayoutHelper1.setBgColor(context.getResources().getColor(R.color.transparent));
                    gridLayoutHelper1.setAutoExpand(false);
                    ShouyeAdapterGrid adapter4 = new ShouyeAdapterGrid(context, homeBooth.getAppList(), "style4", gridLayoutHelper1) {
                        @Override
                        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    };
                    adapters.add(adapter4);
                    break;
                case "style5":
                    adapters.add(initTitle(homeBooth.getName()));
                    LinearLayoutHelper layoutHelper2 = new LinearLayoutHelper();
                    // style5 uses a horizontal adapter like style2 and style7, passing its own
                    // style string so the adapter can tell them apart.
                    ShouyeAdapterHorizontal adapterHorizontal5 = new ShouyeAdapterHorizontal(context, homeBooth.getAppList(), layoutHelper2, "style5", viewPool) {
                        @Override
                        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    };
                    adapters.add(adapterHorizontal5);
                    break;
                case "style6"://宫格列表(三列)
                    adapters.add(initTitle(homeBooth.getName()));
                    // A three-column grid on a white background, though it passes the same
                    // "style4" string to ShouyeAdapterGrid as the two- and four-column grids.
                    GridLayoutHelper gridLayoutHelper2 = new GridLayoutHelper(3);
                    gridLayoutHelper2.setGap(1);
                    gridLayoutHelper2.setBgColor(context.getResources().getColor(R.color.white));
                    gridLayoutHelper2.setAutoExpand(false);
                    gridLayoutHelper2.setMarginBottom(dp10);
                    ShouyeAdapterGrid adapter6 = new ShouyeAdapterGrid(context, homeBooth.getAppList(), "style4", gridLayoutHelper2) {
                        @Override
                        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    };
                    adapters.add(adapter6);
                    break;
                case "style7": //横向列表
                    adapters.add(initTitle(homeBooth.getName()));
                    LinearLayoutHelper layoutHelper3 = new LinearLayoutHelper();
                    layoutHelper3.setBgColor(context.getResources().getColor(R.color.transparent));
                    ShouyeAdapterHorizontal horizontalAdapter3 = new ShouyeAdapterHorizontal(context, homeBooth.getAppList(), layoutHelper3, "style7", viewPool) {
                        @Override
                        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    };
                    adapters.add(horizontalAdapter3);
                    break;
                case "style8": //宫格列表（四列），无标题
                    // The only style that adds no title section, so its grid follows the previous
                    // section directly.
                    GridLayoutHelper gridLayoutHelper3 = new GridLayoutHelper(4);
                    gridLayoutHelper3.setGap(1);
                    gridLayoutHelper3.setBgColor(context.getResources().getColor(R.color.transparent));
                    gridLayoutHelper3.setAutoExpand(false);
                    gridLayoutHelper3.setMarginBottom(dp10);
                    ShouyeAdapterGrid adapter8 = new ShouyeAdapterGrid(context, homeBooth.getAppList(), "style4", gridLayoutHelper3) {
                        @Override
                        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                        }
                    };
                    adapters.add(adapter8);
                    break;
                case "style9":
                    break;
                case "style10":
                    break;
            }
        }
        // One setAdapters and notifyDataSetChanged per rebuild, made after the loop so the whole
        // new list is shown at once.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        // Both follow every rebuild. getNotif appends its sections after the booths, and getScroll
        // fills index 1 in place.
        getNotif();
        getScroll();
    }

    /**
     * Builds a one-row title section. Its click target depends on the exact title text: the notice
     * title opens the article list, the second fixed title opens the case police list, and every
     * other title, booth names included, opens special/item/0.
     */
    public BaseDelegateAdapter initTitle(String title) {
        return new BaseDelegateAdapter(context, new LinearLayoutHelper(), R.layout.base_view_title, 1, 1) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // The title is captured from the enclosing call, so each title adapter keeps the
                // text it was built with.
                holder.setText(R.id.tv_title, title);
                if ("最新公告".equals(title)) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WebviewAcitivity.class);
                            // Each page URL is built by appending a path to
                            // RetrofitUtils.baseUrl_v6 and opened in WebviewAcitivity, with the
                            // title passed as the page title.
                            intent.putExtra("pageUrl", RetrofitUtils.baseUrl_v6 + "article/list/1");
                            intent.putExtra("pageTitle", title);
                            context.startActivity(intent);
                        }
                    });
                } else if ("警种服务".equals(title)) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WebviewAcitivity.class);
                            intent.putExtra("pageUrl", RetrofitUtils.baseUrl_v6 + "casePoliceList");
                            intent.putExtra("pageTitle", title);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WebviewAcitivity.class);
                            intent.putExtra("pageUrl", RetrofitUtils.baseUrl_v6 + "special/item/0");
                            intent.putExtra("pageTitle", title);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the image loads that onPause paused, so images left pending while the page was
        // hidden start again.
        Glide.with(context).resumeRequests();
        // Checked on every resume, so a login or logout done on another screen shows up when the
        // user comes back.
        resetStatus();
    }

    private void resetStatus() {
        // The login and register buttons show when there is no user info or the user has no token,
        // and hide only when both exist.
        if (MyApplication.getApplication().getUserInfo() == null || MyApplication.getApplication().getUserInfo().getToken() == null) {
            tvLogin.setVisibility(View.VISIBLE);
            tvRegister.setVisibility(View.VISIBLE);
        } else {
            tvLogin.setVisibility(View.GONE);
            tvRegister.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending requests run on while paused and are cancelled in onDestroyView, since nothing
        // here asks for the page again on resume.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks above touch smartRefreshLayout and the adapters; these requests are
        // cancelled by tag here, before unbind clears the bound view fields.
        RxApiManager.getInstance().cancel(TAG_GETBANNER);
        RxApiManager.getInstance().cancel(TAG_GETHOMEBOOTH);
        RxApiManager.getInstance().cancel(TAG_GETHOMENOTIF);
        RxApiManager.getInstance().cancel(TAG_GETHOMESCROLL);
        // Releases the ButterKnife bindings made in onCreateView; the bound view fields are
        // unusable after this.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view comes from BaseFragment and is then bound, so the @BindView fields and @OnClick
        // handlers refer to views inside it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the same bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One handler for four views, told apart by their view ids.
     */
    @OnClick({R.id.et_search, R.id.iv_search, R.id.tv_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                Intent search = new Intent(context, WebviewAcitivity.class);
                // The search page opens with an empty keyword, leaving the search itself to the
                // web page.
                search.putExtra("pageUrl", RetrofitUtils.baseUrl_v6 + "search?keyword=");
                search.putExtra("pageTitle", "搜索");
                context.startActivity(search);
                break;
            case R.id.iv_search:
                // The iv_search icon opens the xiaoXiZhongXin page with the message title, not a
                // search page.
                Intent message = new Intent(context, WebviewAcitivity.class);
                message.putExtra("pageTitle", "消息");
                message.putExtra("pageUrl", RetrofitUtils.baseUrl_v6 + "xiaoXiZhongXin");
                context.startActivity(message);
                break;
            case R.id.tv_login:
                // Login and register open native activities, unlike the other targets here, which
                // open web pages.
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.tv_register:
                context.startActivity(new Intent(context, RegisterActivity.class));
                break;
        }
    }
}
