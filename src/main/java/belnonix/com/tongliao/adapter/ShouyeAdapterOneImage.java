/*
 * Shows one image cell inside a vlayout page, filled from the first entry of the app list it is
 * given. Tapping the cell opens that app's page in the web view screen. If the item has user type
 * "2" and nobody is signed in, the tap opens the login screen instead.
 */
package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.common.UserInstance;
import belnonix.com.tongliao.model.AppItem;

import java.util.List;

public class ShouyeAdapterOneImage extends DelegateAdapter.Adapter<ShouyeAdapterOneImage.ViewHolder> {

    private Context context;
    /**
     * Supplied by the caller and returned unchanged by onCreateLayoutHelper, so the page that
     * builds this adapter decides where the cell sits.
     */
    private LayoutHelper layoutHelper;
    private List<AppItem> appItems;

    public ShouyeAdapterOneImage(Context context, List<AppItem> appItems, LayoutHelper layoutHelper) {
        this.context = context;
        this.appItems = appItems;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {   ///每个展示模板特有的属性,都是layoutHelper.xxx方式来设置
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycleview_homebooth_item_one, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Loads the logo URL straight from the item, with no base URL added in front.
        // UserInfoAppAdapterNine instead prefixes imageVideoUrl.
        Glide.with(context).load(appItems.get(position).getLogoUrl()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User type "2" requires a signed-in user. Without a login the tap opens
                // LoginActivity and returns before the web page is started. Every other type opens
                // directly.
                if ("2".equals(appItems.get(position).getUserType())){
                    if (!UserInstance.getInstance().isLogin()){
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                }
                // The web view screen reads its link and title from the "pageUrl" and "pageTitle"
                // extras, the same keys every adapter in this package uses.
                Intent intent = new Intent(context, WebviewAcitivity.class);
                intent.putExtra("pageUrl", appItems.get(position).getPageUrl());
                intent.putExtra("pageTitle", appItems.get(position).getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports one cell whenever the list exists, whatever its size, so only position 0 is ever
        // bound. A null list gives no cell.
        return appItems != null ? 1:0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_style_one);
        }
    }
}
