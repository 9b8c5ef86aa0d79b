/*
 * Renders a vlayout section holding one horizontally scrolling RecyclerView of app entries, with a
 * new HotItemAdapter created on each bind. Taps from that inner adapter open the entry's page in
 * WebviewAcitivity. When the entry's user type is "2" and the user is not logged in, LoginActivity
 * opens instead. Detach and attach share the position and xOffset fields so the inner list returns
 * to the same first visible item and pixel offset after the section scrolls away and back.
 */
package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.common.UserInstance;
import belnonix.com.tongliao.model.AppItem;

import java.util.List;

public class ShouyeAdapterHorizontal extends DelegateAdapter.Adapter<ShouyeAdapterHorizontal.ViewHolder> {
    private Context context;
    private List<AppItem> appItems;
    private LayoutHelper layoutHelper;
    private String style;
    private RecyclerView.RecycledViewPool viewPool;
    private SyAdapterListenClick listener;
    /**
     * Index of the inner list's first visible item, written on detach and read on attach; it
     * starts at 0.
     */
    int position;




    public ShouyeAdapterHorizontal(Context context, List<AppItem> appItems, LayoutHelper layoutHelper, String style, RecyclerView.RecycledViewPool viewPool) {
        this.context = context;
        // The same list is handed to every HotItemAdapter made in onBindViewHolder, so tap
        // positions from that adapter index into it.
        this.appItems = appItems;
        this.layoutHelper = layoutHelper;
        this.style = style;
        this.viewPool = viewPool;


    }

    public interface SyAdapterListenClick {
        /**
         * item 点击事件
         */
        public void onItemClickPosition(int position,String tag);
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1 gets a holder, which matches getItemViewType.
        switch (viewType) {
            case 1:
                return new ShouyeAdapterHorizontal.ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycleview_homebooth_item_horizatal, parent, false));

        }

        return null;
    }
    String tag;
    @Override
    public void onBindViewHolder(ShouyeAdapterHorizontal.ViewHolder holder, final int position) {
        // A new LayoutManager and adapter are created on every bind, so the inner list starts at
        // its first item until onViewAttachedToWindow scrolls it back.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.horecycleview.setLayoutManager(layoutManager);
        HotItemAdapter adapter = new HotItemAdapter(context, appItems, style);
        holder.horecycleview.setAdapter(adapter);

        Log.e("listener","listener"+listener+getListener()+tag);
        adapter.setOnItemClickListener(new HotItemAdapter.ListenClick() {
            @Override
            public void onItemClickPosition(int position, String tag) {

                // Here position and tag are the callback's own parameters and hide the adapter
                // fields with the same names. position indexes the appItems list that
                // HotItemAdapter was given.
                if ("2".equals(appItems.get(position).getUserType())&&!UserInstance.getInstance().isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    Intent intent = new Intent(context, WebviewAcitivity.class);
                    intent.putExtra("pageUrl", appItems.get(position).getPageUrl());
                    intent.putExtra("pageTitle", appItems.get(position).getName());
                    context.startActivity(intent);
                }

            }
        });



    }

    @Override
    public int getItemCount() {
        // The whole horizontal strip is one row of this section.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView horecycleview;


        public ViewHolder(View view) {
            super(view);
            horecycleview = view.findViewById(R.id.horecycleview);


        }
    }
    @Override
    public void onViewDetachedFromWindow(@NonNull ShouyeAdapterHorizontal.ViewHolder holder) {
        if (holder.itemView.findViewById(R.id.horecycleview) instanceof RecyclerView) {
            // The cast relies on onBindViewHolder having installed a LinearLayoutManager on the
            // inner list.
            LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) holder.itemView.findViewById(R.id.horecycleview)).getLayoutManager();

            // 对于横向滑动的RecyclerView，记录的第一个参数是间隔的位置；对于竖向滑动的RecyclerView，记录的第二个参数是间隔的位置
             position = layoutManager.findFirstVisibleItemPosition();
            // When nothing is visible, position is NO_POSITION (-1), the lookup returns null, and
            // xOffset keeps its value from the previous detach.
            View firstVisibleItemView = layoutManager.findViewByPosition(position);
            if (firstVisibleItemView != null)
                xOffset = firstVisibleItemView.getLeft();


        }


        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Left edge in pixels of the first visible inner item at detach. For example, if item 4 is
     * first and scrolled 30 pixels past the edge, this is -30, and attach calls
     * scrollToPositionWithOffset(4, -30).
     */
    int xOffset;


    @Override
    public void onViewAttachedToWindow(@NonNull ShouyeAdapterHorizontal.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // instanceof is also false when the view is missing, so the restore step is skipped in
        // that case.
        if (holder.itemView.findViewById(R.id.horecycleview) instanceof RecyclerView) {
            // 对于横向滑动的RecyclerView，第一个参数是间隔的位置；对于竖向滑动的RecyclerView，第二个参数是间隔的位置
            ((LinearLayoutManager) ((RecyclerView) holder.itemView.findViewById(R.id.horecycleview)).getLayoutManager()).scrollToPositionWithOffset(position, xOffset);

        }
    }

    @Override
    public void onViewRecycled(@NonNull ShouyeAdapterHorizontal.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    /**
     * Stores the listener and tag and logs them; they are not passed on to the inner
     * HotItemAdapter.
     */
    public void setOnItemClickListener(SyAdapterListenClick listener,String tag) {
        this.listener = listener;
        this.tag= tag;
        Log.e("listener","listenersetOnItemClickListener"+listener+tag);

    }

    public SyAdapterListenClick getListener() {
        return listener;

    }


}
