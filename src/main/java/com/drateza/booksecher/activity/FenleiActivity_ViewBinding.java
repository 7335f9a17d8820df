/*
 * Binds the back image, tab layout and ViewPager of a FenleiActivity, sends clicks on the back
 * image to its onViewClicked, and reverses both in unbind.
 */
package com.drateza.booksecher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import com.drateza.booksecher.R;

/**
 * Assigns the FenleiActivity view fields from the layout and wires its click handlers, and clears them again on unbind.
 */
public class FenleiActivity_ViewBinding<T extends FenleiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.imgBack so unbind can still detach the listener after the target's
   * fields are nulled.
   */
  private View viewImgBack;

  @UiThread
  public FenleiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.viewTab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'viewTab'", CommonTabLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", ViewPager.class);
    // Same id as imgBack, looked up again under a method label so a failure message names the
    // click binding.
    viewImgBack = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops further clicks until the main thread runs its next posted
    // task, so a fast double tap calls onViewClicked once.
    viewImgBack.setOnClickListener(new DebouncingOnClickListener() {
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

    target.imgBack = null;
    target.viewTab = null;
    target.flContent = null;

    this.target = null;

    // Removing the listener breaks the path from the view back to the activity, which the
    // anonymous listener captured as target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
