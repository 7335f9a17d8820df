/*
 * Binds six view fields of a HomeZhuiGengActivity and sends clicks on the back image to
 * onViewClicked, with repeat clicks debounced. unbind clears the fields and the stored target
 * first, then removes the click listener. A second call throws IllegalStateException.
 */
package com.drateza.booksecher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drateza.booksecher.R;

/**
 * Assigns the HomeZhuiGengActivity view fields from the layout and wires its click handlers, and clears them again on unbind.
 */
public class HomeZhuiGengActivity_ViewBinding<T extends HomeZhuiGengActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  @UiThread
  public HomeZhuiGengActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // mTvtitle is bound to R.id.tv_title. The field name does not follow the id, so search by id
    // when changing the layout.
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvtitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
    // statusBarView is taken as a plain View, so its class in the layout is not checked.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // A second lookup of R.id.iv_back, the same view as ivBack, kept in viewIvBack so unbind can
    // detach the listener.
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.mTvtitle = null;
    target.tvState = null;
    target.llBg = null;
    target.mRecyclerView = null;
    target.statusBarView = null;

    this.target = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
