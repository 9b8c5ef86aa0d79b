package belnonix.com.tongliao.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Picture grid of the feedback preview; that screen only declares a field of this type and never
 * creates one.
 */
public abstract class GridImageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
}
