/*
 * Generated ButterKnife binder that looks up the nine view fields of UserInfoActivity in the
 * inflated layout and clears them on unbind. Every lookup uses findRequiredViewAsType, so the
 * layout must contain each id with a view of the stated class, or binding throws when the activity
 * calls ButterKnife.bind.
 */
package belnonix.com.tongliao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belnonix.com.tongliao.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  public UserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These references are what onCreate and onResume in UserInfoActivity use; they are valid only
    // between this constructor and unbind.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
    target.recyclerViewUserinfo = Utils.findRequiredViewAsType(source, R.id.recyclerview_userinfo, "field 'recyclerViewUserinfo'", RecyclerView.class);
    target.mRlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'mRlNickname'", RelativeLayout.class);
    target.mTvNicknameValue = Utils.findRequiredViewAsType(source, R.id.tv_nickname_value, "field 'mTvNicknameValue'", TextView.class);
    target.mTvNameValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'mTvNameValue'", TextView.class);
    target.mTvIdcardValue = Utils.findRequiredViewAsType(source, R.id.tv_idcard_value, "field 'mTvIdcardValue'", TextView.class);
    target.mTvMobilenumValue = Utils.findRequiredViewAsType(source, R.id.tv_mobilenum_value, "field 'mTvMobilenumValue'", TextView.class);
    target.mTvGenderValue = Utils.findRequiredViewAsType(source, R.id.tv_gender_value, "field 'mTvGenderValue'", TextView.class);
    target.tvRenzhengValue = Utils.findRequiredViewAsType(source, R.id.tv_renzheng_value, "field 'tvRenzhengValue'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the null check and the field clearing use the same reference; a
    // repeated unbind finds it null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imBack = null;
    target.recyclerViewUserinfo = null;
    target.mRlNickname = null;
    target.mTvNicknameValue = null;
    target.mTvNameValue = null;
    target.mTvIdcardValue = null;
    target.mTvMobilenumValue = null;
    target.mTvGenderValue = null;
    target.tvRenzhengValue = null;

    this.target = null;
  }
}
