/*
 * Provides a single-cell vlayout section with a scrolling line of notice titles and a button, both
 * opening pages in the web view screen. setDatas replaces the held notices and triggers a rebind.
 * onBindViewHolder then builds the title list in the same order as the notices, so an index tapped
 * in the marquee maps back to the notice behind it. Notice links are built from
 * RetrofitUtils.baseUrl_v6 followed by an article path.
 */
package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sunfusheng.marqueeview.MarqueeView;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.model.NotifiInfoBean;
import belnonix.com.tongliao.net.RetrofitUtils;

import java.util.ArrayList;
import java.util.List;

public class ShouyeAdapterScoll extends DelegateAdapter.Adapter<ShouyeAdapterScoll.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Starts empty rather than null, so the cell can bind before setDatas is first called. In that
     * case the marquee gets an empty title list.
     */
    private List<NotifiInfoBean.NotifiInfoModel> datas = new ArrayList<>();

    public ShouyeAdapterScoll(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {   ///每个展示模板特有的属性,都是layoutHelper.xxx方式来设置
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shouye_scroll, parent, false));
    }

    /**
     * Refills the same list object instead of swapping the reference, so the marquee listener,
     * which reads datas at click time, sees the new notices. list must not be null, because addAll
     * on null throws NullPointerException.
     */
    public void setDatas(List<NotifiInfoBean.NotifiInfoModel> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Titles are gathered in the order of datas, so marquee index i matches datas.get(i). The
        // click handler below depends on this.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            titles.add(datas.get(i).title);
        }
        holder.marqueeView.startWithList(titles);
        holder.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(context, WebviewAcitivity.class);
                intent.putExtra("pageUrl", RetrofitUtils.baseUrl_v6 + "article/detail/" + datas.get(position).id);
                intent.putExtra("pageTitle", datas.get(position).title);
                context.startActivity(intent);
            }
        });
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebviewAcitivity.class);
                // The button always opens page 1 of the article list, whatever notices are held.
                intent.putExtra("pageUrl", RetrofitUtils.baseUrl_v6 + "article/list/1");
                intent.putExtra("pageTitle", "我要看");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one cell, even when no notices have been set.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marqueeView)
        MarqueeView marqueeView;
        @BindView(R.id.button)
        Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
