/*
 * Binds the four view fields of a ShouYeFragment to views found by id in its inflated layout, and
 * clears them again on unbind. The fragment must not touch those fields before the constructor
 * runs or after unbind.
 */
package belnonix.com.tongliao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

import belnonix.com.tongliao.R;

public class ShouYeFragment_ViewBinding<T extends ShouYeFragment> implements Unbinder {
  protected T target;

  public ShouYeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.shouye_recyclerView, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.smartRefreshLayout = null;
    target.recyclerview = null;
    target.emptyView = null;

    this.target = null;
  }
}
