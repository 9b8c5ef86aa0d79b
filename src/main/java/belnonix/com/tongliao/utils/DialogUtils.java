package belnonix.com.tongliao.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog showing the given view with the given style.
 */
public class DialogUtils extends Dialog {

    public DialogUtils(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        // A view not laid out yet gives 0 here; the style's size is kept then.
        if (width > 0 && height > 0) {
            getWindow().setLayout(width, height);
        }
    }
}
