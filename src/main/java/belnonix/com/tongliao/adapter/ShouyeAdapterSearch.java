/*
 * Provides a single-cell vlayout header with login and register links, a search field and an icon,
 * each of which starts another screen. Login and register open their activities directly. The
 * search field and the icon open the web view screen at paths under RetrofitUtils.baseUrl_v6. The
 * adapter holds no data, so binding only attaches click listeners to the views found by
 * ButterKnife.
 */
package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.activity.RegisterActivity;
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.net.RetrofitUtils;

public class ShouyeAdapterSearch extends DelegateAdapter.Adapter<ShouyeAdapterSearch.ViewHolder> {

    private Context context;
    /**
     * Returned unchanged by onCreateLayoutHelper, so placement in the page is set by whoever
     * builds this adapter.
     */
    private LayoutHelper layoutHelper;

    public ShouyeAdapterSearch(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {   ///每个展示模板特有的属性,都是layoutHelper.xxx方式来设置
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView can attach the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shouye_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });
        holder.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, RegisterActivity.class));
            }
        });
        // An unfocusable field cannot take focus or raise the keyboard. The first tap therefore
        // reaches the click listener, and the real search input happens in the web page.
        holder.searchEt.setFocusable(false);
        holder.searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebviewAcitivity.class);
                // The keyword parameter is sent empty, so the search page opens with no term
                // filled in.
                intent.putExtra("pageUrl", RetrofitUtils.baseUrl_v6 + "search?keyword=");
                intent.putExtra("pageTitle", "搜索");
                context.startActivity(intent);
            }
        });
        holder.searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebviewAcitivity.class);
                // The icon in the search row opens the page titled "消息" rather than running a
                // search.
                intent.putExtra("pageTitle", "消息");
                intent.putExtra("pageUrl", RetrofitUtils.baseUrl_v6 + "xiaoXiZhongXin");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One header cell regardless of login state or data.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_login)
        TextView tvLogin;
        @BindView(R.id.tv_register)
        TextView tvRegister;
        @BindView(R.id.layout_search)
        LinearLayout searchLL;
        @BindView(R.id.et_search)
        EditText searchEt;
        @BindView(R.id.iv_search)
        ImageView searchIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
