/*
 * Connects SettingActivity's view fields to its layout. ButterKnife.bind in the activity
 * constructs this class with the activity and its root view, and the constructor looks up each id
 * and assigns it to the matching field. unbind reverses this by nulling those fields and dropping
 * the target, so it can run only once. No click listeners are set here, because SettingActivity
 * registers itself in onCreate.
 */
package belnonix.com.tongliao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belnonix.com.tongliao.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has a
    // different type. The quoted text names the field in that error message.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_Back, "field 'imBack'", ImageView.class);
    target.rlClear = Utils.findRequiredViewAsType(source, R.id.rl_Clear, "field 'rlClear'", RelativeLayout.class);
    target.rlUserFeedback = Utils.findRequiredViewAsType(source, R.id.rl_User_Feedback, "field 'rlUserFeedback'", RelativeLayout.class);
    target.rlChangePassword = Utils.findRequiredViewAsType(source, R.id.rl_ChangePassword, "field 'rlChangePassword'", RelativeLayout.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_Logout, "field 'btnLogout'", Button.class);
    target.rlRegisterTitle = Utils.findRequiredViewAsType(source, R.id.rl_Register_Title, "field 'rlRegisterTitle'", RelativeLayout.class);
    target.imClear = Utils.findRequiredViewAsType(source, R.id.im_Clear, "field 'imClear'", ImageView.class);
    target.imUserFeedback = Utils.findRequiredViewAsType(source, R.id.im_User_Feedback, "field 'imUserFeedback'", ImageView.class);
    target.imChangePassword = Utils.findRequiredViewAsType(source, R.id.im_ChangePassword, "field 'imChangePassword'", ImageView.class);
    target.imVersion = Utils.findRequiredViewAsType(source, R.id.im_version, "field 'imVersion'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imBack = null;
    target.rlClear = null;
    target.rlUserFeedback = null;
    target.rlChangePassword = null;
    target.btnLogout = null;
    target.rlRegisterTitle = null;
    target.imClear = null;
    target.imUserFeedback = null;
    target.imChangePassword = null;
    target.imVersion = null;
    target.tvVersion = null;
    target.rlVersion = null;

    // The reference is cleared last so that the null check above can detect a repeat call.
    this.target = null;
  }
}
