/*
 * Declares two callbacks: one given a from and a to position, one given a single position.
 */
package belnonix.com.tongliao.listener;

public interface DragMethod {
    void onMove(int fromPosition, int toPosition);

    void onSwiped(int position);
}
