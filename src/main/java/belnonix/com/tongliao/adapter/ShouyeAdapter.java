/*
 * Lists ShouyeModel entries in a plain RecyclerView and shows each entry's name in an inflated
 * row. getItemViewType returns 0 for every position, so onCreateViewHolder inflates the default
 * layout. Each created row gets horizontal padding, stores its view type as its tag, and has this
 * adapter registered as its click listener.
 */
package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.model.ShouyeModel;

import java.util.ArrayList;
import java.util.List;

public class ShouyeAdapter extends RecyclerView.Adapter<ShouyeAdapter.ViewHolder> implements View.OnClickListener {
    private List<ShouyeModel> shouyeModelList ;
    private Context context;
    private LayoutInflater inflater;


    public ShouyeAdapter(Context context, List<ShouyeModel> shouyeModelList) {
        this.context = context;
        // A null list is replaced by an empty ArrayList so getItemCount returns 0 instead of
        // failing. A non-null list is kept by reference.
        if (shouyeModelList == null) {
            this.shouyeModelList = new ArrayList<>();
        } else {
            this.shouyeModelList = shouyeModelList;
        }
        inflater = LayoutInflater.from(context);

    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.shouye_item_default, parent, false);
                // The same adapter instance handles clicks for every row; the tag set below lets a
                // handler tell which layout the clicked view uses.
                view.setOnClickListener(this);
                break;
            case 1:
                view = inflater.inflate(R.layout.shouye_item_one, parent, false);
                view.setOnClickListener(this);
                break;

            default:
                break;
        }
        // dp2px converts 13 dp on the left and 15 dp on the right into device pixels. For example,
        // at a density of 2 that gives about 26 and 30 pixels.
        view.setPadding(DensityUtil.dp2px(13),
                0,DensityUtil.dp2px(15),0);
        // The view type is kept as the view's tag.
        view.setTag(viewType);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShouyeModel shouyeModel = shouyeModelList.get(position);
        // Null entries are skipped, so such a row keeps whatever title it last displayed.
        if (shouyeModel != null) {
            holder.title.setText(shouyeModel.getName());
        }
    }

    @Override
    public int getItemCount() {
        return shouyeModelList.size();
    }

    @Override
    public void onClick(View view) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView tvStatus;

        public ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.image_function_icon);
            title = v.findViewById(R.id.text_function_name);
        }
    }
}
