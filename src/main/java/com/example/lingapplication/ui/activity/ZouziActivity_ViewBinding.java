/*
 * Connects ZouziActivity's annotated fields and its onClick method to the views of its layout. The
 * constructor finds each required view under the source view and casts it into the matching
 * activity field. For the eight clickable views it also keeps a reference and installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind undoes this by clearing the
 * activity fields, then detaching and dropping the listeners. A null target marks the bindings as
 * cleared, so each instance can be unbound only once.
 */
package com.example.lingapplication.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lingapplication.R;
import com.example.lingapplication.widget.JustifyTextView;

public class ZouziActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, where it also serves as the already-cleared flag.
   */
  private ZouziActivity target;

  /**
   * These references are kept separately because unbind nulls the activity's fields before it
   * removes the listeners from these views.
   */
  private View zouziZuClickView;
  private View zouziMaClickView;
  private View zouziJiangClickView;
  private View zouziShiClickView;
  private View zouziPaoClickView;
  private View zouziCheClickView;
  private View zouziXiangClickView;
  private View zouziBackClickView;

  /**
   * Uses the window's decor view as the lookup root, so the search covers the activity's whole
   * view tree.
   */
  public ZouziActivity_ViewBinding(ZouziActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZouziActivity_ViewBinding(final ZouziActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and this
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.zouzi_zu, "field 'zouzi_zu' and method 'onClick'");
    // castView confirms the view is an ImageView and reports the field name in its error if it is
    // not.
    target.zouzi_zu = Utils.castView(view, R.id.zouzi_zu, "field 'zouzi_zu'", ImageView.class);
    zouziZuClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which passes
    // the clicked view to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zouzi_ma, "field 'zouzi_ma' and method 'onClick'");
    target.zouzi_ma = Utils.castView(view, R.id.zouzi_ma, "field 'zouzi_ma'", ImageView.class);
    zouziMaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zouzi_jiang, "field 'zouzi_jiang' and method 'onClick'");
    target.zouzi_jiang = Utils.castView(view, R.id.zouzi_jiang, "field 'zouzi_jiang'", ImageView.class);
    zouziJiangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zouzi_shi, "field 'zouzi_shi' and method 'onClick'");
    target.zouzi_shi = Utils.castView(view, R.id.zouzi_shi, "field 'zouzi_shi'", ImageView.class);
    zouziShiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zouzi_pao, "field 'zouzi_pao' and method 'onClick'");
    target.zouzi_pao = Utils.castView(view, R.id.zouzi_pao, "field 'zouzi_pao'", ImageView.class);
    zouziPaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zouzi_che, "field 'zouzi_che' and method 'onClick'");
    target.zouzi_che = Utils.castView(view, R.id.zouzi_che, "field 'zouzi_che'", ImageView.class);
    zouziCheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zouzi_xiang, "field 'zouzi_xiang' and method 'onClick'");
    target.zouzi_xiang = Utils.castView(view, R.id.zouzi_xiang, "field 'zouzi_xiang'", ImageView.class);
    zouziXiangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_des has no click handler, so only its field is assigned and no view reference is kept.
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", JustifyTextView.class);
    view = Utils.findRequiredView(source, R.id.zouzi_back, "field 'zouzi_back' and method 'onClick'");
    target.zouzi_back = Utils.castView(view, R.id.zouzi_back, "field 'zouzi_back'", LinearLayout.class);
    zouziBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reads and nulls target first so a second call fails fast with the exception below. It then
   * nulls the activity fields and finally removes each click listener, so the views stop holding
   * the anonymous listeners that refer to the activity.
   */
  @Override
  public void unbind() {
    ZouziActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zouzi_zu = null;
    target.zouzi_ma = null;
    target.zouzi_jiang = null;
    target.zouzi_shi = null;
    target.zouzi_pao = null;
    target.zouzi_che = null;
    target.zouzi_xiang = null;
    target.tv_des = null;
    target.zouzi_back = null;

    zouziZuClickView.setOnClickListener(null);
    zouziZuClickView = null;
    zouziMaClickView.setOnClickListener(null);
    zouziMaClickView = null;
    zouziJiangClickView.setOnClickListener(null);
    zouziJiangClickView = null;
    zouziShiClickView.setOnClickListener(null);
    zouziShiClickView = null;
    zouziPaoClickView.setOnClickListener(null);
    zouziPaoClickView = null;
    zouziCheClickView.setOnClickListener(null);
    zouziCheClickView = null;
    zouziXiangClickView.setOnClickListener(null);
    zouziXiangClickView = null;
    zouziBackClickView.setOnClickListener(null);
    zouziBackClickView = null;
  }
}
