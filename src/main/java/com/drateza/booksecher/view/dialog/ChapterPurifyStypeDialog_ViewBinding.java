/*
 * Binds three text views of the purify-style dialog by id and sends clicks on all three to one
 * onViewClicked method, which must tell them apart by the view passed in. The constructor both
 * assigns fields and installs listeners. unbind undoes both, so it must be called once, after
 * construction.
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
 * Assigns the ChapterPurifyStypeDialog view fields from the layout and wires its click handlers, and clears them again on unbind.
 */
public class ChapterPurifyStypeDialog_ViewBinding<T extends ChapterPurifyStypeDialog> implements Unbinder {
  protected T target;

  private View viewTvOrdinary;
  private View viewTvRegular;
  private View viewTvCancel;

  @UiThread
  public ChapterPurifyStypeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvOrdinary = Utils.findRequiredViewAsType(source, R.id.tv_ordinary, "field 'tvOrdinary'", TextView.class);
    target.tvRegular = Utils.findRequiredViewAsType(source, R.id.tv_regular, "field 'tvRegular'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The same view is found a second time as a plain View to hold the listener. The message names
    // the method for the failure report.
    viewTvOrdinary = Utils.findRequiredView(source, R.id.tv_ordinary, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that comes before an earlier one has been let
    // through, so a quick double tap reaches onViewClicked once.
    viewTvOrdinary.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewTvRegular = Utils.findRequiredView(source, R.id.tv_regular, "method 'onViewClicked'");
    viewTvRegular.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrdinary = null;
    target.tvRegular = null;
    target.tvCancel = null;

    // The target is dropped before the listeners are removed. The views are still held in this
    // class's own fields at that point.
    this.target = null;

    // Removing each listener breaks the link from the views back to the target dialog.
    viewTvOrdinary.setOnClickListener(null);
    viewTvOrdinary = null;

    viewTvRegular.setOnClickListener(null);
    viewTvRegular = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
