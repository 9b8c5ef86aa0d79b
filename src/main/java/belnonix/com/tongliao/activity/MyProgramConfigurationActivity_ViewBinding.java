/*
 * The constructor finds each view by id in source and stores it in target's fields. unbind() sets
 * those fields back to null, so the screen holds no views once it is torn down.
 */
package belnonix.com.tongliao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belnonix.com.tongliao.R;

/**
 * Binds MyProgramConfigurationActivity's grid and its two buttons, and clears them on unbind().
 */
public class MyProgramConfigurationActivity_ViewBinding<T extends MyProgramConfigurationActivity> implements Unbinder {
  protected T target;

  public MyProgramConfigurationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This throws when the id is missing or the view is of another type, so the layout must hold
    // all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", Button.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.list = null;
    target.grid = null;

    this.target = null;
  }
}
