/*
 * Shows app entries as tiles in a RecyclerView. Each tile's width is set from the screen width
 * according to a style string chosen at construction. The logo is loaded with Glide from a base
 * address joined to the item's logo path. A tap goes to the login screen when a user-only entry is
 * opened while logged out. Otherwise, entries with a non-empty page address are passed to the
 * listener from setOnItemClickListener.
 */
package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.common.UserInstance;
import belnonix.com.tongliao.model.AppItem;
import belnonix.com.tongliao.net.RetrofitUtils;

import java.util.List;

/**
 * GridView 静态列表类型展示界面的适配器
 */
public class HotItemAdapter extends RecyclerView.Adapter<HotItemAdapter.ViewHolder> implements View.OnClickListener{
    private Context context;
    /**
     * Layout key compared in onBindViewHolder: "style2", "style5" and "style7" give half, third
     * and quarter screen width. Any other value keeps the width from the layout file.
     */
    private String style;
    private List<AppItem> list;
   private ListenClick listenClick;
    public HotItemAdapter(Context mContext,List<AppItem> lists,String style) {
        context=mContext;
        list=lists;
        this.style = style;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1 creates a holder, and getItemViewType always returns 1, so this branch
        // is always taken.
        ViewHolder holder=null;
        if (viewType == 1) {
            View layout = LayoutInflater.from(context).inflate(R.layout.recycleview_homebooth_listitem, parent, false);
            holder = new ViewHolder(layout);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder , final int position) {
        // 设置某个Item的宽度
        /*图标所占比例*/
        int scale = 1;
        // Widths come from the full screen width in pixels. For a 1080 px screen, style2 gives
        // 540, style5 gives 360 and style7 gives 270.
        int width = context.getResources().getDisplayMetrics().widthPixels * scale;
        int width2 = width / 2;
        int width3 = width / 3;
        int width4 = width / 4;
        // Reuses the item view's own LayoutParams and changes only the width before setting them
        // back, so the other layout settings stay unchanged.
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (style.equals("style2")){
            p.width = width2;
        }else if (style.equals("style5")){
            p.width = width3;
        }else if (style.equals("style7")){
            p.width = width4;
        }
        holder.itemView.setLayoutParams(p);

        holder.tvAppname.setText(list.get(position).getName());
        // The logo path is added after RetrofitUtils.imageVideoUrl, so getLogoUrl holds a path
        // relative to that base.
        Glide.with(context).load(RetrofitUtils.imageVideoUrl + list.get(position).getLogoUrl()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing, and that includes the login redirect
                // below.
                if (listenClick!=null){
                    // A user type of "2" marks an entry that needs a signed-in user. When nobody
                    // is logged in, the login screen opens and the entry is not passed on.
                    if ("2".equals(list.get(position).getUserType())&& !UserInstance.getInstance().isLogin()) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                    // Entries with a null or empty page address are ignored, so the listener only
                    // ever receives a usable address.
                    if (list.get(position).getPageUrl()!=null&&!"".equals(list.get(position).getPageUrl())){
                        listenClick.onItemClickPosition(position,list.get(position).getPageUrl());
                    }
                }
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // One fixed view type, matching the single branch in onCreateViewHolder.
        return 1;
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return list==null ? 0 : list.size();
    }

    /**
     * 当 Adapter 关联到某个 RecyclerView 时回调该方法
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);


    }

    /**
     * 当 Adapter 与其关联的 RecyclerView 取消关联时回调该方法
     * @param recyclerView
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
    @Override
    public void onClick(View v) {
    }


    public void setOnItemClickListener(ListenClick listenClick) {
        this.listenClick = listenClick;
    }

    public interface ListenClick {
        void onItemClickPosition(int position,String pageUrl);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvAppname;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView =  itemView.findViewById(R.id.image_style_one);
            tvAppname =itemView.findViewById(R.id.tv_name);
        }
    }

}
