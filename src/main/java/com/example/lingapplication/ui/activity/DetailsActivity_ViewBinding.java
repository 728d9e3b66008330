/*
 * Binds DetailsActivity's view fields and click handlers to views found under a given root, and
 * clears them again in unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and wires video_detail_container and ic_play_btn to the activity's onClick. Those
 * two views are also kept in fields so that unbind can remove their listeners.
 */
package com.example.lingapplication.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lingapplication.R;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  private View view7f090aef;

  private View view7f090324;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // With only an activity, lookups start from the window's decor view, which holds the content
    // set by setContentView. Binding therefore has to follow that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the message string
    // names the field for that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.linDetails = Utils.findRequiredViewAsType(source, R.id.lin_details, "field 'linDetails'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.execlTitles = Utils.findRequiredViewAsType(source, R.id.execlTitles, "field 'execlTitles'", TextView.class);
    target.up_vote = Utils.findRequiredViewAsType(source, R.id.up_vote, "field 'up_vote'", TextView.class);
    target.txt_show_set_back = Utils.findRequiredViewAsType(source, R.id.txt_show_set_back, "field 'txt_show_set_back'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_detail_container, "field 'video_detail_container' and method 'onClick'");
    target.video_detail_container = Utils.castView(view, R.id.video_detail_container, "field 'video_detail_container'", RelativeLayout.class);
    view7f090aef = view;
    // DebouncingOnClickListener drops quick repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.curr_video_img = Utils.findRequiredViewAsType(source, R.id.curr_video_img, "field 'curr_video_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ic_play_btn, "field 'ic_play_btn' and method 'onClick'");
    target.ic_play_btn = Utils.castView(view, R.id.ic_play_btn, "field 'ic_play_btn'", ImageView.class);
    view7f090324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    // A second unbind throws, because target is cleared by the first one.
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

    // Removing the listeners stops these views from calling into the activity after unbind.
    view7f090aef.setOnClickListener(null);
    view7f090aef = null;
    view7f090324.setOnClickListener(null);
    view7f090324 = null;
  }
}
