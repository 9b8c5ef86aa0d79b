/*
 * Renders notification articles as a vlayout section. Each row shows an item's title and its
 * release time as a date, and tapping the row opens WebviewAcitivity on the article's detail page.
 * The DelegateAdapter host takes the caller's LayoutHelper from onCreateLayoutHelper, then creates
 * and binds rows by position against the shared list. Every row reports view type 1 and uses one
 * layout.
 */
package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.model.NotifiInfoBean;
import belnonix.com.tongliao.net.RetrofitUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotifyAdapterBanner extends DelegateAdapter.Adapter<NotifyAdapterBanner.MainViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Kept by reference; getItemCount and binding read it directly, so changes by the caller need
     * a notify call to show.
     */
    List<NotifiInfoBean.NotifiInfoModel> list;


    public NotifyAdapterBanner(Context context, List<NotifiInfoBean.NotifiInfoModel> list, LayoutHelper layoutHelper) {
        this.context=context;
        this.list = list;
        this.layoutHelper=layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.notify_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {
        // The item is final so the click listener can capture it, and the listener reads the
        // item's id and title only when the row is tapped.
        final NotifiInfoBean.NotifiInfoModel item = list.get(position);
        holder. title.setText(item.title );
        // releaseTime is taken as epoch milliseconds by new Date(long) and printed as
        // year/month/day in the device's default time zone. For example, 0 prints as 1970/01/01 in
        // UTC.
        holder. time.setText(sFormat.format( new Date(item.releaseTime)));
        holder. itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail URL is RetrofitUtils.baseUrl_v6 followed by "article/detail/" and the
                // item id. For example, id 42 ends the URL with article/detail/42.
                StringBuilder url=new StringBuilder(RetrofitUtils.baseUrl_v6 + "article/detail/").append(item.id);
                Intent intent = new Intent(context, WebviewAcitivity.class);
                // WebviewAcitivity receives the URL and title under the extra keys "pageUrl" and
                // "pageTitle".
                intent.putExtra("pageUrl", url.toString());
                intent.putExtra("pageTitle", item.title);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MainViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MainViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }
    @Override
    public int getItemViewType(int position) {
        // All rows share a single layout, so one constant type is enough.
        return 1;
    }
    public class  MainViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView time;
        public MainViewHolder(View inflate) {
            super(inflate);
            this.title=inflate.findViewById(R.id.title);
            this.time=inflate.findViewById(R.id.time);
        }
    }

    /**
     * Created once per adapter and reused by every bind instead of being allocated for each row.
     */
    private SimpleDateFormat sFormat = new SimpleDateFormat("yyyy/MM/dd");
}
