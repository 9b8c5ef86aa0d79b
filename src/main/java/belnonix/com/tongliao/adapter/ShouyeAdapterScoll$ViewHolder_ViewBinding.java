/*
 * Connects the scrolling notice row's holder to its views. The constructor looks up the marquee
 * and the button in the inflated row and stores them in the holder's fields. unbind clears both
 * fields and drops the target.
 */
package belnonix.com.tongliao.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;

import belnonix.com.tongliao.R;

public class ShouyeAdapterScoll$ViewHolder_ViewBinding<T extends ShouyeAdapterScoll.ViewHolder> implements Unbinder {
  protected T target;

  public ShouyeAdapterScoll$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the row has no view with this id, or the view has another type, naming the field
    // in the message.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, a second unbind throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.marqueeView = null;
    target.button = null;

    this.target = null;
  }
}
