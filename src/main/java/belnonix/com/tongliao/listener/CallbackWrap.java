package belnonix.com.tongliao.listener;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drags grid entries in every direction and hands each move to the adapter. The drag is started
 * by the screen on a long press, and the last entry keeps its place.
 */
public class CallbackWrap extends ItemTouchHelper.Callback {

    private DragMethod adapter;

    public CallbackWrap(DragMethod adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so the helper never swipes and onSwiped is not reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    /**
     * The screen must call startDrag itself.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Refuses only the last position; with 9 entries, a drop onto position 8 is refused.
        return target.getAdapterPosition() != recyclerView.getAdapter().getItemCount() - 1;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        adapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells the helper the move happened, so the adapter must already have
        // moved its data.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onSwiped(viewHolder.getAdapterPosition());
    }
}
