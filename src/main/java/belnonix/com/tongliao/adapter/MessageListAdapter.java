/*
 * Shows message-center entries in a RecyclerView. Each row gets the message title and content, and
 * an unread marker appears only for unread messages. A tap passes the row position to the listener
 * from setOnItemClickListener, if one has been set. The adapter reads the caller's list directly,
 * and a null list shows as empty.
 */
package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.model.MessageModel;

import java.util.List;

/**
 * 消息中心的适配器
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
    Context mContext;
    List<MessageModel.MessageItem> list;
    ListenClick listenClick;

    /**
     * Unlike the other list adapters, this takes the list first and the context second.
     */
    public MessageListAdapter(List<MessageModel.MessageItem> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycleview_messagelist_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        MessageModel.MessageItem item = list.get(i);
        viewHolder.tvMessageTitle.setText(item.getTitle());
        viewHolder.tvMessageContent.setText(item.getContent());
        //判断消息是否已读
        if (item.isRead()) {
            viewHolder.imMessageRead.setVisibility(View.GONE);
        }else{
            viewHolder.imMessageRead.setVisibility(View.VISIBLE);
        }

        // Set again on each bind so a recycled row reports its current position. With no listener
        // set, the tap is ignored.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenClick != null) {
                    listenClick.onItemClickPosition(i);
                    return;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Treating a null list as zero rows lets the adapter sit on screen before messages are
        // loaded.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(MessageListAdapter.ListenClick listenClick) {
        this.listenClick = listenClick;
    }

    public interface ListenClick {
        void onItemClickPosition(int position);
    }

    /**
     * Caches the row's views by id once per inflated row. Only the title, content and read marker
     * are bound in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imMessage;
        ImageView imMessageRead;
        TextView tvMessageTitle;
        TextView tvMessageContent;
        TextView tvMessageTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imMessage = itemView.findViewById(R.id.im_message);
            tvMessageTitle = itemView.findViewById(R.id.tv_message_title);
            tvMessageContent = itemView.findViewById(R.id.tv_message_content);
            imMessageRead = itemView.findViewById(R.id.im_message_read);
        }
    }
}
