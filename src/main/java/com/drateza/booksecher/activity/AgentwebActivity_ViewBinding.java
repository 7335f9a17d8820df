/*
 * Binds the AgentwebActivity's seven view fields from its layout, and routes clicks on iv_back to
 * the activity's onViewClicked. unbind reverses this, and it may run only once.
 */
package com.drateza.booksecher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drateza.booksecher.R;

/**
 * Assigns the AgentwebActivity view fields from the layout and wires its click handlers, and clears them again on unbind.
 */
public class AgentwebActivity_ViewBinding<T extends AgentwebActivity> implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View viewIvBack;

  @UiThread
  public AgentwebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so a layout change shows up at bind time.
    target.lyWeb = Utils.findRequiredViewAsType(source, R.id.ly_web, "field 'lyWeb'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // The same iv_back view as the ivBack field, fetched again and kept here so unbind can detach
    // its listener.
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a quick double tap triggers only one onViewClicked.
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyWeb = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.tvRight = null;
    target.statusBarView = null;
    target.llBg = null;

    this.target = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
