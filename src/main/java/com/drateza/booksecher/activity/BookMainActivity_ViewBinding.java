/*
 * Binds the BookMainActivity's twenty-one view fields from its layout and sets click handlers on
 * eleven of those views. Every handler calls the same onViewClicked(View) and passes the clicked
 * view, so the activity tells the targets apart by view id. Each clickable view is looked up a
 * second time and kept in its own field here, so that unbind can remove its listener after
 * clearing the activity's fields. unbind may run only once, since a second call finds target null
 * and throws.
 */
package com.drateza.booksecher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.drateza.booksecher.R;

/**
 * Assigns the BookMainActivity view fields from the layout and wires its click handlers, and clears them again on unbind.
 */
public class BookMainActivity_ViewBinding<T extends BookMainActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  protected T target;

  /**
   * Each of these eleven fields holds one view that got a click listener in the constructor;
   * unbind detaches the listener and clears the field.
   */
  private View viewLlLogin;
  private View viewLlBook;
  private View viewLlBookshelf;
  private View viewLlHabit;
  private View viewLlLocal;
  private View viewLlReadingRecord;
  private View viewLlUpdate;
  private View viewLlDisclaimer;
  private View viewLlSet;
  private View viewLyMenu;
  private View viewIvRight;

  @UiThread
  public BookMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The layout id is spelled "recylerview"; a field must use the id exactly as the layout
    // declares it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.llHabit = Utils.findRequiredViewAsType(source, R.id.ll_habit, "field 'llHabit'", LinearLayout.class);
    target.llLocal = Utils.findRequiredViewAsType(source, R.id.ll_local, "field 'llLocal'", LinearLayout.class);
    target.llReadingRecord = Utils.findRequiredViewAsType(source, R.id.ll_reading_record, "field 'llReadingRecord'", LinearLayout.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    target.llDisclaimer = Utils.findRequiredViewAsType(source, R.id.ll_disclaimer, "field 'llDisclaimer'", LinearLayout.class);
    target.llSet = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    target.lyMenu = Utils.findRequiredViewAsType(source, R.id.ly_menu, "field 'lyMenu'", LinearLayout.class);
    // The drawer comes from the layout id dl_left.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_left, "field 'mDrawerLayout'", DrawerLayout.class);
    // ivMenu is bound as a TextView, so the view with id iv_menu in the layout must be a TextView
    // or a subclass of it, or binding throws.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // Bound as a plain View, so any view type works for status_bar_view.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // A Fresco SimpleDraweeView, so the layout must declare that class for iv_icon.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.llBookshelf = Utils.findRequiredViewAsType(source, R.id.ll_bookshelf, "field 'llBookshelf'", LinearLayout.class);
    target.llBook = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'llBook'", LinearLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    // The layout must declare a SmartRefreshLayout for smart_refresh_layout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The same view as the llLogin field, fetched again for its click handler; the lookup text
    // names the method so a missing view points to onViewClicked in the error.
    viewLlLogin = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
    viewLlLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked receives it so one method can serve all eleven
        // targets.
        target.onViewClicked(p0);
      }
    });
    viewLlBook = Utils.findRequiredView(source, R.id.ll_book, "method 'onViewClicked'");
    viewLlBook.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewLlBookshelf = Utils.findRequiredView(source, R.id.ll_bookshelf, "method 'onViewClicked'");
    viewLlBookshelf.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewLlHabit = Utils.findRequiredView(source, R.id.ll_habit, "method 'onViewClicked'");
    viewLlHabit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewLlLocal = Utils.findRequiredView(source, R.id.ll_local, "method 'onViewClicked'");
    viewLlLocal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewLlReadingRecord = Utils.findRequiredView(source, R.id.ll_reading_record, "method 'onViewClicked'");
    viewLlReadingRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewLlUpdate = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    viewLlUpdate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewLlDisclaimer = Utils.findRequiredView(source, R.id.ll_disclaimer, "method 'onViewClicked'");
    viewLlDisclaimer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewLlSet = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClicked'");
    viewLlSet.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The menu container ly_menu is a click target as well as a bound field.
    viewLyMenu = Utils.findRequiredView(source, R.id.ly_menu, "method 'onViewClicked'");
    viewLyMenu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_right is the last of the eleven click targets, and it too goes to onViewClicked.
    viewIvRight = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewIvRight.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws IllegalStateException here before it touches anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its views once the bindings are released.
    target.mRecyclerView = null;
    target.imgTop = null;
    target.llHabit = null;
    target.llLocal = null;
    target.llReadingRecord = null;
    target.llUpdate = null;
    target.llDisclaimer = null;
    target.llSet = null;
    target.lyMenu = null;
    target.mDrawerLayout = null;
    target.ivMenu = null;
    target.llBg = null;
    target.statusBarView = null;
    target.ivIcon = null;
    target.tvName = null;
    target.llLogin = null;
    target.llBookshelf = null;
    target.llBook = null;
    target.activityMain = null;
    target.smartRefreshLayout = null;
    target.ivRight = null;

    // Cleared before the listeners are detached; from here on, any further unbind call throws.
    this.target = null;

    // Detaching each listener drops the anonymous listener's hold on the activity; each view field
    // is then cleared.
    viewLlLogin.setOnClickListener(null);
    viewLlLogin = null;

    viewLlBook.setOnClickListener(null);
    viewLlBook = null;

    viewLlBookshelf.setOnClickListener(null);
    viewLlBookshelf = null;

    viewLlHabit.setOnClickListener(null);
    viewLlHabit = null;

    viewLlLocal.setOnClickListener(null);
    viewLlLocal = null;

    viewLlReadingRecord.setOnClickListener(null);
    viewLlReadingRecord = null;

    viewLlUpdate.setOnClickListener(null);
    viewLlUpdate = null;

    viewLlDisclaimer.setOnClickListener(null);
    viewLlDisclaimer = null;

    viewLlSet.setOnClickListener(null);
    viewLlSet = null;

    viewLyMenu.setOnClickListener(null);
    viewLyMenu = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
