/*
 * Sets MainActivity's annotated view fields from a root view, and clears them again in unbind.
 */
package com.example.lingapplication;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lingapplication.widget.MyViewPager;

/**
 * 主页控件绑定
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View view) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
    target.index_vp_fragment_list_top = Utils.findRequiredViewAsType(view, R.id.index_vp_fragment_list_top, "field 'index_vp_fragment_list_top'", MyViewPager.class);
    target.bottom_linear1 = Utils.findRequiredViewAsType(view, R.id.bottom_linear1, "field 'bottom_linear1'", LinearLayout.class);
    target.bottom_linear2 = Utils.findRequiredViewAsType(view, R.id.bottom_linear2, "field 'bottom_linear2'", LinearLayout.class);
    target.bottom_linear3 = Utils.findRequiredViewAsType(view, R.id.bottom_linear3, "field 'bottom_linear3'", LinearLayout.class);
    target.bottom_linear4 = Utils.findRequiredViewAsType(view, R.id.bottom_linear4, "field 'bottom_linear4'", LinearLayout.class);
    target.bottom_linear5 = Utils.findRequiredViewAsType(view, R.id.bottom_linear5, "field 'bottom_linear5'", LinearLayout.class);
    target.main_view =  Utils.findRequiredViewAsType(view, R.id.main_view, "field 'main_view'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled before the fields, so a second unbind call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.index_vp_fragment_list_top = null;
    target.bottom_linear1 = null;
    target.bottom_linear2 = null;
    target.bottom_linear3 = null;
    target.bottom_linear4 = null;
    target.bottom_linear5 = null;
    target.main_view = null;
  }
}
