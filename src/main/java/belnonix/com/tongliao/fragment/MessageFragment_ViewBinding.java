/*
 * Binds MessageFragment's six view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package belnonix.com.tongliao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import belnonix.com.tongliao.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or belongs to a view of
    // another type, naming the field in its message. A layout mismatch therefore fails at bind
    // time, not on first use.
    target.mRlMessageTitle = Utils.findRequiredViewAsType(source, R.id.rl_message_title, "field 'mRlMessageTitle'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewMessage = Utils.findRequiredViewAsType(source, R.id.recyclerview_message, "field 'recyclerViewMessage'", RecyclerView.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.imBackground = Utils.findRequiredViewAsType(source, R.id.im_background, "field 'imBackground'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Each binding can be cleared only once; a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlMessageTitle = null;
    target.smartRefreshLayout = null;
    target.recyclerViewMessage = null;
    target.btLogin = null;
    target.imBackground = null;
    target.emptyView = null;

    // Dropping the target releases the fragment and also marks this binding as cleared for the
    // check above.
    this.target = null;
  }
}
