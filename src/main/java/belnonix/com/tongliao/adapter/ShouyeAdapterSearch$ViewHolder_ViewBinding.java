/*
 * Connects the search header holder's five fields to their views. The constructor fills the login
 * and register labels, the search layout, the search field and the search icon from the inflated
 * row. unbind sets each field back to null and drops the target, so the row's views are no longer
 * referenced through this binding.
 */
package belnonix.com.tongliao.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belnonix.com.tongliao.R;

public class ShouyeAdapterSearch$ViewHolder_ViewBinding<T extends ShouyeAdapterSearch.ViewHolder> implements Unbinder {
  protected T target;

  public ShouyeAdapterSearch$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view has another type. The
    // quoted field name appears in the error message.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.searchLL = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'searchLL'", LinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'searchIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. After the first call clears target, calling again throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLogin = null;
    target.tvRegister = null;
    target.searchLL = null;
    target.searchEt = null;
    target.searchIv = null;

    this.target = null;
  }
}
