/*
 * Checks long-press drag reordering in the MyProgramConfigurationActivity grid by sending
 * synthetic touch events to its RecyclerView. The visible titles are compared before and after
 * each drag. titles() scrolls to each entry so it is bound before being read, and drag() sends a
 * down, a long-press wait, ten moves and an up. A normal drag moves one entry, while dragging onto
 * the last entry or from it leaves the order unchanged.
 */
package belnonix.com.tongliao;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import belnonix.com.tongliao.activity.MyProgramConfigurationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

public class DragGridTest extends AppTestCase {

    private RecyclerView grid;

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Scrolling first binds the row, so findViewHolderForAdapterPosition does not return
            // null.
            grid.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            titles.add(text((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)));
        }
        // Returns to the top so drag() finds the first rows' views in place.
        grid.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        return titles;
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
        // Lets the grid handle whatever the event posted before the next event is sent.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Long-presses the entry at from and drags it, a step at a time, a little past the entry at to,
     * nudged down so that it leaves the row above (whose entries it would touch) out of reach.
     */
    private void drag(int from, int to) {
        View a = grid.findViewHolderForAdapterPosition(from).itemView;
        View b = grid.findViewHolderForAdapterPosition(to).itemView;
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        // The target is overshot by 20%. For example, a target 200 px to the right gives dx 240.
        // The +2 is the downward nudge described above.
        float dx = (b.getLeft() - a.getLeft()) * 1.2f, dy = (b.getTop() - a.getTop()) * 1.2f + 2;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Moving the clock past the long-press timeout fires the long press that starts the drag.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
        // One more second lets the drop finish before the titles are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void longPressDragMovesEntryButNotPastOrFromTheLast() {
        grid = Robolectric.buildActivity(MyProgramConfigurationActivity.class).setup().get().findViewById(R.id.recyclerview);
        List<String> order = titles();
        assertEquals(15, order.size());

        drag(0, 2);
        // Expected order: entry 0 is removed and reinserted at index 2.
        order.add(2, order.remove(0));
        assertEquals(order, titles());

        // Dragging the last entry, or dropping onto it, must leave the order as it was.
        drag(14, 12);
        assertEquals(order, titles());
        drag(13, 14);
        assertEquals(order, titles());
    }
}
