/*
 * Connects RegisterActivity's view fields to the inflated layout and later clears them. The
 * constructor looks each id up under the source view and assigns the typed result straight into
 * the target's package-visible fields. unbind sets every one of them back to null and drops the
 * target, so it can succeed only once.
 */
package belnonix.com.tongliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belnonix.com.tongliao.R;

/**
 * Keeps the bound activity so unbind can clear its fields; the type parameter lets a subclass of
 * RegisterActivity use the same binding.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing or its view has another type, and the quoted
   * field name goes into that error message.
   */
  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // No click listeners are attached here; RegisterActivity sets its own in onCreate.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
    target.tvGetverificationCode = Utils.findRequiredViewAsType(source, R.id.tv_getverification_code, "field 'tvGetverificationCode'", TextView.class);
    target.etRegisterPhonenum = Utils.findRequiredViewAsType(source, R.id.et_registerphonenum, "field 'etRegisterPhonenum'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.btnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_nextstep, "field 'btnNextStep'", Button.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    target.rlUserAgreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
    target.rlRegisterTitle = Utils.findRequiredViewAsType(source, R.id.rl_register_title, "field 'rlRegisterTitle'", RelativeLayout.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'etCompanyCode'", EditText.class);
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'layoutCompany'", LinearLayout.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tvCompanyType'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the last step below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views while the activity object
    // itself may still exist.
    target.imBack = null;
    target.tvGetverificationCode = null;
    target.etRegisterPhonenum = null;
    target.etVerificationCode = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.cbAgree = null;
    target.tvUserAgreement = null;
    target.btnNextStep = null;
    target.etCardNum = null;
    target.etName = null;
    target.layoutType = null;
    target.rlUserAgreement = null;
    target.rlRegisterTitle = null;
    target.etCompanyName = null;
    target.etCompanyCode = null;
    target.layoutCompany = null;
    target.layoutInput = null;
    target.tvType = null;
    target.tvCompanyType = null;

    this.target = null;
  }
}
