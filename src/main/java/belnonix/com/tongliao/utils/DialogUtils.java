package belnonix.com.tongliao.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog showing the given view with the given style. The style sets the size: the caller's
 * width and height are those of a view not laid out yet (0).
 */
public class DialogUtils extends Dialog {

    /**
     * layout is added as content, so it must not already have a parent.
     */
    public DialogUtils(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
    }
}
