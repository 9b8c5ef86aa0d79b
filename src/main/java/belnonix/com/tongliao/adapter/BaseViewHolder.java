package belnonix.com.tongliao.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * A plain holder whose child views are reached by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Throws if id is missing from the row or is not a TextView.
     */
    public void setText(int id, String text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }
}
