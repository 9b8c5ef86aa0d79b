/*
 * Provides a one-row vlayout header that shows a location string and a scan icon. Tapping the icon
 * starts the zxing CaptureActivity for a result. The result comes back to the hosting activity's
 * onActivityResult with request code 20007.
 */
package belnonix.com.tongliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.king.zxing.CaptureActivity;

import belnonix.com.tongliao.R;

import java.util.List;

public class ShouyeAdapterHead extends DelegateAdapter.Adapter<ShouyeAdapterHead.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context context;
    private List<String> appItems;
    public ShouyeAdapterHead(Context context, List<String> appItems, LayoutHelper layoutHelper) {
        this.context=context;
        this.appItems=appItems;
        this.layoutHelper=layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycleview_homebooth_item_head,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount is 1, so only position 0 is bound and shown; appItems must hold at least
        // one string.
        holder.tvLocation.setText(appItems.get(position));
        // The click handler casts context to Activity because startActivityForResult is defined
        // there, so this adapter must be built with an Activity context.
        holder.ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)context).startActivityForResult(new Intent(context, CaptureActivity.class),20007);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one header row, whatever the size of appItems.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLocation;
        ImageView ivScan;
        public ViewHolder(View itemView) {
            super(itemView);
            tvLocation=itemView.findViewById(R.id.tv_cityname);
            ivScan =itemView.findViewById(R.id.iv_scan);
        }
    }
}
