/*
 * Generated ButterKnife binder for UserFeedbackPreviewActivity: the constructor fills its five
 * view fields from the given root view, and unbind clears them. Each lookup is required, so a
 * missing id or a view of another class makes the constructor throw.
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

public class UserFeedbackPreviewActivity_ViewBinding<T extends UserFeedbackPreviewActivity> implements Unbinder {
  protected T target;

  public UserFeedbackPreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Unlike the list screen, this back button is found under the lowercase id im_back.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
    target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_Feedback_content, "field 'tvFeedbackContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tvReplyContext = Utils.findRequiredViewAsType(source, R.id.tv_reply_context, "field 'tvReplyContext'", TextView.class);
    target.rlFeedbackReply = Utils.findRequiredViewAsType(source, R.id.rl_feedback_reply, "field 'rlFeedbackReply'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imBack = null;
    target.tvFeedbackContent = null;
    target.mRecyclerView = null;
    target.tvReplyContext = null;
    target.rlFeedbackReply = null;

    // Clearing target is what makes a later unbind call throw.
    this.target = null;
  }
}
