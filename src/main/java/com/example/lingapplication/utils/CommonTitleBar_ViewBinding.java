/*
 * Attaches CommonTitleBar's views the way ButterKnife does. The constructor looks up each view by
 * id, writes it into the target's field and installs a click listener. unbind reverses this by
 * clearing the fields and the listener. unbind may run only once, because it nulls the stored
 * target and throws on a second call.
 */
package com.example.lingapplication.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lingapplication.R;

/**
 * Binds CommonTitleBar's three views from view_common_title_bar and routes arrow_view clicks to
 * onViewClicked.
 */
public class CommonTitleBar_ViewBinding implements Unbinder {
  private CommonTitleBar target;

  /**
   * The arrow view is kept here only so that unbind can detach its click listener.
   */
  private View viewArrow;

  public CommonTitleBar_ViewBinding(CommonTitleBar target) {
    // A view binds against itself as the source.
    this(target, target);
  }

  public CommonTitleBar_ViewBinding(final CommonTitleBar target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.arrow_view, "field 'arrowView' and method 'onViewClicked'");
    target.arrowView = Utils.castView(view, R.id.arrow_view, "field 'arrowView'", ImageView.class);
    viewArrow = view;
    // The debouncing listener filters out rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonTitleBar target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.arrowView = null;
    target.titleView = null;

    viewArrow.setOnClickListener(null);
    viewArrow = null;
  }
}
