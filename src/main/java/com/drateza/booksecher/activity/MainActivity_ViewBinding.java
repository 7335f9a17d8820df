/*
 * Binds thirty-two view fields of a MainActivity from its root view and clears them in unbind.
 * They cover an icon image, a model icon and label, seventeen LinearLayout rows, four named
 * TextView and ImageView pairs, the DragLayout and MainContentLayout containers, a FrameLayout
 * container and a name label. No listeners are set here, so this class adds no click handling.
 */
package com.drateza.booksecher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateza.booksecher.view.DragLayout;
import com.drateza.booksecher.view.MainContentLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import com.drateza.booksecher.R;

/**
 * Assigns the MainActivity view fields from the layout, and clears them again on unbind.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    // Stored before any lookup. If a later lookup throws, the fields bound before it stay set on
    // the target.
    this.target = target;

    // iv_icon is typed SimpleDraweeView, so an ordinary ImageView under that id fails the type
    // check.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", SimpleDraweeView.class);
    target.iv_model = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'iv_model'", ImageView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.ll_model = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'll_model'", LinearLayout.class);
    // Seventeen LinearLayout rows follow, each found by an id spelled like its field. The layout
    // must contain all of them, or binding throws.
    target.ll_updata = Utils.findRequiredViewAsType(source, R.id.ll_updata, "field 'll_updata'", LinearLayout.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.ll_local = Utils.findRequiredViewAsType(source, R.id.ll_local, "field 'll_local'", LinearLayout.class);
    target.ll_callback = Utils.findRequiredViewAsType(source, R.id.ll_callback, "field 'll_callback'", LinearLayout.class);
    target.ll_help = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'", LinearLayout.class);
    target.ll_mz = Utils.findRequiredViewAsType(source, R.id.ll_mz, "field 'll_mz'", LinearLayout.class);
    target.ll_theme = Utils.findRequiredViewAsType(source, R.id.ll_theme, "field 'll_theme'", LinearLayout.class);
    target.ll_wifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'll_wifi'", LinearLayout.class);
    target.ll_book = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'll_book'", LinearLayout.class);
    target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    // ll_bookList and ll_book_list are separate ids bound to separate fields; mixing them up binds
    // the wrong row.
    target.ll_bookList = Utils.findRequiredViewAsType(source, R.id.ll_bookList, "field 'll_bookList'", LinearLayout.class);
    target.ll_book_list = Utils.findRequiredViewAsType(source, R.id.ll_book_list, "field 'll_book_list'", LinearLayout.class);
    target.ll_my = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'll_my'", LinearLayout.class);
    target.ll_find = Utils.findRequiredViewAsType(source, R.id.ll_find, "field 'll_find'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    // Text and image views are bound in two groups. The images go find, book, search, my, not the
    // text order of find, book, my, search.
    target.tv_find = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tv_find'", TextView.class);
    target.tv_book = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tv_book'", TextView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.iv_find = Utils.findRequiredViewAsType(source, R.id.iv_find, "field 'iv_find'", ImageView.class);
    target.iv_book = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'iv_book'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.iv_my = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'iv_my'", ImageView.class);
    // mResideLayout and mMainContent use the app's own view classes under ids resideLayout and
    // mainContent, whose style differs from the rest, so check them by id when editing the layout.
    target.mResideLayout = Utils.findRequiredViewAsType(source, R.id.resideLayout, "field 'mResideLayout'", DragLayout.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.mainContent, "field 'mMainContent'", MainContentLayout.class);
    // main_container is typed FrameLayout, the only FrameLayout bound here.
    target.main_container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'main_container'", FrameLayout.class);
    // mTvName binds R.id.tv_name; only the field carries the m prefix.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, so this binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here in the same order. A field added above
    // must also be nulled here, or the activity keeps holding that view.
    target.iv_icon = null;
    target.iv_model = null;
    target.tv_model = null;
    target.ll_model = null;
    target.ll_updata = null;
    target.ll_download = null;
    target.ll_login = null;
    target.ll_local = null;
    target.ll_callback = null;
    target.ll_help = null;
    target.ll_mz = null;
    target.ll_theme = null;
    target.ll_wifi = null;
    target.ll_book = null;
    target.ll_set = null;
    target.ll_bookList = null;
    target.ll_book_list = null;
    target.ll_my = null;
    target.ll_find = null;
    target.ll_search = null;
    target.tv_find = null;
    target.tv_book = null;
    target.tv_my = null;
    target.tv_search = null;
    target.iv_find = null;
    target.iv_book = null;
    target.iv_search = null;
    target.iv_my = null;
    target.mResideLayout = null;
    target.mMainContent = null;
    target.main_container = null;
    target.mTvName = null;

    // Cleared last, so any later call hits the guard.
    this.target = null;
  }
}
