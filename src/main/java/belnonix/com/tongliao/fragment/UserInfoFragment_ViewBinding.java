/*
 * Binds the "mine" tab's views by id into UserInfoFragment's fields. The constructor throws if a
 * view is missing or of the wrong type. Unlike the home-tab binding, it attaches no listeners,
 * because UserInfoFragment wires its own clicks in initView. unbind clears every field once and
 * throws if it is called again.
 */
package belnonix.com.tongliao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import belnonix.com.tongliao.R;

public class UserInfoFragment_ViewBinding<T extends UserInfoFragment> implements Unbinder {
  protected T target;

  public UserInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mImMessage = Utils.findRequiredViewAsType(source, R.id.im_message, "field 'mImMessage'", ImageView.class);
    target.mImSetting = Utils.findRequiredViewAsType(source, R.id.im_setting, "field 'mImSetting'", ImageView.class);
    target.mImUserPic = Utils.findRequiredViewAsType(source, R.id.im_user_pic, "field 'mImUserPic'", CircleImageView.class);
    // ll_name is bound to mLlLogin; the fragment's onClick matches it by R.id.ll_name.
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlLogin'", LinearLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mUserinfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_userinfo, "field 'mUserinfoRecyclerView'", RecyclerView.class);
    target.llUserinfo = Utils.findRequiredViewAsType(source, R.id.ll_userinfo, "field 'llUserinfo'", LinearLayout.class);
    target.layoutPerson = Utils.findRequiredViewAsType(source, R.id.layout_person, "field 'layoutPerson'", LinearLayout.class);
    target.layoutSafe = Utils.findRequiredViewAsType(source, R.id.layout_safe, "field 'layoutSafe'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields leaves the fragment holding no views; the fragment calls this after it
    // cancels its pending requests.
    target.mImMessage = null;
    target.mImSetting = null;
    target.mImUserPic = null;
    target.mLlLogin = null;
    target.mTvUserName = null;
    target.mTvRealName = null;
    target.mUserinfoRecyclerView = null;
    target.llUserinfo = null;
    target.layoutPerson = null;
    target.layoutSafe = null;
    target.tvStatus = null;

    this.target = null;
  }
}
