/*
 * Shows a mixed list of title rows and function tiles in one RecyclerView. Each item's isTitle
 * flag sets its view type: 0 for a title and 1 for a tile. Tiles show a mipmap icon found by name,
 * a label and an add button. Tapping the button on an unselected tile asks the OnItemAddListener
 * to add it. Only when that listener returns true is the item marked selected and the whole list
 * redrawn, which switches the button to its selected icon.
 */
package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.model.FunctionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示界面的适配器
 */

public class FunctionAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list so a null constructor argument still gives zero rows instead of
     * failing in getItemCount.
     */
    private List<FunctionItem> data = new ArrayList<>();
    private OnItemAddListener listener;
    private Context context;
    private LayoutInflater inflater;

    public FunctionAdapter(Context context, List<FunctionItem> data) {
        this.context = context;
        if (data!=null)this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The view type comes from getItemViewType, so a type of 0 always pairs with
        // TitleViewHolder and the casts in onBindViewHolder hold.
        return type == 0 ? new TitleViewHolder(inflater.inflate(R.layout.layout_function_text, viewGroup, false)) : new FunctionViewHolder(inflater.inflate(R.layout.layout_grid_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int index) {
        //type = 0 ,标题
        if (getItemViewType(index) == 0) {
            ((TitleViewHolder) viewHolder).text.setText(data.get(index).name);
        //type = 1 ,gridView,图标
        } else {
            FunctionViewHolder holder = (FunctionViewHolder) viewHolder;
            FunctionItem item = data.get(index);
            setImage(item.imageUrl, holder.iv);
            holder.text.setText(item.name);
            // The button icon reflects isSelect, so after a successful add the redraw changes it
            // from the add icon to the selected icon.
            holder.btn.setImageResource(item.isSelect ? R.mipmap.ic_block_selected : R.mipmap.ic_block_add);
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item again at click time from the captured index rather than
                    // reusing the bound one.
                    FunctionItem item = data.get(index);
                    // A selected item or a missing listener makes the tap do nothing, so an item
                    // cannot be added twice through this button.
                    if (!item.isSelect && listener != null) {
                        boolean success = listener.add(item);
                        if (success) {
                            item.isSelect = true;
                            // Redraws every row, not only this one, so any other view showing the
                            // same item also picks up its new selected state.
                            notifyDataSetChanged();

                        }

                    }
                }
            });
        }
    }

    /**
     * Turns a resource name into a mipmap id in the app's own package at run time, so imageUrl
     * holds a resource name rather than a web address. Any exception during lookup or display is
     * only printed and leaves the view as it was.
     */
    public void setImage(String name, ImageView imageView) {
        try {
            int resID = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
            imageView.setImageResource(resID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The isTitle flag alone sets the type: true gives 0 (title row) and false gives 1 (tile).
        return data.get(position).isTitle ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class FunctionViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView text;
        private ImageView btn;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            text = itemView.findViewById(R.id.text);
            btn = itemView.findViewById(R.id.btn);
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public TitleViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    public void setOnItemAddListener(OnItemAddListener listener) {
        this.listener = listener;

    }

    public interface OnItemAddListener {
        boolean add(FunctionItem item);
    }
}
