/*
 * Binds the BookSetActivity's thirteen view fields from its layout and sets click handlers on five
 * of those views: back, cache, update, about and log-out. Every handler calls onViewClicked with
 * the clicked view, so the activity branches on view id. unbind clears the fields, then the
 * target, then detaches the five listeners, and it may run only once.
 */
package com.drateza.booksecher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drateza.booksecher.R;

/**
 * Assigns the BookSetActivity view fields from the layout and wires its click handlers, and clears them again on unbind.
 */
public class BookSetActivity_ViewBinding<T extends BookSetActivity> implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  protected T target;

  /**
   * These five fields keep the clicked views so unbind can remove their listeners.
   */
  private View viewIvBack;
  private View viewRlCache;
  private View viewRlUpdata;
  private View viewRlAbout;
  private View viewTvLoginout;

  @UiThread
  public BookSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound as a plain View, so status_bar_view may be any view type.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // Here ivIcon is an ImageView; the layout's iv_icon must match that type or binding throws.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rlCache = Utils.findRequiredViewAsType(source, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.rlUpdata = Utils.findRequiredViewAsType(source, R.id.rl_updata, "field 'rlUpdata'", RelativeLayout.class);
    target.tvUpdata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    // The layout id is tv_loginOut, in mixed case, and the field name must follow it exactly.
    target.tvLoginOut = Utils.findRequiredViewAsType(source, R.id.tv_loginOut, "field 'tvLoginOut'", TextView.class);
    // iv_back is fetched a second time for its click handler, separately from the ivBack field.
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity can tell which of the five targets fired.
        target.onViewClicked(p0);
      }
    });
    viewRlCache = Utils.findRequiredView(source, R.id.rl_cache, "method 'onViewClicked'");
    viewRlCache.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewRlUpdata = Utils.findRequiredView(source, R.id.rl_updata, "method 'onViewClicked'");
    viewRlUpdata.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewRlAbout = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    viewRlAbout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The log-out text view is the fifth click target; rl_cache, rl_updata and rl_about above are
    // handled the same way.
    viewTvLoginout = Utils.findRequiredView(source, R.id.tv_loginOut, "method 'onViewClicked'");
    viewTvLoginout.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws here before it touches anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.statusBarView = null;
    target.tvRight = null;
    target.ivShare = null;
    target.llBg = null;
    target.ivIcon = null;
    target.rlCache = null;
    target.tvCache = null;
    target.rlUpdata = null;
    target.tvUpdata = null;
    target.rlAbout = null;
    target.tvLoginOut = null;

    this.target = null;

    // Detaching the listeners releases the anonymous listeners' hold on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    viewRlCache.setOnClickListener(null);
    viewRlCache = null;

    viewRlUpdata.setOnClickListener(null);
    viewRlUpdata = null;

    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;

    viewTvLoginout.setOnClickListener(null);
    viewTvLoginout = null;
  }
}
