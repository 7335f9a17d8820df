/*
 * Binds an ErrorTTSDialog to its layout. The confirm and cancel views get debounced click
 * listeners that both call onViewClicked with the clicked view. No field of the dialog is
 * assigned; the views are held only by this binding, and unbind detaches them.
 */
package com.drateza.booksecher.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drateza.booksecher.R;

/**
 * Assigns the ErrorTTSDialog view fields from the layout and wires its click handlers, and clears them again on unbind.
 */
public class ErrorTTSDialog_ViewBinding<T extends ErrorTTSDialog> implements Unbinder {
  protected T target;

  private View viewConfirm;
  private View viewCancel;

  @UiThread
  public ErrorTTSDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws when the layout lacks the confirm view, naming the onViewClicked
    // binding in its message.
    viewConfirm = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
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
    // A null target means unbind already ran, so a second call fails instead of dereferencing null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    this.target = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
