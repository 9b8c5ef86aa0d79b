/*
 * Fills one booth's nested list with its apps, each row showing a logo and a name and opening the
 * app's page when tapped. The style passed in by the parent is returned as the view type for every
 * position, so all rows of one adapter share one holder kind. Both holder kinds inflate the same
 * row layout. Logo paths are prefixed with RetrofitUtils.imageVideoUrl before Glide loads them.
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
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.common.UserInstance;
import belnonix.com.tongliao.model.AppItem;
import belnonix.com.tongliao.net.RetrofitUtils;

import java.util.ArrayList;
import java.util.List;

public class UserInfoAppAdapterNine extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    LayoutInflater inflater;
    /**
     * Never null after construction. A null list becomes empty, giving zero rows.
     */
    List<AppItem> appItems;
    /**
     * Used unchanged as the view type of every row. The parent passes 9 in each of its shown
     * calls.
     */
    int style;
    private static final int STYLENINE = 9;//九样
    private static final int STYLETEN = 10;//十样

    public UserInfoAppAdapterNine(Context mContext, List<AppItem> appItems, int style) {
        if (appItems == null) {
            this.appItems = new ArrayList<>();
        } else {
            this.appItems = appItems;
        }
        this.mContext = mContext;
        this.style = style;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Types 9 and 10 inflate the same row layout and differ only in which holder looks up
        // views in it.
        if (viewType == STYLENINE) {
            View view = inflater.inflate(R.layout.recycleview_homebooth_item_nine, parent, false);
            viewHolder = new ViewHolderNine(view);
        } else if (viewType == STYLETEN) {
            View view = inflater.inflate(R.layout.recycleview_homebooth_item_nine, parent, false);
            viewHolder = new ViewHolderTen(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderNine) {
            // The item's logo value is appended directly after imageVideoUrl by plain string
            // concatenation. ShouyeAdapterOneImage loads getLogoUrl as-is.
            Glide.with(mContext).load(RetrofitUtils.imageVideoUrl +appItems.get(position).getLogoUrl()).into(((ViewHolderNine) holder).imNameIc);
            ((ViewHolderNine) holder).tvAppName.setText(appItems.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Apps with user type "2" require login. A signed-out user is sent to
                    // LoginActivity and the app's page is not opened.
                    if ("2".equals(appItems.get(position).getUserType())){
                        if (!UserInstance.getInstance().isLogin()){
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                    }
                    Intent intent = new Intent(mContext, WebviewAcitivity.class);
                    // position was captured as final at bind time, and the item is looked up again
                    // in appItems when the click happens.
                    intent.putExtra("pageUrl", appItems.get(position).getPageUrl());
                    intent.putExtra("pageTitle", appItems.get(position).getName());
                    mContext.startActivity(intent);

                }
            });
        } else if (holder instanceof ViewHolderTen) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, the style given at construction, so RecyclerView
        // never mixes holder kinds within one list.
        return style;
    }

    @Override
    public int getItemCount() {
        return appItems == null ? 0 : appItems.size();
    }


    public class ViewHolderNine extends RecyclerView.ViewHolder {
        ImageView imNameIc;
        TextView tvAppName;

        public ViewHolderNine(View view) {
            super(view);
            imNameIc = view.findViewById(R.id.im_app_ic);
            tvAppName = view.findViewById(R.id.tv_app_name);
        }

    }

    /**
     * Holder for style 10, with key and value image/text pairs looked up in the shared row layout.
     */
    public class ViewHolderTen extends RecyclerView.ViewHolder {
        ImageView imRowkey;
        TextView tvRowkey;
        ImageView imRowvalue;
        TextView tvRowvalue;

        public ViewHolderTen(View view) {
            super(view);
            imRowkey = view.findViewById(R.id.im_row_key);
            tvRowkey = view.findViewById(R.id.tv_row_key);
            imRowvalue = view.findViewById(R.id.im_row_value);
            tvRowvalue = view.findViewById(R.id.tv_row_value);
        }

    }
}
