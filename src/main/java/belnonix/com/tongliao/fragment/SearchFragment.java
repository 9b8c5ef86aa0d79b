/*
 * Builds a sectioned page from a list of booths fetched from the server, stacking one sub-adapter
 * per section in a vlayout DelegateAdapter. initView sets up the VirtualLayoutManager, a shared
 * RecycledViewPool and the empty adapters list. requestData fetches the booths and passes a
 * non-empty result to initSearchInfo. That method maps each booth's style to a layout helper and
 * an adapter, usually preceded by a title row from initTitle, then installs the combined adapter.
 * ButterKnife binds the list view in onCreateView and unbinds it in onDestroyView.
 */
package belnonix.com.tongliao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.adapter.BaseDelegateAdapter;
import belnonix.com.tongliao.adapter.BaseViewHolder;
import belnonix.com.tongliao.adapter.ShouyeAdapterGrid;
import belnonix.com.tongliao.adapter.ShouyeAdapterHorizontal;
import belnonix.com.tongliao.adapter.ShouyeAdapterOneImage;
import belnonix.com.tongliao.model.HomeBooth;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.ToastUtils;

import java.util.LinkedList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class SearchFragment extends BaseFragment {

    /**
     * Tag under which the booth request is registered with RxApiManager.
     */
    public static String TAG_GETSEARCHBOOTH = "tag_search";

    Unbinder unbinder;
    Context context;
    @BindView(R.id.recyclerview_userinfo)
    RecyclerView recyclerviewUserinfo;
    VirtualLayoutManager layoutManager;
    /**
     * Sub-adapters in display order; DelegateAdapter lays them out top to bottom in the order
     * initSearchInfo adds them.
     */
    List<DelegateAdapter.Adapter> adapters;
    /**
     * One pool, set on the outer list and also passed to each horizontal adapter, so views can be
     * recycled from a common pool.
     */
    RecyclerView.RecycledViewPool viewPool;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView(View view) {
        // initSearchInfo relies on context, layoutManager, viewPool and adapters set here, so this
        // must run before a booth reply arrives.
        adapters = new LinkedList<>();
        context = getActivity();
        layoutManager = new VirtualLayoutManager(context);
        recyclerviewUserinfo.setLayoutManager(layoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        recyclerviewUserinfo.setRecycledViewPool(viewPool);
    }

    @Override
    public void requestData() {

        // The request is sent with a fixed string argument. An empty or null reply builds nothing,
        // and the list is left without an adapter.
        Subscription homeBooth = RetrofitUtils.getInstance(getActivity()).createBaseApi().getHomeBooth(new Subscriber<List<HomeBooth>>() {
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
                if (homeBooths != null && homeBooths.size() != 0) {

                    initSearchInfo(homeBooths);

                }
            }
        }, "我要查");

        RxApiManager.getInstance().add(TAG_GETSEARCHBOOTH, homeBooth);

    }

    private void initSearchInfo(List<HomeBooth> list) {

        // Ten dp converted to pixels for the current screen density; used as the bottom margin of
        // the grid sections for style4, style6 and style8.
        int offset = SizeUtils.dp2px(10);
        for (int i = 0; i < list.size(); i++) {
            HomeBooth homeBooth = list.get(i);
            // Each style adds a title row followed by a content adapter, except style8, which adds
            // its grid with no title. style9, style10 and any unlisted style add nothing, so those
            // booths are skipped.
            switch (homeBooth.getStyle()) {
                case "style1":

                    adapters.add(initTitle(homeBooth.getName()));

                    LinearLayoutHelper help1 = new LinearLayoutHelper();
                    // This anonymous subclass and the ones below only call through to super, so
                    // they bind exactly like their base adapters.
                    adapters.add(new ShouyeAdapterOneImage(context, homeBooth.getAppList(), help1) {
                        @Override
                        public void onBindViewHolder(ViewHolder viewHolder, int position) {
                            super.onBindViewHolder(viewHolder, position);
                        }
                    });
                    break;

                case "style2":

                    adapters.add(initTitle(homeBooth.getName()));

                    LinearLayoutHelper linearHelp = new LinearLayoutHelper();
                    linearHelp.setBgColor(context.getResources().getColor(R.color.dividercolor));
                    // style2, style5 and style7 use horizontal adapters that share viewPool;
                    // style2 and style7 also set the divider color as the section background.
                    ShouyeAdapterHorizontal adapterHorizontal1 = new ShouyeAdapterHorizontal(context, homeBooth.getAppList(), linearHelp, "style2", viewPool);
                    adapters.add(adapterHorizontal1);

                    break;

                case "style3":

                    adapters.add(initTitle(homeBooth.getName()));
                    OnePlusNLayoutHelper help2 = new OnePlusNLayoutHelper();
                    help2.setBgColor(context.getResources().getColor(R.color.dividercolor));
                    // These margin and padding values are raw pixels; unlike offset, they do not
                    // pass through dp2px.
                    help2.setMargin(0, 0, 0, 20);
                    help2.setPadding(10, 20, 10, 10);
                    ShouyeAdapterGrid adapterGrid = new ShouyeAdapterGrid(context, homeBooth.getAppList(), "style3", help2) {
                        @Override
                        public void onBindViewHolder(ViewHolder viewHolder, int position) {
                            super.onBindViewHolder(viewHolder, position);
                        }
                    };
                    adapters.add(adapterGrid);
                    break;

                case "style4":

                    adapters.add(initTitle(homeBooth.getName()));

                    // Two columns with 1-pixel gaps over a divider-colored background, and
                    // auto-expand turned off for the grid.
                    GridLayoutHelper gridhelp = new GridLayoutHelper(2);
                    gridhelp.setMarginBottom(offset);
                    gridhelp.setGap(1);
                    gridhelp.setBgColor(context.getResources().getColor(R.color.dividercolor));
                    gridhelp.setAutoExpand(false);

                    ShouyeAdapterGrid adapter1 = new ShouyeAdapterGrid(context, homeBooth.getAppList(), "style4", gridhelp) {
                        @Override
                        public void onBindViewHolder(ViewHolder viewHolder, int position) {
                            super.onBindViewHolder(viewHolder, position);
                        }
                    };
                    adapters.add(adapter1);

                    break;
                case "style5":


                    adapters.add(initTitle(homeBooth.getName()));

                    LinearLayoutHelper help3 = new LinearLayoutHelper();
                    ShouyeAdapterHorizontal adapter2 = new ShouyeAdapterHorizontal(context, homeBooth.getAppList(), help3, "style5", viewPool) {
                        @Override
                        public void onBindViewHolder(ViewHolder viewHolder, int position) {
                            super.onBindViewHolder(viewHolder, position);
                        }
                    };
                    adapters.add(adapter2);
                    break;
                case "style6":

                    adapters.add(initTitle(homeBooth.getName()));
                    // Three columns. style6 and style8 both pass the style string "style4" to
                    // ShouyeAdapterGrid, so they get whatever item binding that adapter applies
                    // for style4.
                    GridLayoutHelper gridHelp2 = new GridLayoutHelper(3);
                    gridHelp2.setGap(1);
                    // Uses line_color instead of dividercolor as the grid background.
                    gridHelp2.setBgColor(context.getResources().getColor(R.color.line_color));
                    gridHelp2.setAutoExpand(false);
                    gridHelp2.setMarginBottom(offset);

                    ShouyeAdapterGrid adapter2Grid = new ShouyeAdapterGrid(context, homeBooth.getAppList(), "style4", gridHelp2) {
                        @Override
                        public void onBindViewHolder(ViewHolder viewHolder, int position) {
                            super.onBindViewHolder(viewHolder, position);
                        }
                    };
                    adapters.add(adapter2Grid);

                    break;
                case "style7":

                    adapters.add(initTitle(homeBooth.getName()));
                    LinearLayoutHelper help4 = new LinearLayoutHelper();
                    help4.setBgColor(context.getResources().getColor(R.color.dividercolor));
                    ShouyeAdapterHorizontal adapter3 = new ShouyeAdapterHorizontal(context, homeBooth.getAppList(), help4, "style7", viewPool) {
                        @Override
                        public void onBindViewHolder(ViewHolder viewHolder, int position) {
                            super.onBindViewHolder(viewHolder, position);
                        }
                    };
                    adapters.add(adapter3);
                    break;
                case "style8":

                    // Four columns, and unlike every other section built here, no title row.
                    GridLayoutHelper grid3Help = new GridLayoutHelper(4);
                    grid3Help.setGap(1);
                    grid3Help.setBgColor(context.getResources().getColor(R.color.dividercolor));
                    grid3Help.setAutoExpand(false);
                    grid3Help.setMarginBottom(offset);

                    ShouyeAdapterGrid adapterGrid3 = new ShouyeAdapterGrid(context, homeBooth.getAppList(), "style4", grid3Help) {
                        @Override
                        public void onBindViewHolder(ViewHolder viewHolder, int position) {
                            super.onBindViewHolder(viewHolder, position);
                        }
                    };
                    adapters.add(adapterGrid3);
                    break;
                // style9 and style10 are matched but add no section.
                case "style9":

                    break;

                case "style10":

                    break;
            }
        }

        // The DelegateAdapter is built over the whole adapters list after the loop, so sections
        // appear in booth order, each title directly above its content.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerviewUserinfo.setAdapter(delegateAdapter);

    }

    /**
     * Returns a one-row sub-adapter that inflates base_view_title and writes the given title into
     * tv_title; title is final so the anonymous binder can read it.
     */
    public BaseDelegateAdapter initTitle(final String title) {
        BaseDelegateAdapter<BaseViewHolder> baseDelegateAdapter = new BaseDelegateAdapter<BaseViewHolder>(context, new LinearLayoutHelper(), R.layout.base_view_title, 1, 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.setText(R.id.tv_title, title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });
            }
        };
        return baseDelegateAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the @BindView field; binding runs after
        // super has inflated the view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears recyclerviewUserinfo and throws if called twice, so it must pair with
        // exactly one bind in onCreateView.
        unbinder.unbind();
    }

}
