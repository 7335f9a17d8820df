/*
 * Binds the CallBackActivity's six view fields from its layout, a MaterialSpinner among them, and
 * clears them on unbind; no click handlers are set here.
 */
package com.drateza.booksecher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import com.drateza.booksecher.R;

/**
 * Assigns the CallBackActivity view fields from the layout, and clears them again on unbind.
 */
public class CallBackActivity_ViewBinding<T extends CallBackActivity> implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  protected T target;

  @UiThread
  public CallBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The layout's nice_spinner must be a MaterialSpinner from the materialspinner library, or
    // binding throws.
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", MaterialSpinner.class);
    // Every lookup in this constructor throws if its id is missing, so all six ids must exist in
    // the layout.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here before it clears anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_submit = null;
    target.et_content = null;
    target.niceSpinner = null;
    target.et_mobile = null;

    this.target = null;
  }
}
