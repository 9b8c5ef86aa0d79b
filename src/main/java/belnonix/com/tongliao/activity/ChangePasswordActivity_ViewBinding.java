/*
 * Connects ChangePasswordActivity's view fields to the views in its layout and later releases
 * them. The constructor looks up each id inside source and casts the view to the field's type; the
 * string argument names the field in the error raised when an id is missing or the type does not
 * match. unbind sets every field back to null and clears target, so a second call finds target
 * null and throws.
 */
package belnonix.com.tongliao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belnonix.com.tongliao.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  public ChangePasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the layout passed to setContentView before ButterKnife.bind is called
    // in onCreate, or binding fails while the screen is being created.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.btnChangePassword = Utils.findRequiredViewAsType(source, R.id.btn_changepassword, "field 'btnChangePassword'", Button.class);
    target.rlChangepasswordTitle = Utils.findRequiredViewAsType(source, R.id.rl_changepassword_title, "field 'rlChangepasswordTitle'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetverificationCode = Utils.findRequiredViewAsType(source, R.id.tv_getverification_code, "field 'tvGetverificationCode'", TextView.class);
    target.tvOldPassword = Utils.findRequiredViewAsType(source, R.id.tv_old_password, "field 'tvOldPassword'", TextView.class);
    target.rlOldPassword = Utils.findRequiredViewAsType(source, R.id.rl_old_password, "field 'rlOldPassword'", RelativeLayout.class);
    target.tvNewPassword = Utils.findRequiredViewAsType(source, R.id.tv_new_password, "field 'tvNewPassword'", TextView.class);
    target.rlNewPassword = Utils.findRequiredViewAsType(source, R.id.rl_new_password, "field 'rlNewPassword'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imBack = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.btnChangePassword = null;
    target.rlChangepasswordTitle = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvGetverificationCode = null;
    target.tvOldPassword = null;
    target.rlOldPassword = null;
    target.tvNewPassword = null;
    target.rlNewPassword = null;

    // Dropping the reference keeps this binder from holding the activity after the views are
    // released.
    this.target = null;
  }
}
