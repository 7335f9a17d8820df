/*
 * Looks up seven views in the given source view and assigns them straight into the activity's
 * fields on construction, then nulls the same fields in unbind so the activity stops holding views
 * after teardown. Each lookup is required: a missing id, or a view of another class, makes the
 * constructor throw with the field named in the message.
 */
package com.drateza.booksecher.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateza.booksecher.R;

/**
 * Assigns the AllSearchActivity view fields from the layout, and clears them again on unbind.
 */
public class AllSearchActivity_ViewBinding<T extends AllSearchActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind; a non-null value means the bindings are still live.
   */
  protected T target;

  @UiThread
  public AllSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_right = null;
    target.tv_title = null;
    target.tv_num = null;
    target.tv_search = null;
    target.lv_data = null;
    target.pb = null;

    this.target = null;
  }
}
