/*
 * Binds the home-tab fragment's views by id into its fields, and sends clicks on four of those
 * views to the fragment's single onViewClicked handler. The constructor looks up each view and
 * throws if a required view is missing or of the wrong type. It also keeps its own reference to
 * each clickable view. unbind may run only once: it clears the fragment's fields, removes the
 * listeners through those kept references and drops the target.
 */
package belnonix.com.tongliao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import belnonix.com.tongliao.R;

public class ShouYeWinManFragment_ViewBinding<T extends ShouYeWinManFragment> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can remove the click listener after the fragment's own field has already
   * been set to null.
   */
  private View etSearchViewRef;

  private View tvLoginViewRef;

  private View tvRegisterViewRef;

  private View ivSearchViewRef;

  public ShouYeWinManFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Reused for each clickable view: it is found as a plain View, cast into the typed field,
    // stored for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchViewRef = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before it calls doClick. All
    // four listeners call the same onViewClicked with the clicked view, so the handler must tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchViewRef = view;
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
    // The target is set to null at the end of this method, so a second call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartRefreshLayout = null;
    target.recyclerview = null;
    target.etSearch = null;
    target.layoutSearch = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.ivSearch = null;

    // Listeners are removed through the stored references because the target's matching fields
    // were cleared just above.
    etSearchViewRef.setOnClickListener(null);
    etSearchViewRef = null;
    tvLoginViewRef.setOnClickListener(null);
    tvLoginViewRef = null;
    tvRegisterViewRef.setOnClickListener(null);
    tvRegisterViewRef = null;
    ivSearchViewRef.setOnClickListener(null);
    ivSearchViewRef = null;

    this.target = null;
  }
}
