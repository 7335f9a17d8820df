/*
 * Shows and edits the reader's habit settings. On start it reads each value from the
 * ReadSettingManager singleton, sets the toggles, and turns the stored page mode, update method,
 * sleep time and update source into label text. Toggle listeners write each change straight back
 * to the manager. For some settings they also notify other screens through a broadcast or an
 * EventBus post. Tapping a row opens a dialog that is built on first use and seeded with the
 * current value, and the public setTime, setUpdataSource and setPageMode methods reread the
 * manager to refresh one label.
 */
package com.drateza.booksecher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drateza.booksecher.R;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.view.dialog.PageModelDialog;
import com.drateza.booksecher.view.dialog.SleepDialog;
import com.drateza.booksecher.view.dialog.UpdataDialog;
import com.drateza.booksecher.view.dialog.UpdataSourceDialog;

import org.simple.eventbus.EventBus;

public class ReadHabitActivity extends BaseGodMvpActivity implements View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tb_voice)
    ToggleButton tb_voice;
    @BindView(R.id.tb_system)
    ToggleButton tb_system;
    @BindView(R.id.cb_dc)
    ToggleButton cb_dc;
    @BindView(R.id.cb_any)
    ToggleButton cb_any;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_page)
    LinearLayout ll_page;
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    @BindView(R.id.tv_source)
    TextView tv_source;

    @BindView(R.id.ll_updata_method)
    LinearLayout ll_updata_method;
    @BindView(R.id.tv_updata_method)
    TextView tv_updata_method;

    @BindView(R.id.ll_purify)
    LinearLayout ll_purify;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    @BindView(R.id.cb_wifi)
    ToggleButton cbWifi;
    @BindView(R.id.cb_purify)
    ToggleButton cbPurify;
    @BindView(R.id.cb_show_website)
    ToggleButton cbShowWebSite;
    @BindView(R.id.cb_show_drag)
    ToggleButton cbShowDrag;

    /**
     * Assigned in initData. Every listener and refresh method reads or writes settings through it,
     * so it must be set before any of them runs.
     */
    ReadSettingManager mSettingManager;

    /**
     * Page mode cached at init time for initPageMode only; setPageMode and the page dialog read
     * the manager afresh instead.
     */
    private int mPageMode;
    /**
     * The four dialogs start null and are built on first click in onClick, then reused on later
     * clicks.
     */
    PageModelDialog pageModelDialog;
    SleepDialog sleepDialog;
    UpdataSourceDialog updataSourceDialog;
    UpdataDialog updataDialog;
    /**
     * Last update method read by initUpdataMethod; 0, 1 and 2 are the only values it maps to
     * labels.
     */
    private int updataMethod = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_habit;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("阅读习惯");
        iv_back.setVisibility(View.VISIBLE);
        // initData must come first because it assigns mSettingManager and mPageMode, which the
        // next two calls read; in the other order initUpdataMethod would dereference a null
        // manager.
        initData();
        initPageMode();
        initUpdataMethod();
    }


    /**
     * 初始化更新方式
     */
    public void initUpdataMethod() {
        updataMethod = mSettingManager.getUpdataMethod();

        // Values other than 0, 1 or 2 match no case, so the label keeps whatever text it already
        // had; for example, a stored 1 shows the update-time label.
        switch (updataMethod) {
            case 0:
                tv_updata_method.setText("阅读时间");
                break;
            case 1:
                tv_updata_method.setText("更新时间");
                break;
            case 2:
                tv_updata_method.setText("无");
                break;
        }


    }

    /**
    * 初始化数据
    */
    private void initData() {
        // Checked states are copied from the stored settings one toggle at a time, each toggle
        // taking its value from one manager getter.
        mSettingManager = ReadSettingManager.getInstance();
        mPageMode = mSettingManager.getPageMode();
        boolean isVolumeTurnPage = mSettingManager.isVolumeTurnPage();
        tb_voice.setChecked(isVolumeTurnPage);
        tb_system.setChecked(mSettingManager.isFullScreen());
        cbWifi.setChecked(mSettingManager.getUpWiFi());
        cb_dc.setChecked(mSettingManager.isBattery());
        cb_any.setChecked(mSettingManager.getAllClick());
        cbPurify.setChecked(mSettingManager.getOpenPurify());
        cbShowWebSite.setChecked(mSettingManager.getShowWebsite());
        cbShowDrag.setChecked(mSettingManager.getShowDrag());

        int time = mSettingManager.getSharedReadTime();
        String source = mSettingManager.getUpdataSource();

        // Null and empty both mean no source was chosen and fall back to the any-site label, so
        // the field is never shown blank.
        if (source == null || source.equals("")) {
            tv_source.setText("任意网站");
        } else {
            tv_source.setText(source);
        }
        // A time of 0 shows the always-on label; any other value is shown as minutes, so 15
        // becomes "15分钟".
        if (time == 0) {
            tv_time.setText("永亮");
        } else {
            tv_time.setText(time + "分钟");
        }

    }


    /**
     * 动画模式文字展示
     */
    private void initPageMode() {
        // Modes 0 to 4 map to five labels, and any other value leaves tv_model unchanged;
        // setPageMode uses the same mapping.
        switch (mPageMode) {
            case 0:
                //仿真
                tv_model.setText("仿真");

                break;
            case 1:    //覆盖
                tv_model.setText("覆盖");

                break;
            case 2:    //滑动
                tv_model.setText("滑动");

                break;
            case 3: //无
                tv_model.setText("无");

                break;
            case 4:  //上下
                tv_model.setText("上下");

                break;
        }
    }

    @Override
    protected void onEvent() {
        ll_time.setOnClickListener(this);
        ll_page.setOnClickListener(this);
        ll_source.setOnClickListener(this);
        ll_updata_method.setOnClickListener(this);
        ll_purify.setOnClickListener(this);
        // The back arrow only closes this screen; nothing needs saving because every toggle writes
        // through at once.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadHabitActivity.this.finish();
            }
        });
        // Each toggle listener saves its new state immediately, so there is no save step and a
        // change is kept however the screen is left.
        tb_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setVolumeTurnPage(isChecked);
            }
        });
        cb_dc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setBattery(isChecked);
                // After saving, sends the REFHRESH_PAGEVIEW action so receivers of that action can
                // redraw with the new battery setting.
                sendBroadcast(new Intent("REFHRESH_PAGEVIEW"));
            }
        });
        tb_system.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setFullScreen(isChecked);
                // The payload is an empty string, so a subscriber on the "checkedfull" tag learns
                // only that something changed, not the new state.
                EventBus.getDefault().post("", "checkedfull");
            }
        });
        cb_any.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setAllClick(isChecked);
            }
        });

        cbWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setUpWiFi(isChecked);
            }
        });
        cbPurify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setOpenPurify(isChecked);
            }
        });
        cbShowWebSite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setShowWebsite(isChecked);
                // Posts the same "checkedfull" tag as the full-screen toggle, so both changes
                // reach the same subscribers.
                EventBus.getDefault().post("", "checkedfull");
            }
        });
        cbShowDrag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setShowDrag(isChecked);
                // Unlike the other posts, this one sends the new Boolean, so "showdrag"
                // subscribers get the checked state directly.
                EventBus.getDefault().post(isChecked, "showdrag");
            }
        });


    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen talks to ReadSettingManager directly.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_source://更新源
                if (updataSourceDialog == null) {
                    updataSourceDialog = new UpdataSourceDialog(this);
                }
                // The source and sleep dialogs are seeded with the label text as shown, including
                // the fallback labels, while the page and method dialogs get the stored integer.
                updataSourceDialog.showDialog(tv_source.getText().toString());
                break;
            case R.id.ll_time://休眠时间
                if (sleepDialog == null) {
                    sleepDialog = new SleepDialog(this);
                }
                sleepDialog.showDialog(tv_time.getText().toString());
                break;
            case R.id.ll_page://翻页动画
                if (pageModelDialog == null) {
                    pageModelDialog = new PageModelDialog(this);
                }
                pageModelDialog.showDialog(mSettingManager.getPageMode());
                break;
            case R.id.ll_updata_method://更新方式
                if (updataDialog == null) {
                    updataDialog = new UpdataDialog(this);
                }
                updataDialog.showDialog(mSettingManager.getUpdataMethod());
                break;
            case R.id.ll_purify:
                // The purify row opens another screen instead of a dialog.
                MyReplaceAndPurifyActivity.jumpTo(this);
                break;
        }
    }

    /**
     * Rereads the sleep time and redraws tv_time with the same rule as initData, where 0 means
     * always on.
     */
    public void setTime() {
        int time = mSettingManager.getSharedReadTime();
        if (time == 0) {
            tv_time.setText("永亮");
        } else {
            tv_time.setText(time + "分钟");
        }
    }

    /**
     * Rereads the source and applies the same null-or-empty fallback as initData.
     */
    public void setUpdataSource() {
        String source = mSettingManager.getUpdataSource();
        if (source == null || source.equals("")) {
            tv_source.setText("任意网站");
        } else {
            tv_source.setText(source);
        }
    }

    public void setPageMode() {
        int pageMode = mSettingManager.getPageMode();
        // The broadcast goes out on every call, before the label is updated and whether or not the
        // mode changed.
        sendBroadcast(new Intent("REFHRESH_PAGEVIEW"));
        switch (pageMode) {
            case 0:
                tv_model.setText("仿真");
                break;
            case 1:
                tv_model.setText("覆盖");
                break;
            case 2:
                tv_model.setText("滑动");
                break;
            case 3:
                tv_model.setText("无");
                break;
            case 4:
                tv_model.setText("上下");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so this activity receives
        // EventBus posts only between those two calls.
        EventBus.getDefault().register(this);
        // Binds the @BindView fields to the inflated layout; every view field stays null until
        // this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
