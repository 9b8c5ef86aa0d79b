/*
 * Callbacks for drag and swipe gestures on list rows: moving a row between positions, dismissing
 * it, and its selection starting and ending.
 */
package belnonix.com.tongliao.adapter;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchHelperAdapter {

    //移动item
    void onItemMove(RecyclerView.ViewHolder viewHolder, int srcPosition, int targetPosition);

    // 移除Item
    void onItemDismiss(RecyclerView.ViewHolder viewHolder);

    //选中状态改变
    void onItemSelect(RecyclerView.ViewHolder viewHolder);

    //状态清除
    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
