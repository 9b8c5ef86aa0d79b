package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid cells of pictures, each a path or URL loaded by Glide.
 */
public class GridImageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<String> list;

    public GridImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(80)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BaseViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Glide.with(context).load(list.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
