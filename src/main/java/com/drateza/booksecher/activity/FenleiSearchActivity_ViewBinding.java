/*
 * Binds ten view fields of a FenleiSearchActivity, among them a SmartRefreshLayout and a
 * RecyclerView, and makes the back image call onViewClicked. unbind nulls the fields, then the
 * stored target, and finally detaches and drops the click view. A second unbind throws
 * IllegalStateException.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.drateza.booksecher.R;

/**
 * Assigns the FenleiSearchActivity view fields from the layout and wires its click handlers, and clears them again on unbind.
 */
public class FenleiSearchActivity_ViewBinding<T extends FenleiSearchActivity> implements Unbinder {
  protected T target;

  /**
   * The iv_back view kept for listener removal in unbind; it is the same view as target.ivBack.
   */
  private View viewIvBack;

  @UiThread
  public FenleiSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right_1, "field 'ivRight1'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'ivRight2'", ImageView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Looks up R.id.recylerview. The field name differs from the id, so a change to the id must be
    // made here too.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // findRequiredView with no type returns a plain View, so any view class is accepted under
    // status_bar_view.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The listener captures the final target parameter, not this.target, so it keeps calling the
    // activity until unbind removes it.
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
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.ivBack = null;
    target.ivRight1 = null;
    target.ivRight2 = null;
    target.llBg = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvAddress = null;
    target.statusBarView = null;

    this.target = null;

    // viewIvBack is still set here because only target was nulled above, so this step must stay
    // after that check and not before it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
