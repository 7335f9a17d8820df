/*
 * Wires the reader screen's views into a BookChapterActivity and releases them again, following
 * the ButterKnife binder pattern. The constructor looks up each view by id under the given root
 * and stores it straight into a field of the activity, so those fields must be visible from this
 * package. unbind then sets each of those same fields back to null and drops its own reference to
 * the activity. Binding happens once, at construction, and unbind may be called only once
 * afterwards, since a second call throws. Code that reads these fields after unbinding sees null,
 * which is why callers such as the page listener check for it.
 */
package com.drateza.booksecher.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateza.booksecher.R;
import com.drateza.booksecher.view.pages.PageView;

/**
 * Provides unbinding support for {@link BookChapterActivity}.
 */
public class BookChapterActivity_ViewBinding<T extends BookChapterActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; it becomes null after unbind, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Must run on the UI thread, as marked; source is the root view under which every id below is
     * searched, and target is the object whose fields receive the results.
     */
    @UiThread
    public BookChapterActivity_ViewBinding(T target, View source) {
        // Stored before any lookup so that unbind can later reach the same instance whose fields
        // were set here.
        this.target = target;

        // Each lookup is required: if an id is absent under source, or the view found is not of
        // the requested class, ButterKnife throws an IllegalStateException whose message includes
        // the quoted field description. Construction then stops at that line, and the fields after
        // it stay unset.
        target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
        target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", LinearLayout.class);
        target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
        target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
        target.tv_source2 = Utils.findRequiredViewAsType(source, R.id.tv_source2, "field 'tv_source2'", TextView.class);
        target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
        target.mTvPreChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_pre_chapter, "field 'mTvPreChapter'", TextView.class);
        target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
        target.mTvNextChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_next_chapter, "field 'mTvNextChapter'", TextView.class);
        target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
        target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
        target.ll_huyan = Utils.findRequiredViewAsType(source, R.id.ll_huyan, "field 'll_huyan'", LinearLayout.class);
        target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
        target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.container3 = Utils.findRequiredViewAsType(source, R.id.container3, "field 'container3'", RelativeLayout.class);
        target.flGG = Utils.findRequiredViewAsType(source, R.id.fl_gg, "field 'flGG'", RelativeLayout.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", RelativeLayout.class);
        target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
        target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
        target.iv_model = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'iv_model'", ImageView.class);
        target.iv_auto = Utils.findRequiredViewAsType(source, R.id.iv_auto, "field 'iv_auto'", ImageView.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
        target.btn_jian = Utils.findRequiredViewAsType(source, R.id.btn_jian, "field 'btn_jian'", Button.class);
        target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", Button.class);
        target.rl_url = Utils.findRequiredViewAsType(source, R.id.rl_url, "field 'rl_url'", RelativeLayout.class);
        target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
        // Fetched without a class argument, so the field receives the plain View found at this id
        // and no cast check is made.
        target.v_huyan = Utils.findRequiredView(source, R.id.v_huyan, "field 'v_huyan'");
        target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", FrameLayout.class);
        target.ll_speek = Utils.findRequiredViewAsType(source, R.id.ll_speek, "field 'll_speek'", LinearLayout.class);
        target.sb_read_speek = Utils.findRequiredViewAsType(source, R.id.sb_read_speek, "field 'sb_read_speek'", SeekBar.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.ll_auto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'll_auto'", LinearLayout.class);
        target.main_right_drawer_layout = Utils.findRequiredViewAsType(source, R.id.main_right_drawer_layout, "field 'main_right_drawer_layout'", RelativeLayout.class);
        target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
        target.iv_right_2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'iv_right_2'", ImageView.class);
        target.tv_speed_num = Utils.findRequiredViewAsType(source, R.id.tv_speed_num, "field 'tv_speed_num'", TextView.class);
        // Also an untyped lookup, like v_huyan, so any kind of view at this id is accepted.
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.mImgTtsSet = Utils.findRequiredViewAsType(source, R.id.img_tts_set, "field 'mImgTtsSet'", ImageView.class);
        target.mImgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mImgState'", ImageView.class);
        target.mImgTtsTimer = Utils.findRequiredViewAsType(source, R.id.img_tts_timer, "field 'mImgTtsTimer'", TextView.class);
        target.mTvGgStype = Utils.findRequiredViewAsType(source, R.id.tv_gg_stype, "field 'mTvGgStype'", ImageView.class);
        target.snackbar = Utils.findRequiredViewAsType(source, R.id.snackbar, "field 'snackbar'", CoordinatorLayout.class);
        target.sbBaiduReadSpeek = Utils.findRequiredViewAsType(source, R.id.sb_baidu_read_speek, "field 'sbBaiduReadSpeek'", SeekBar.class);
        target.imgBaiduTtsTimer = Utils.findRequiredViewAsType(source, R.id.img_baidu_tts_timer, "field 'imgBaiduTtsTimer'", TextView.class);
        target.imgBaiduState = Utils.findRequiredViewAsType(source, R.id.img_baidu_state, "field 'imgBaiduState'", ImageView.class);
        target.tvBaiduExit = Utils.findRequiredViewAsType(source, R.id.tv_baidu_exit, "field 'tvBaiduExit'", TextView.class);
        target.imgBaiduTTSSet = Utils.findRequiredViewAsType(source, R.id.img_baidu_tts_set, "field 'imgBaiduTTSSet'", ImageView.class);
        target.llBaiduTtsSpeek = Utils.findRequiredViewAsType(source, R.id.ll_baidu_tts_speek, "field 'llBaiduTtsSpeek'", LinearLayout.class);
        target.mIvAddShuqian = Utils.findRequiredViewAsType(source, R.id.iv_add_shuqian, "field 'mIvAddShuqian'", ImageView.class);
        target.mMenuLyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'mMenuLyTop'", LinearLayout.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvBookNext = Utils.findRequiredViewAsType(source, R.id.tv_book_next, "field 'tvBookNext'", TextView.class);
    }

    /**
     * Marked CallSuper so that a subclass overriding unbind must still invoke this version, which
     * does the clearing.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Read into a local so that the null check and all the clearing work on one reference
        // before the member itself is cleared at the end.
        T target = this.target;
        // A second call finds target already null and throws, rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is nulled here, so the activity no longer refers
        // to the views once unbinding is done. A field added to the constructor also needs a
        // matching line in this list.
        target.mPvPage = null;
        target.mAblTopMenu = null;
        target.mLlBottomMenu = null;
        target.mDlSlide = null;
        target.tv_title = null;
        target.iv_back = null;
        target.tv_source = null;
        target.tv_source2 = null;
        target.tv_url = null;
        target.mTvPreChapter = null;
        target.mSbChapterProgress = null;
        target.mTvNextChapter = null;
        target.ll_category = null;
        target.ll_screen = null;
        target.ll_huyan = null;
        target.ll_source = null;
        target.tv_screen = null;
        target.container = null;
        target.container3 = null;
        target.flGG = null;
        target.iv_icon = null;
        target.container2 = null;
        target.ll_play = null;
        target.ll_set = null;
        target.iv_model = null;
        target.iv_auto = null;
        target.btn_add = null;
        target.btn_jian = null;
        target.btn_start = null;
        target.rl_url = null;
        target.iv_download = null;
        target.v_huyan = null;
        target.rl_container = null;
        target.ll_speek = null;
        target.sb_read_speek = null;
        target.iv_play = null;
        target.ll_auto = null;
        target.main_right_drawer_layout = null;
        target.tv_exit = null;
        target.iv_right_2 = null;
        target.tv_speed_num = null;
        target.v1 = null;
        target.mImgTtsSet = null;
        target.mImgState = null;
        target.mImgTtsTimer = null;
        target.mTvGgStype = null;
        target.snackbar = null;
        target.sbBaiduReadSpeek = null;
        target.imgBaiduTtsTimer = null;
        target.imgBaiduState = null;
        target.tvBaiduExit = null;
        target.imgBaiduTTSSet = null;
        target.llBaiduTtsSpeek = null;
        target.mIvAddShuqian = null;
        target.mMenuLyTop = null;
        target.tvBookName = null;
        target.tvBookNext = null;

        // Cleared last, so this binder keeps no reference to the activity and any later call
        // reaches the exception above.
        this.target = null;
    }
}
