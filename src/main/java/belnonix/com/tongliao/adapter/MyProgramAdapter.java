/*
 * Shows a list of strings in a RecyclerView, one title per row, and implements the DragMethod
 * callbacks so drag and swipe gestures reorder or delete entries. onMove and onSwiped edit the
 * shared list in place and then send the matching fine-grained notification. This keeps the list
 * passed in as the one source that getItemCount and onBindViewHolder read.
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
import belnonix.com.tongliao.listener.DragMethod;

import java.util.ArrayList;
import java.util.Collections;

public class MyProgramAdapter extends RecyclerView.Adapter<MyProgramAdapter.ViewHolder> implements DragMethod {
    private Context mContext;
    /**
     * Held by reference, so moves and swipes change the caller's list as well.
     */
    private ArrayList<String> list;



    public MyProgramAdapter(Context context, ArrayList<String> list) {
        super();
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item,parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
         holder.textView.setText(list.get(position));
    }



    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Adjacent swaps shift every item between the two positions by one place instead of
        // exchanging only the ends. For example, moving index 1 to 3 in [a,b,c,d] gives [a,c,b,d]
        // and then [a,c,d,b], which matches what notifyItemMoved animates.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        // The removal happens before the notification so getItemCount already reports the smaller
        // size when the view reacts.
        list.remove(position);
        notifyItemRemoved(position);
    }



    public class ViewHolder extends RecyclerView.ViewHolder  {

        TextView textView;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.title);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();

    }
}
