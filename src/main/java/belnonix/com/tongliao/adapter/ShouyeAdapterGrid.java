/*
 * Builds a vlayout grid section of app entries, each with a logo loaded through Glide and a name.
 * The constructor changes the caller's list in place by adding blank AppItem objects. Tapping an
 * entry opens its page in WebviewAcitivity, except for entries without a URL, which do nothing.
 * Entries whose user type is "2" send a logged-out user to LoginActivity instead. All rows report
 * view type 1.
 */
package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.common.UserInstance;
import belnonix.com.tongliao.model.AppItem;
import belnonix.com.tongliao.net.RetrofitUtils;

import java.util.List;

public class ShouyeAdapterGrid extends DelegateAdapter.Adapter<ShouyeAdapterGrid.ViewHolder> {


    private Context mContext;
    private LayoutHelper layoutHelper;
    private List<AppItem> applists;
    private String style;


    public ShouyeAdapterGrid(Context context, List<AppItem> appItems, String style, LayoutHelper layoutHelper) {
        this.mContext = context;
        // Kept by reference, so the blank items added below also grow the caller's list.
        applists = appItems;
        // pad the list with empty items so the last row of three is full
        int emptySize = 3 - applists.size() % 3;
        // The bounds accept only 1 or 2 blanks. For example, 7 items give 3 - 1 = 2 blanks. Nine
        // items give 3 - 0 = 3, which is rejected, and an empty list also gives 3 and stays empty.
        if (emptySize > 0 && emptySize < 3) {
            for (int i = 0; i < emptySize; i++) {
                applists.add(new AppItem());
            }
        }
        this.style=style;
        this.layoutHelper=layoutHelper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 1:
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycleview_homebooth_item_grid, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The logo path is appended to RetrofitUtils.imageVideoUrl. Glide loads it asynchronously
        // into the row's image and replaces any request from the recycled row's earlier binding.
        Glide.with(mContext).load(RetrofitUtils.imageVideoUrl + applists.get(position).getLogoUrl()).into(viewHolder.imageView);
        viewHolder.textView.setText(applists.get(position).getName());
        // The listener captures the bound position and reads applists when the tap happens.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Padding items and any entry without a page URL stop here, before the login check
                // runs.
                if (TextUtils.isEmpty(applists.get(position).getPageUrl())){
                    return;
                }
                // Putting the constant first keeps the comparison null-safe when an item has no
                // user type.
                if ("2".equals(applists.get(position).getUserType())&&!UserInstance.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    Intent intent = new Intent(mContext, WebviewAcitivity.class);
                    intent.putExtra("pageUrl", applists.get(position).getPageUrl());
                    intent.putExtra("pageTitle", applists.get(position).getName());
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of failing.
        return applists != null ? applists.size() : 0;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            textView = itemView.findViewById(R.id.tv_title);
        }
    }

}
