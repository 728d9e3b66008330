/*
 * Looks up each view FeedBackResultActivity binds by id, assigns it to the activity's field and
 * sends back-button clicks to its onClick through a debounced listener; unbind clears the fields
 * and removes the listener. The one-argument constructor uses the window's decor view as the
 * search root, so the content view must already be set. A view that is missing or of the wrong
 * type makes construction throw with the field named in the message.
 */
package com.example.lingapplication.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lingapplication.R;

public class FeedBackResultActivity_ViewBinding implements Unbinder {
  private FeedBackResultActivity target;

  /**
   * Held so unbind can detach the back button's listener.
   */
  private View view7f090352;

  public FeedBackResultActivity_ViewBinding(FeedBackResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackResultActivity_ViewBinding(final FeedBackResultActivity target, View source) {
    this.target = target;

    View view;
    target.my_topbar = Utils.findRequiredView(source, R.id.my_topbar, "field 'my_topbar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090352 = view;
    // Clicks arriving before the main thread resets the debounce are dropped, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two LinearLayouts are the empty and filled states the activity switches between.
    target.noMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessage'", LinearLayout.class);
    target.dataMessage = Utils.findRequiredViewAsType(source, R.id.data_message, "field 'dataMessage'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_list_rec_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedBackResultActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_topbar = null;
    target.iv_back = null;
    target.noMessage = null;
    target.dataMessage = null;
    target.mRecyclerView = null;

    view7f090352.setOnClickListener(null);
    view7f090352 = null;
  }
}
