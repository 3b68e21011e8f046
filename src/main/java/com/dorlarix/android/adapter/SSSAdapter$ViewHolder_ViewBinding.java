/*
 * Wires a SSSAdapter.ViewHolder to its row views. The constructor looks up each required view by
 * id and casts it into the holder's field, and gives the title a debounced click listener that
 * calls expandAndCollapse. unbind reverses this only once: it nulls the fields and detaches the
 * listener, and a second call throws IllegalStateException.
 */
package com.dorlarix.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.android.R;

public class SSSAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SSSAdapter.ViewHolder target;

  /**
   * Keeps the title view so unbind can still remove its click listener after the holder's fields
   * are cleared.
   */
  private View view2131296698;

  @UiThread
  public SSSAdapter$ViewHolder_ViewBinding(final SSSAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source, and the description names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'expandAndCollapse'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expandAndCollapse();
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.icExpandCollapse = Utils.findRequiredViewAsType(source, R.id.ic_expand_collapse, "field 'icExpandCollapse'", ImageView.class);
    target.content_cardView = Utils.findRequiredViewAsType(source, R.id.content_cardView, "field 'content_cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SSSAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above instead of reaching the
    // cleared views.
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.icExpandCollapse = null;
    target.content_cardView = null;

    view2131296698.setOnClickListener(null);
    view2131296698 = null;
  }
}
