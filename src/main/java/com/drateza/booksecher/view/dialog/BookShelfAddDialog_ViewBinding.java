/*
 * Looks up the cancel and confirm text views and the keyword field in a source view and assigns
 * them to the dialog's fields. unbind nulls the same fields. findRequiredViewAsType fails when an
 * id is missing or has the wrong type, and the string names the field in that failure.
 */
package com.drateza.booksecher.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateza.booksecher.R;

/**
 * Assigns the BookShelfAddDialog view fields from the layout, and clears them again on unbind.
 */
public class BookShelfAddDialog_ViewBinding<T extends BookShelfAddDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BookShelfAddDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.tvSure = null;
    target.etKeyword = null;

    this.target = null;
  }
}
