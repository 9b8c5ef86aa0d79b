/*
 * Shows feedback entries in a RecyclerView. Each row shows the entry's content, its creation time
 * and a reply status text. Tapping a row passes its position to the listener given through
 * setOnItemClickListener. The adapter reads the constructor's list directly, so the caller must
 * notify the adapter after changing that list.
 */
package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.model.FeedbackModel;

import java.util.List;

/**
 * 反馈的适配器
 */
public class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.ViewHolder>{
    Context mContext;
    List<FeedbackModel.FeedbackItem>  list;

    ListenClick listenClick;
    /**
     * Keeps the caller's list reference rather than a copy, so getItemCount and binding always
     * reflect that list's current contents.
     */
    public FeedbackListAdapter(Context context,List<FeedbackModel.FeedbackItem> list){
        mContext=context;
        this.list=list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycleview_feedback_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        FeedbackModel.FeedbackItem item = list.get(i);
        viewHolder.tvContent.setText(item.getContent());
        viewHolder.tvTime.setText(item.getCreateTime());
        // The reply flag chooses between two fixed status strings, one for replied and one for
        // still waiting.
        if (item.isReplied()) {
            viewHolder.tvStatus.setText("已经回复");
        }else {
            viewHolder.tvStatus.setText("等待回复");
        }

        // A fresh listener is attached on every bind and replaces the one a recycled view held, so
        // a tap reports the position of the item now shown.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenClick.onItemClickPosition(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike MessageListAdapter, so the list given to the
        // constructor must not be null.
        return list.size();
    }

    public void setOnItemClickListener(ListenClick listenClick) {
        this.listenClick = listenClick;
    }

    public interface ListenClick {
        void onItemClickPosition(int position);
    }

    /**
     * Looks up the three text views once per inflated row so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvStatus;
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_feedback_time);
            tvStatus = itemView.findViewById(R.id.tv_feedback_replied_status);
            tvContent = itemView.findViewById(R.id.tv_feedback_content);
        }
    }
}
