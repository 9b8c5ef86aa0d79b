/*
 * Connects UpdatePhoneActivity's layout to its fields and its click handler. The constructor looks
 * up each required view and casts it to the field's type. For the back icon, the code link and the
 * confirm button, it also attaches a debouncing listener that forwards to onViewClicked. Those
 * three views are kept in their own fields so unbind can detach the listeners after nulling the
 * activity's fields. unbind may run once; a second call throws.
 */
package belnonix.com.tongliao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import belnonix.com.tongliao.R;

public class UpdatePhoneActivity_ViewBinding<T extends UpdatePhoneActivity> implements Unbinder {
  protected T target;

  /**
   * This view is held apart from target's fields so unbind can still remove its listener after
   * those fields are set to null.
   */
  private View imBackClickView;

  private View tvGetverificationCodeClickView;

  private View btnConfirmClickView;

  public UpdatePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then throws if the view is not an
    // ImageView. Doing the lookup and the cast as two steps keeps the same View available for both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // reset, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so this callback can reach the activity, and onViewClicked then picks
        // its branch by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.rlForgetpasswordTitle = Utils.findRequiredViewAsType(source, R.id.rl_forgetpassword_title, "field 'rlForgetpasswordTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_getverification_code, "field 'tvGetverificationCode' and method 'onViewClicked'");
    target.tvGetverificationCode = Utils.castView(view, R.id.tv_getverification_code, "field 'tvGetverificationCode'", TextView.class);
    tvGetverificationCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterphonenum = Utils.findRequiredViewAsType(source, R.id.et_registerphonenum, "field 'etRegisterphonenum'", EditText.class);
    target.rlRegisterPhone = Utils.findRequiredViewAsType(source, R.id.rl_register_phone, "field 'rlRegisterPhone'", LinearLayout.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imBack = null;
    target.rlForgetpasswordTitle = null;
    target.tvGetverificationCode = null;
    target.etRegisterphonenum = null;
    target.rlRegisterPhone = null;
    target.etVerificationCode = null;
    target.btnConfirm = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    tvGetverificationCodeClickView.setOnClickListener(null);
    tvGetverificationCodeClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;

    this.target = null;
  }
}
