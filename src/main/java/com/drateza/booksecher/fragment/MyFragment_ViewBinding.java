/*
 * Looks up each MyFragment view field in the inflated layout by its resource id and assigns it,
 * checking its type. unbind() sets every field to null again and forgets the target. A binding can
 * be unbound only once, and the fields are usable only between construction and unbind.
 */
package com.drateza.booksecher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import com.drateza.booksecher.R;

/**
 * Assigns the MyFragment view fields from the layout, and clears them again on unbind.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null value is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws an IllegalStateException naming the field when
    // the id is missing from the layout or the view has a different class, so a layout change
    // shows up here at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", SimpleDraweeView.class);
    target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    target.ll_callback = Utils.findRequiredViewAsType(source, R.id.ll_callback, "field 'll_callback'", LinearLayout.class);
    target.ll_help = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'", LinearLayout.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", ToggleButton.class);
    target.ll_read = Utils.findRequiredViewAsType(source, R.id.ll_read, "field 'll_read'", LinearLayout.class);
    target.ll_mz = Utils.findRequiredViewAsType(source, R.id.ll_mz, "field 'll_mz'", LinearLayout.class);
    target.ll_ql = Utils.findRequiredViewAsType(source, R.id.ll_ql, "field 'll_ql'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.rl_login = null;
    target.ll_login = null;
    target.tv_wx = null;
    target.tv_qq = null;
    target.tv_name = null;
    target.iv_icon = null;
    target.ll_set = null;
    target.ll_callback = null;
    target.ll_help = null;
    target.tb = null;
    target.ll_read = null;
    target.ll_mz = null;
    target.ll_ql = null;

    // Dropping the reference lets the fragment be collected and marks this binding as spent.
    this.target = null;
  }
}
