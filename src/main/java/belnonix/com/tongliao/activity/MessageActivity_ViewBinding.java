/*
 * Finds the message list screen's recycler view, refresh layout, back button and empty-state image
 * by resource id and stores them in the target activity's fields. It clears those fields again on
 * unbind, which may run only once.
 */
package belnonix.com.tongliao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import belnonix.com.tongliao.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails with an exception naming the field if any of these ids is missing or has a
    // different view class.
    target.recyclerViewMessage = Utils.findRequiredViewAsType(source, R.id.recyclerview_message, "field 'recyclerViewMessage'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_Back, "field 'imBack'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewMessage = null;
    target.smartRefreshLayout = null;
    target.imBack = null;
    target.emptyView = null;

    this.target = null;
  }
}
