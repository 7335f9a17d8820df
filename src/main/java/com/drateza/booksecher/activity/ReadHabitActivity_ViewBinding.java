/*
 * Fills each @BindView field of a ReadHabitActivity from a root view and later clears them. The
 * constructor looks up every id under the given root and casts the view to the field's type.
 * unbind sets the same fields back to null, after which this binding cannot be used again.
 */
package com.drateza.booksecher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateza.booksecher.R;

/**
 * The type parameter lets one binding serve ReadHabitActivity or any subclass, since it touches
 * only fields declared there.
 */
public class ReadHabitActivity_ViewBinding<T extends ReadHabitActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the fields; it is set to null at the end of unbind, which is how a
   * second call is detected.
   */
  protected T target;

  @UiThread
  public ReadHabitActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist; the quoted field name goes into the error
    // ButterKnife raises when the id is missing or the view has the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tb_voice = Utils.findRequiredViewAsType(source, R.id.tb_voice, "field 'tb_voice'", ToggleButton.class);
    target.tb_system = Utils.findRequiredViewAsType(source, R.id.tb_system, "field 'tb_system'", ToggleButton.class);
    target.cb_dc = Utils.findRequiredViewAsType(source, R.id.cb_dc, "field 'cb_dc'", ToggleButton.class);
    target.cb_any = Utils.findRequiredViewAsType(source, R.id.cb_any, "field 'cb_any'", ToggleButton.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_page = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'll_page'", LinearLayout.class);
    target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.ll_updata_method = Utils.findRequiredViewAsType(source, R.id.ll_updata_method, "field 'll_updata_method'", LinearLayout.class);
    target.tv_updata_method = Utils.findRequiredViewAsType(source, R.id.tv_updata_method, "field 'tv_updata_method'", TextView.class);
    target.ll_purify = Utils.findRequiredViewAsType(source, R.id.ll_purify, "field 'll_purify'", LinearLayout.class);
    // statusBarView is a plain View, so no cast is needed and the untyped lookup is used.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.cbWifi = Utils.findRequiredViewAsType(source, R.id.cb_wifi, "field 'cbWifi'", ToggleButton.class);
    target.cbPurify = Utils.findRequiredViewAsType(source, R.id.cb_purify, "field 'cbPurify'", ToggleButton.class);
    target.cbShowWebSite = Utils.findRequiredViewAsType(source, R.id.cb_show_website, "field 'cbShowWebSite'", ToggleButton.class);
    target.cbShowDrag = Utils.findRequiredViewAsType(source, R.id.cb_show_drag, "field 'cbShowDrag'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here so the activity no longer holds its
    // views; a field added to one list must be added to the other.
    target.tv_title = null;
    target.iv_back = null;
    target.tb_voice = null;
    target.tb_system = null;
    target.cb_dc = null;
    target.cb_any = null;
    target.tv_model = null;
    target.ll_time = null;
    target.tv_time = null;
    target.ll_page = null;
    target.ll_source = null;
    target.tv_source = null;
    target.ll_updata_method = null;
    target.tv_updata_method = null;
    target.ll_purify = null;
    target.statusBarView = null;
    target.ivShare = null;
    target.tvRight = null;
    target.llBg = null;
    target.cbWifi = null;
    target.cbPurify = null;
    target.cbShowWebSite = null;
    target.cbShowDrag = null;

    // Clearing the reference marks this binding as used up.
    this.target = null;
  }
}
