/*
 * Builds the reader's settings dialog as one column of controls. Each listener writes its choice
 * to the shared ReadSettingManager singleton and then applies it at once. Brightness goes to the
 * window through BrightnessUtils. Text size and spacing changes call pageLoader.refreshPage, and a
 * page mode is passed to pageLoader.setPageMode. The backgrounds row gets this dialog and the page
 * loader through BgAdapter. The whole view tree is built in the constructor, so showDialog only
 * displays it.
 */
package com.drateza.booksecher.view.read;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drateza.booksecher.R;
import com.drateza.booksecher.adapter.BgAdapter;
import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.util.BrightnessUtils;
import com.drateza.booksecher.view.DialogViews;
import com.drateza.booksecher.view.pages.PageLoader;

import java.util.Arrays;

/**
 * The reader's settings panel: brightness (or the system's), text size, line and paragraph
 * spacing, background and page mode. Each change is kept and redraws the page.
 */
public class ReadSettingDialog extends Dialog {

    /**
     * Labels for the page-mode buttons. A label's array index is the mode number that is saved and
     * passed to the page loader, so reordering the array changes which mode each button sets.
     */
    private static final String[] MODES = {"仿真", "覆盖", "滑动", "无", "上下"};
    private final BookChapterActivity activity;
    private final PageLoader pageLoader;
    private final ReadSettingManager settings = ReadSettingManager.getInstance();
    /**
     * Kept as a field because setTextSize rewrites this label after every A- or A+ click.
     */
    private TextView tvSize;

    public ReadSettingDialog(BookChapterActivity activity, PageLoader pageLoader) {
        super(activity);
        this.activity = activity;
        this.pageLoader = pageLoader;
        LinearLayout column = DialogViews.column(this);
        SeekBar brightness = new SeekBar(activity);
        // The bar runs from 0 to 255, and its value is stored and applied unchanged. It starts at
        // the saved brightness.
        brightness.setMax(255);
        brightness.setProgress(settings.getBrightness());
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only changes made by the user are acted on. A drag first turns off following the
                // system brightness, then saves and applies the value.
                if (fromUser) {
                    settings.setAutoBrightness(false);
                    settings.setBrightness(progress);
                    BrightnessUtils.setBrightness(ReadSettingDialog.this.activity, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        column.addView(brightness);
        DialogViews.button(column, "跟随系统亮度").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to following the system. The stored manual brightness is not
                // cleared, so the bar still shows the last manual value.
                settings.setAutoBrightness(true);
                BrightnessUtils.startAutoBrightness(ReadSettingDialog.this.activity);
            }
        });
        LinearLayout size = row(column);
        DialogViews.button(size, "A-").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down by one and leaves the bounds to setTextSize: at 12, the value 11 is
                // clamped back to 12.
                setTextSize(settings.getTextSize() - 1);
            }
        });
        // The padded number mirrors the saved size. setTextSize writes the same padding, so the
        // label width stays steady.
        tvSize = DialogViews.text(size, "  " + settings.getTextSize() + "  ");
        DialogViews.button(size, "A+").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(settings.getTextSize() + 1);
            }
        });
        LinearLayout spacing = row(column);
        DialogViews.button(spacing, "行距-").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Line spacing moves in steps of 2 and stays within 0 to 30. From 0, the value -2
                // is held at 0.
                settings.setHangSize(Math.max(0, settings.getHangSize() - 2));
                ReadSettingDialog.this.pageLoader.refreshPage();
            }
        });
        DialogViews.button(spacing, "  行距+  ").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 30, the value 32 is held at 30, so the page is redrawn with no change.
                settings.setHangSize(Math.min(30, settings.getHangSize() + 2));
                ReadSettingDialog.this.pageLoader.refreshPage();
            }
        });
        DialogViews.button(spacing, "段距-").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paragraph spacing moves in steps of 3 within 0 to 45. From 2, the value -1 is
                // held at 0.
                settings.setDuan(Math.max(0, settings.getDuan() - 3));
                ReadSettingDialog.this.pageLoader.refreshPage();
            }
        });
        DialogViews.button(spacing, "  段距+").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setDuan(Math.min(45, settings.getDuan() + 3));
                ReadSettingDialog.this.pageLoader.refreshPage();
            }
        });
        RecyclerView backgrounds = new RecyclerView(activity);
        backgrounds.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The order of this list fixes each background's position in the row. The last entry is
        // the custom background.
        backgrounds.setAdapter(new BgAdapter(this, pageLoader, activity, Arrays.asList(R.drawable.read_bg_0,
                R.drawable.read_bg_1, R.drawable.read_bg_2, R.drawable.read_bg_3, R.drawable.read_bg_4, R.drawable.read_bg_custom)));
        column.addView(backgrounds);
        LinearLayout modes = row(column);
        for (int i = 0; i < MODES.length; i++) {
            // A final copy of the loop index for the listener to capture.
            final int mode = i;
            DialogViews.button(modes, " " + MODES[i] + " ").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saved first so the mode is remembered, then applied to the page loader
                    // currently showing.
                    settings.setPageMode(mode);
                    ReadSettingDialog.this.pageLoader.setPageMode(mode);
                }
            });
        }
    }

    /**
     * Adds an empty LinearLayout, horizontal by default, to the column and returns it so buttons
     * can be placed side by side.
     */
    private static LinearLayout row(LinearLayout column) {
        LinearLayout row = new LinearLayout(column.getContext());
        column.addView(row);
        return row;
    }

    private void setTextSize(int size) {
        // Clamps to 12..40 before saving. A+ at 40 saves 40 again and still refreshes the page.
        size = Math.max(12, Math.min(size, 40));
        settings.setTextSize(size);
        tvSize.setText("  " + size + "  ");
        pageLoader.refreshPage();
    }

    /**
     * Shows the dialog built in the constructor without rebuilding it, so the size label keeps the
     * value from the last click.
     */
    public void showDialog() {
        show();
    }
}
