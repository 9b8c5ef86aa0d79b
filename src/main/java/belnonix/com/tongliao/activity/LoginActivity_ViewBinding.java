/*
 * Looks up each view of the login screen inside a source view by resource id and assigns it to the
 * matching field of the target activity. All lookups happen once, in the constructor, and unbind
 * later sets every one of those fields back to null. A binding can be unbound only once, because
 * unbind drops its reference to the target and a second call throws.
 */
package belnonix.com.tongliao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belnonix.com.tongliao.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * ButterKnife's findRequiredViewAsType fails with an exception naming the quoted field if the id
   * is absent from the source view or the view is not of the given class, so a layout missing any
   * of these thirteen views cannot be bound.
   */
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgetpassword, "field 'tvForgetPassword'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.linearPhone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linearPhone'", LinearLayout.class);
    target.linearPsd = Utils.findRequiredViewAsType(source, R.id.linear_psd, "field 'linearPsd'", LinearLayout.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", RelativeLayout.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.togglePwd = Utils.findRequiredViewAsType(source, R.id.togglePwd, "field 'togglePwd'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the "still bound" flag, so a repeated unbind throws here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editPhone = null;
    target.editPassword = null;
    target.btnLogin = null;
    target.tvForgetPassword = null;
    target.layoutHead = null;
    target.logo = null;
    target.linearPhone = null;
    target.linearPsd = null;
    target.layoutInput = null;
    target.tvRegister = null;
    target.ivBack = null;
    target.ivClose = null;
    target.togglePwd = null;

    // Dropping the target makes this binding unusable afterwards and lets the activity be
    // collected even if the binding object lives on.
    this.target = null;
  }
}
