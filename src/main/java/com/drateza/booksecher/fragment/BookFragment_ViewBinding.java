/*
 * Assigns seven view fields of BookFragment from the source view and attaches a click listener to
 * the tv_refresh_list view that calls the fragment's onViewClicked. unbind reverses both steps: it
 * nulls the fields and removes the listener, so nothing keeps the fragment alive through its
 * views.
 */
package com.drateza.booksecher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drateza.booksecher.view.refresh.ScrollRefreshRecyclerView;

import com.drateza.booksecher.R;

/**
 * Assigns the BookFragment view fields from the layout and wires its click handlers, and clears them again on unbind.
 */
public class BookFragment_ViewBinding<T extends BookFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so unbind can still detach the listener after those fields
   * are nulled.
   */
  private View viewTvRefreshList;

  @UiThread
  public BookFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.mLyMenu = Utils.findRequiredViewAsType(source, R.id.ly_menu, "field 'mLyMenu'", LinearLayout.class);
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.lv_zhuigeng = Utils.findRequiredViewAsType(source, R.id.lv_zhuigeng, "field 'lv_zhuigeng'", ScrollRefreshRecyclerView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tvRefreshList = Utils.findRequiredViewAsType(source, R.id.tv_refresh_list, "field 'tvRefreshList'", TextView.class);
    // The same view as tvRefreshList, fetched again as a plain View for the click wiring.
    viewTvRefreshList = Utils.findRequiredView(source, R.id.tv_refresh_list, "method 'onViewClicked'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // next main-thread pass, so a fast double tap calls onViewClicked once.
    viewTvRefreshList.setOnClickListener(new DebouncingOnClickListener() {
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

    target.iv_menu = null;
    target.llBg = null;
    target.mLyMenu = null;
    target.mViewBar = null;
    target.lv_zhuigeng = null;
    target.iv_right = null;
    target.tvRefreshList = null;

    this.target = null;

    // Removing the listener drops the anonymous class, and with it that class's captured reference
    // to the fragment.
    viewTvRefreshList.setOnClickListener(null);
    viewTvRefreshList = null;
  }
}
