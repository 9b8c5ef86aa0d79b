/*
 * Turns touches on a RecyclerView into item taps and long presses. Each event it receives is fed
 * to a gesture detector, whose listener finds the child view under the touch point and passes that
 * child's ViewHolder to onItemClick or onLongClick. Both hooks are empty here, so a subclass
 * overrides them to react. onInterceptTouchEvent always returns false, so the RecyclerView keeps
 * handling scrolling itself while gestures are watched.
 */
package belnonix.com.tongliao.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;

    public OnTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning false never claims the gesture; RecyclerView calls onTouchEvent only after an
        // interception, so the detector is in practice fed from here.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // findChildViewUnder returns null when the tap lands outside any item, and such a tap
            // is ignored.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                onItemClick(viewHolder);
            }
            // Returns true even when no item was hit, so the tap counts as handled by the
            // detector.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                onLongClick(viewHolder);
            }
        }
    }

    public void onItemClick(RecyclerView.ViewHolder viewHolder) {

    }

    public void onLongClick(RecyclerView.ViewHolder viewHolder) {
    }
}
