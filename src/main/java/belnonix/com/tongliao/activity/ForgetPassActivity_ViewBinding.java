/*
 * Binds ForgetPassActivity's six view fields to the views of its layout and clears them again. The
 * constructor resolves and type-checks each id inside source. unbind sets the fields and the
 * target to null, and a second unbind throws IllegalStateException.
 */
package belnonix.com.tongliao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belnonix.com.tongliao.R;

public class ForgetPassActivity_ViewBinding<T extends ForgetPassActivity> implements Unbinder {
  protected T target;

  public ForgetPassActivity_ViewBinding(T target, View source) {
    this.target = target;

    // im_back and tv_getverification_code use the same ids as ChangePasswordActivity's binding,
    // but each lookup searches only inside source, so the two screens resolve their own views.
    target.mImBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'mImBack'", ImageView.class);
    target.mEtRegisterphonenum = Utils.findRequiredViewAsType(source, R.id.et_registerphonenum, "field 'mEtRegisterphonenum'", EditText.class);
    target.mTvGetverificationCode = Utils.findRequiredViewAsType(source, R.id.tv_getverification_code, "field 'mTvGetverificationCode'", TextView.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImBack = null;
    target.mEtRegisterphonenum = null;
    target.mTvGetverificationCode = null;
    target.mEtVerificationCode = null;
    target.mEtPassword = null;
    target.mBtnConfirm = null;

    this.target = null;
  }
}
