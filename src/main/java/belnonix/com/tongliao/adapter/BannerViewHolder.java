package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import belnonix.com.tongliao.R;

/**
 * Banner page: the String data is an image URL loaded by Glide into the page's image view.
 */
public class BannerViewHolder implements MZViewHolder<String> {
    /**
     * Set in createView, so onBind must only run after createView has set it.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        // Inflated without a parent, so the layout params of banner_item's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        mImageView = view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(data).into(mImageView);
    }
}
