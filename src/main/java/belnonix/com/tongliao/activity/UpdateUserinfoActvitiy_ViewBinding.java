/*
 * Assigns UpdateUserinfoActvitiy's four view fields from the layout when ButterKnife.bind runs,
 * and throws if an id is missing or the view has the wrong type. unbind nulls the fields and the
 * target, and throws if called again. The activity sets its own listeners.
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

public class UpdateUserinfoActvitiy_ViewBinding<T extends UpdateUserinfoActvitiy> implements Unbinder {
  protected T target;

  public UpdateUserinfoActvitiy_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvUserinfoKey = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_key, "field 'mTvUserinfoKey'", TextView.class);
    target.mEtUserinfoValue = Utils.findRequiredViewAsType(source, R.id.et_userinfo_value, "field 'mEtUserinfoValue'", EditText.class);
    target.mBtUpload = Utils.findRequiredViewAsType(source, R.id.bt_upload, "field 'mBtUpload'", Button.class);
    target.mImback = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'mImback'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserinfoKey = null;
    target.mEtUserinfoValue = null;
    target.mBtUpload = null;
    target.mImback = null;

    this.target = null;
  }
}
