/*
 * Generated ButterKnife binder that assigns the five view fields of UserFeedbackListActivity from
 * the inflated layout and sets them to null again on unbind. findRequiredViewAsType throws if an
 * id is absent or its view has a different class, so the layout must provide each id listed.
 */
package belnonix.com.tongliao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import belnonix.com.tongliao.R;

public class UserFeedbackListActivity_ViewBinding<T extends UserFeedbackListActivity> implements Unbinder {
  protected T target;

  public UserFeedbackListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The back button id here is im_Back, with a capital B, so the list layout must use that exact
    // spelling.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_Back, "field 'imBack'", ImageView.class);
    target.tvAddfeedback = Utils.findRequiredViewAsType(source, R.id.tv_addfeedback, "field 'tvAddfeedback'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_feedback, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imBack = null;
    target.tvAddfeedback = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;

    this.target = null;
  }
}
