/*
 * Binds the sixteen view fields of an EditBookActivity from the root view given to the
 * constructor, and releases them in unbind. Each lookup goes through Butter Knife's Utils, which
 * throws IllegalStateException if the id is absent or the view is not of the stated class, so the
 * layout must hold every id listed. No click handlers are attached, so unbind only nulls the
 * fields and then its own target.
 */
package com.drateza.booksecher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateza.booksecher.view.MyListView;
import com.facebook.drawee.view.SimpleDraweeView;

import com.drateza.booksecher.R;

/**
 * Assigns the EditBookActivity view fields from the layout, and clears them again on unbind.
 */
public class EditBookActivity_ViewBinding<T extends EditBookActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards marks the binding as spent.
   */
  protected T target;

  @UiThread
  public EditBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted label only feeds the exception message that names the field when a lookup fails.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // tv_name, tv_author and tv_introl are typed EditText, so the layout must use editable views
    // under those ids.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", EditText.class);
    target.tv_introl = Utils.findRequiredViewAsType(source, R.id.tv_introl, "field 'tv_introl'", EditText.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_paixu = Utils.findRequiredViewAsType(source, R.id.tv_paixu, "field 'tv_paixu'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_img must be a SimpleDraweeView and lv_cate the app's MyListView; a plain ImageView or
    // ListView under these ids fails the type check.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", SimpleDraweeView.class);
    target.ll_cate = Utils.findRequiredViewAsType(source, R.id.ll_cate, "field 'll_cate'", LinearLayout.class);
    target.tv_chapter_num = Utils.findRequiredViewAsType(source, R.id.tv_chapter_num, "field 'tv_chapter_num'", TextView.class);
    target.lv_cate = Utils.findRequiredViewAsType(source, R.id.lv_cate, "field 'lv_cate'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so the binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views, and code that reads these
    // fields after unbind sees null.
    target.iv_back = null;
    target.tv_name = null;
    target.pb = null;
    target.tv_author = null;
    target.tv_introl = null;
    target.tv_right = null;
    target.tv_paixu = null;
    target.sv = null;
    target.ll_refresh = null;
    target.ll_source = null;
    target.tv_source = null;
    target.tv_title = null;
    target.iv_img = null;
    target.ll_cate = null;
    target.tv_chapter_num = null;
    target.lv_cate = null;

    // Cleared last, so the null check above can catch a repeated call.
    this.target = null;
  }
}
