/*
 * Binds the RecyclerView of a NotiActivity to its field when constructed and sets it back to null
 * on unbind; a second unbind throws.
 */
package com.garvirex.mobqrpos.worldline.emi.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvirex.mobqrpos.R;

public class NotiActivity_ViewBinding implements Unbinder {
  private NotiActivity target;

  /**
   * Looks the view up in the activity's window decor view, so the content view must already be set
   * when this runs.
   */
  public NotiActivity_ViewBinding(NotiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotiActivity_ViewBinding(NotiActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
