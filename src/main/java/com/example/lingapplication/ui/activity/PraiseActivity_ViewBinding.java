/*
 * Binds PraiseActivity's six annotated views to its fields and routes clicks on imageBack,
 * linPraise and dialogDownload to its onClick. All binding happens in the constructor. unbind
 * clears the fields and listeners so that the activity no longer holds the views.
 */
package com.example.lingapplication.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lingapplication.R;

public class PraiseActivity_ViewBinding implements Unbinder {
  private PraiseActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f090330;

  private View view7f0905b7;

  private View view7f0902bb;

  public PraiseActivity_ViewBinding(PraiseActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PraiseActivity_ViewBinding(final PraiseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string goes into the
    // message.
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    view7f090330 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPraise, "field 'linPraise' and method 'onClick'");
    target.linPraise = Utils.castView(view, R.id.linPraise, "field 'linPraise'", LinearLayout.class);
    view7f0905b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qq_qrcode = Utils.findRequiredViewAsType(source, R.id.qq_qrcode, "field 'qq_qrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialogDownload, "field 'dialogDownload' and method 'onClick'");
    target.dialogDownload = Utils.castView(view, R.id.dialogDownload, "field 'dialogDownload'", LinearLayout.class);
    view7f0902bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_result = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layout_result'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PraiseActivity target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.imageBack = null;
    target.linPraise = null;
    target.qq_qrcode = null;
    target.dialogDownload = null;
    target.layout_result = null;

    // Removing the listeners drops their references to the activity.
    view7f090330.setOnClickListener(null);
    view7f090330 = null;
    view7f0905b7.setOnClickListener(null);
    view7f0905b7 = null;
    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
  }
}
