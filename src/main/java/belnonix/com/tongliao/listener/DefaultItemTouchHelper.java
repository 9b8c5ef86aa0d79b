/*
 * ItemTouchHelper subclass that only hands the given callback to the superclass constructor.
 */
package belnonix.com.tongliao.listener;

import android.support.v7.widget.helper.ItemTouchHelper;

public class DefaultItemTouchHelper extends ItemTouchHelper {

    public DefaultItemTouchHelper(Callback callback) {
        super(callback);
    }

}
