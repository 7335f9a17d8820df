/*
 * Binds the BookSourceManegerActivity's five view fields from its layout and clears them on
 * unbind; no click handlers are set here.
 */
package com.drateza.booksecher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateza.booksecher.R;

/**
 * Assigns the BookSourceManegerActivity view fields from the layout, and clears them again on unbind.
 */
public class BookSourceManegerActivity_ViewBinding<T extends BookSourceManegerActivity> implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds null and throws.
   */
  protected T target;

  @UiThread
  public BookSourceManegerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view is of another type, so the layout must
    // declare iv_back, tv_title, tv_num, tv_add and lv_data.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // With no listeners attached, unbind only has to clear the five fields and the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_num = null;
    target.tv_add = null;
    target.lv_data = null;

    this.target = null;
  }
}
