/*
 * Binds the replace dialog's two text fields, two radio buttons with their group, and its cancel
 * and confirm views, then routes clicks on cancel and confirm to onViewClicked. Only those two
 * views get listeners; the radio buttons are bound as fields and get no handlers here. unbind
 * clears the seven fields and both listeners, and throws if it is run twice.
 */
package com.drateza.booksecher.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drateza.booksecher.R;

/**
 * Assigns the ChapterReplaceDialog view fields from the layout and wires its click handlers, and clears them again on unbind.
 */
public class ChapterReplaceDialog_ViewBinding<T extends ChapterReplaceDialog> implements Unbinder {
  protected T target;

  private View viewCancel;
  private View viewConfirm;

  @UiThread
  public ChapterReplaceDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.edtNewContent = Utils.findRequiredViewAsType(source, R.id.edt_new_content, "field 'edtNewContent'", EditText.class);
    target.rbFive = Utils.findRequiredViewAsType(source, R.id.rb_five, "field 'rbFive'", RadioButton.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // cancel and confirm are bound twice: as TextView fields for the dialog, and as plain views
    // held here so that unbind can remove their listeners.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    viewCancel = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    // Both listeners call the same method with the clicked view, so onViewClicked must branch on
    // the view or its id.
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewConfirm = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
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
    // Guards against a second unbind. target is nulled below, so a repeat call throws here before
    // it reaches the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtContent = null;
    target.edtNewContent = null;
    target.rbFive = null;
    target.rbAll = null;
    target.rg = null;
    target.cancel = null;
    target.confirm = null;

    this.target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
