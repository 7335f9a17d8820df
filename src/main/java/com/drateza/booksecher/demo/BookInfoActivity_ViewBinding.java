/*
 * Fills twenty-nine view fields of BookInfoActivity from the source view when constructed, and
 * sets each back to null in unbind so the activity can be released apart from its views. Lookups
 * are strict: an id absent from the layout, or a view of another class than the field expects,
 * throws in the constructor with the field name in the message. Any field added to the constructor
 * must also be cleared in unbind, or it keeps its view after unbinding.
 */
package com.drateza.booksecher.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateza.booksecher.view.MyListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import com.drateza.booksecher.R;

/**
 * Assigns the BookInfoActivity view fields from the layout, and clears them again on unbind.
 */
public class BookInfoActivity_ViewBinding<T extends BookInfoActivity> implements Unbinder {
  /**
   * Holds the activity between bind and unbind; unbind uses its null state to detect a repeated
   * call.
   */
  protected T target;

  @UiThread
  public BookInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Here and for iv_share the field names differ from the ids: iv_edit gets the view with id
    // iv_right_1 and iv_share the one with iv_right_2. Renaming an id, or swapping the two buttons
    // in the layout, changes which field gets which view.
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_right_1, "field 'iv_edit'", ImageView.class);
    target.iv_set = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
    // SimpleDraweeView is the Fresco image view; the type check fails if the layout uses a plain
    // ImageView for iv_img.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_updata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tv_updata'", TextView.class);
    target.tv_paixu = Utils.findRequiredViewAsType(source, R.id.tv_paixu, "field 'tv_paixu'", TextView.class);
    target.lv_cate = Utils.findRequiredViewAsType(source, R.id.lv_cate, "field 'lv_cate'", MyListView.class);
    target.ll_add_book = Utils.findRequiredViewAsType(source, R.id.ll_add_book, "field 'll_add_book'", LinearLayout.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.ll_zhuigeng = Utils.findRequiredViewAsType(source, R.id.ll_zhuigeng, "field 'll_zhuigeng'", LinearLayout.class);
    target.tv_zhuigeng = Utils.findRequiredViewAsType(source, R.id.tv_zhuigeng, "field 'tv_zhuigeng'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_newChapter = Utils.findRequiredViewAsType(source, R.id.tv_newChapter, "field 'tv_newChapter'", TextView.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tv_chapter_num = Utils.findRequiredViewAsType(source, R.id.tv_chapter_num, "field 'tv_chapter_num'", TextView.class);
    target.pb_top = Utils.findRequiredViewAsType(source, R.id.pb_top, "field 'pb_top'", ProgressBar.class);
    target.tv_add_book = Utils.findRequiredViewAsType(source, R.id.tv_add_book, "field 'tv_add_book'", TextView.class);
    target.ll_read = Utils.findRequiredViewAsType(source, R.id.ll_read, "field 'll_read'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.tv_source_num = Utils.findRequiredViewAsType(source, R.id.tv_source_num, "field 'tv_source_num'", TextView.class);
    // Looked up without a type, so any View class is accepted for view_bar and no cast is checked.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    // expTv is the outer ExpandableTextView. The next two lookups take its inner text view and
    // toggle button by the ids expandable_text and expand_collapse, which that widget itself looks
    // up, so those ids cannot be renamed in the layout.
    target.expTv = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expTv'", ExpandableTextView.class);
    target.tv_introl = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'tv_introl'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'iv_share'", ImageView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.iv_edit = null;
    target.iv_set = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_author = null;
    target.tv_updata = null;
    target.tv_paixu = null;
    target.lv_cate = null;
    target.ll_add_book = null;
    target.tv_source = null;
    target.ll_zhuigeng = null;
    target.tv_zhuigeng = null;
    target.tv_refresh = null;
    target.tv_newChapter = null;
    target.ll_refresh = null;
    target.pb = null;
    target.tv_chapter_num = null;
    target.pb_top = null;
    target.tv_add_book = null;
    target.ll_read = null;
    target.sv = null;
    target.tv_source_num = null;
    target.mViewBar = null;
    target.expTv = null;
    target.tv_introl = null;
    target.expandCollapse = null;
    target.iv_share = null;
    target.bannerContainer = null;

    // Cleared last, after every field, so a later unbind call hits the check above.
    this.target = null;
  }
}
