/*
 * Finds the user-info list by id in source and stores it in target's field. unbind() clears both
 * that field and the target reference.
 */
package belnonix.com.tongliao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belnonix.com.tongliao.R;

/**
 * Binds SearchFragment's list from the inflated layout and clears it on unbind().
 */
public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  public SearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the layout lacks this id or the view there is not a RecyclerView.
    target.recyclerviewUserinfo = Utils.findRequiredViewAsType(source, R.id.recyclerview_userinfo, "field 'recyclerviewUserinfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerviewUserinfo = null;

    this.target = null;
  }
}
