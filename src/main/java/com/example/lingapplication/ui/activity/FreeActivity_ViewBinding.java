/*
 * Connects FreeActivity's annotated fields to views in its window and forwards taps on the play
 * button and the video container to FreeActivity.onClick. The constructor looks up every view by
 * id, so each one must exist in the layout. unbind reverses this, nulling the fields and removing
 * both click listeners.
 */
package com.example.lingapplication.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lingapplication.R;

public class FreeActivity_ViewBinding implements Unbinder {
  private FreeActivity target;

  private View video_detail_containerView;

  private View ic_play_btnView;

  /**
   * Searches the activity's decor view, so the binding works only after setContentView has run.
   */
  public FreeActivity_ViewBinding(FreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeActivity_ViewBinding(final FreeActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.linDetails = Utils.findRequiredViewAsType(source, R.id.lin_details, "field 'linDetails'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.execlTitles = Utils.findRequiredViewAsType(source, R.id.execlTitles, "field 'execlTitles'", TextView.class);
    target.up_vote = Utils.findRequiredViewAsType(source, R.id.up_vote, "field 'up_vote'", TextView.class);
    target.txt_show_set_back = Utils.findRequiredViewAsType(source, R.id.txt_show_set_back, "field 'txt_show_set_back'", TextView.class);
    // The view is kept in a field so that unbind can remove the listener it receives here.
    view = Utils.findRequiredView(source, R.id.video_detail_container, "field 'video_detail_container' and method 'onClick'");
    target.video_detail_container = Utils.castView(view, R.id.video_detail_container, "field 'video_detail_container'", RelativeLayout.class);
    video_detail_containerView = view;
    // DebouncingOnClickListener drops a click that comes too soon after one it already handled, so
    // a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.curr_video_img = Utils.findRequiredViewAsType(source, R.id.curr_video_img, "field 'curr_video_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ic_play_btn, "field 'ic_play_btn' and method 'onClick'");
    target.ic_play_btn = Utils.castView(view, R.id.ic_play_btn, "field 'ic_play_btn'", ImageView.class);
    ic_play_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.linDetails = null;
    target.mRecyclerView = null;
    target.execlTitles = null;
    target.up_vote = null;
    target.txt_show_set_back = null;
    target.video_detail_container = null;
    target.curr_video_img = null;
    target.ic_play_btn = null;

    // Removing the listeners drops their references to the old target along with the fields
    // cleared above.
    video_detail_containerView.setOnClickListener(null);
    video_detail_containerView = null;
    ic_play_btnView.setOnClickListener(null);
    ic_play_btnView = null;
  }
}
