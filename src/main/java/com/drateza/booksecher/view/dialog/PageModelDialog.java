/*
 * Shows a bottom-anchored, full-width dialog of five page-turn modes and highlights the chosen one
 * in orange (#f78b26), with the others in grey (#333333). showDialog stores the mode before
 * show(), and onCreate binds the views and highlights that mode. Each option's click saves its
 * mode number in ReadSettingManager, re-colors the options and then calls
 * ReadHabitActivity.setPageMode() so the activity applies the change. The bound TextViews are null
 * until onCreate has run, so setPageModel and the listeners work only after the first show.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drateza.booksecher.R;
import com.drateza.booksecher.activity.ReadHabitActivity;
import com.drateza.booksecher.bean.gen.ReadSettingManager;

public class PageModelDialog extends Dialog {
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_light)
    TextView tv_light;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_shangxia)
    TextView tv_shangxia;

    /**
     * Defaults to 0, so calling show() directly highlights tv_one.
     */
    int pageModel=0;
    /**
     * Held as ReadHabitActivity rather than a plain Context, so the clicks can call its
     * setPageMode().
     */
    ReadHabitActivity context;


    public PageModelDialog(ReadHabitActivity context) {
        // The chosen style supplies the dialog's theme; position and size are set afterwards in
        // setUpWindow.
        super(context, R.style.ShapreDialog);
        this.context=context;
    }

    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;     //设置对话框的宽,-1表示充满
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置对话框的高,-2表示包裹内容
        lp.gravity = Gravity.BOTTOM;//设置对话框置底显示
        window.setAttributes(lp);   //将属性设置给窗体
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_page);
        // Binding must follow setContentView, because the views are looked up in the dialog's
        // content. The listeners and setPageModel below use the bound fields.
        ButterKnife.bind(this);
        // The window attributes are applied after the content is set, so the dialog fills the
        // width and sits at the bottom edge.
        setUpWindow();
        // Unlike a modal prompt, a tap outside closes this dialog, which is how the user leaves it
        // after choosing.
        setCanceledOnTouchOutside(true);
        initListener();
        // This applies the mode stored by showDialog. Because Dialog.onCreate runs once per
        // instance, later showDialog calls change only pageModel; setPageModel must be called
        // directly to re-highlight an already created dialog.
        setPageModel(pageModel);

    }

    /**
     * Exactly one option turns orange for values 0 to 4. For example, setPageModel(2) colors
     * tv_light and greys the other four. Any other value changes no colors, leaving the previous
     * highlight. Call this only after onCreate, because the fields are unbound before then.
     */
    public void setPageModel(int pageMode) {
        switch(pageMode){
            case 0:
                tv_one.setTextColor(Color.parseColor("#f78b26"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#f78b26"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#f78b26"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                break;
            case 3:
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#f78b26"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                break;
            case 4:
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#f78b26"));
                break;
        }


    }

    private void initListener() {
        // Mode numbers: tv_one 0, tv_five 1, tv_light 2, tv_no 3, tv_shangxia 4. These must match
        // the cases in setPageModel. Each handler stores the mode before calling context.setPageMode().
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadSettingManager.getInstance().setPageMode(0);
                tv_one.setTextColor(Color.parseColor("#f78b26"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                // No handler dismisses the dialog, so the user can try several modes in a row.
                context.setPageMode();
            }
        });
        tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadSettingManager.getInstance().setPageMode(1);
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#f78b26"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                context.setPageMode();
            }
        });
        tv_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadSettingManager.getInstance().setPageMode(2);
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#f78b26"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                context.setPageMode();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadSettingManager.getInstance().setPageMode(3);
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#f78b26"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                context.setPageMode();
            }
        });
        tv_shangxia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadSettingManager.getInstance().setPageMode(4);
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#f78b26"));
                context.setPageMode();
            }
        });
    }

    /**
     * The page mode has to be set before show(), since onCreate reads it on the first show.
     */
    public void showDialog(int pageMode) {
        pageModel=pageMode;
        show();
    }
}
