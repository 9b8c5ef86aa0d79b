/*
 * Binds SafeActivity's views and routes clicks on its three clickable views to onViewClicked. Each
 * clickable view is also kept in a private field so unbind can remove its listener, while the
 * title layout is only assigned.
 */
package belnonix.com.tongliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import belnonix.com.tongliao.R;

public class SafeActivity_ViewBinding<T extends SafeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear this view's listener; the next two view fields serve the same
   * role for their rows.
   */
  private View imBackView;

  private View layoutChangePasswordView;

  private View layoutChangePhoneView;

  @UiThread
  public SafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because the raw view is needed both for the field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // DebouncingOnClickListener is ButterKnife's guard against rapid repeated taps. target is
    // final so this anonymous listener can call onViewClicked on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRegisterTitle = Utils.findRequiredViewAsType(source, R.id.rl_register_title, "field 'rlRegisterTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_change_password, "field 'layoutChangePassword' and method 'onViewClicked'");
    target.layoutChangePassword = Utils.castView(view, R.id.layout_change_password, "field 'layoutChangePassword'", LinearLayout.class);
    layoutChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_phone, "field 'layoutChangePhone' and method 'onViewClicked'");
    target.layoutChangePhone = Utils.castView(view, R.id.layout_change_phone, "field 'layoutChangePhone'", LinearLayout.class);
    layoutChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imBack = null;
    target.rlRegisterTitle = null;
    target.layoutChangePassword = null;
    target.layoutChangePhone = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    layoutChangePasswordView.setOnClickListener(null);
    layoutChangePasswordView = null;
    layoutChangePhoneView.setOnClickListener(null);
    layoutChangePhoneView = null;

    this.target = null;
  }
}
