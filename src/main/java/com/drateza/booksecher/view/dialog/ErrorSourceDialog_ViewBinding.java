/*
 * Binds an ErrorSourceDialog to its inflated layout. The constructor looks up the cancel and
 * confirm views and stores them in the dialog's fields. It routes clicks on both views to one
 * handler, onViewClicked, which tells them apart by the view it is passed. unbind reverses all of
 * this and may run only once.
 */
package com.drateza.booksecher.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drateza.booksecher.R;

/**
 * Assigns the ErrorSourceDialog view fields from the layout and wires its click handlers, and clears them again on unbind.
 */
public class ErrorSourceDialog_ViewBinding<T extends ErrorSourceDialog> implements Unbinder {
  protected T target;

  private View viewConfirm;
  private View viewCancel;

  @UiThread
  public ErrorSourceDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    // The confirm view is looked up a second time under a method description, so a missing view's
    // error names the click binding. It is kept in a field so unbind can detach its listener.
    viewConfirm = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    // Butter Knife's DebouncingOnClickListener ignores a click that comes right after another, so
    // a double tap reaches onViewClicked once.
    viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewCancel = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.confirm = null;

    this.target = null;

    // Removing the listeners stops the views holding the anonymous classes, which reference
    // target.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
