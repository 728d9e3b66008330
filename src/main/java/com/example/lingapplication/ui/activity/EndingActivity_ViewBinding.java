/*
 * Looks up each view EndingActivity binds by id, stores it in the activity's field and sends
 * back-button clicks to the activity's onClick through a debounced listener; unbind clears those
 * fields and the listener. The one-argument constructor searches the window's decor view, so
 * setContentView must have run first. A missing or wrongly typed view makes construction throw,
 * naming the field in the message.
 */
package com.example.lingapplication.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lingapplication.R;

public class EndingActivity_ViewBinding implements Unbinder {
  private EndingActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View view7f090330;

  public EndingActivity_ViewBinding(EndingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EndingActivity_ViewBinding(final EndingActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    view7f090330 = view;
    // The debounced listener ignores further clicks until the main thread posts its reset, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.endingDataView = Utils.findRequiredViewAsType(source, R.id.endingDataView, "field 'endingDataView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EndingActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.imageBack = null;
    target.txtTitle = null;
    target.endingDataView = null;

    view7f090330.setOnClickListener(null);
    view7f090330 = null;
  }
}
