/*
 * Fills a SearchFragment's view fields by looking each one up by id in a given root view, and sets
 * them all back to null on unbind.
 */
package com.drateza.booksecher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateza.booksecher.R;
import com.drateza.booksecher.view.FlowLayout;
import com.drateza.booksecher.view.MyListView;
import com.drateza.booksecher.view.MyScrollView;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind call throw.
     */
    protected T target;

    @UiThread
    public SearchFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another class,
        // so a layout mismatch fails here at bind time rather than later.
        target.ll_search_bg = Utils.findRequiredViewAsType(source, R.id.rly_search_bg, "field 'll_search_bg'", RelativeLayout.class);
        target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
        target.fl_hot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'fl_hot'", FlowLayout.class);
        target.lv_local = Utils.findRequiredViewAsType(source, R.id.lv_local, "field 'lv_local'", MyListView.class);
        target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
        target.ll_clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
        target.tv_search_1 = Utils.findRequiredViewAsType(source, R.id.tv_search_1, "field 'tv_search_1'", TextView.class);
        target.tv_search_method = Utils.findRequiredViewAsType(source, R.id.tv_search_method, "field 'tv_search_method'", TextView.class);
        target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", MyScrollView.class);
        // Looked up without a class check, so any View with this id fits.
        target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
        target.mLyTuiJian = Utils.findRequiredViewAsType(source, R.id.ly_tuijian, "field 'mLyTuiJian'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading into a local lets the null check and the clearing act on one value.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_search_bg = null;
        target.et_keyword = null;
        target.fl_hot = null;
        target.lv_local = null;
        target.tv_change = null;
        target.ll_clear = null;
        target.tv_search_1 = null;
        target.tv_search_method = null;
        target.iv_clear = null;
        target.sv = null;
        target.mViewBar = null;
        target.mLyTuiJian = null;

        // Cleared last, so any later unbind call hits the IllegalStateException above.
        this.target = null;
    }
}
