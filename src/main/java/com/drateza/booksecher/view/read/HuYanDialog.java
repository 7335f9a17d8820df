/*
 * Switches the warm page filter on and off and sets its strength, saving each change to
 * ReadSettingManager and applying it at once through activity.setBlue. Both controls start from
 * the saved settings, and either listener sends the colour for the slider's current value together
 * with the switch state, so changing one control reapplies the pair.
 */
package com.drateza.booksecher.view.read;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.view.DialogViews;
import com.drateza.booksecher.view.pages.PageLoader;

/**
 * Eye care: a warm filter over the page, on or off, of strength 0-100.
 */
public class HuYanDialog extends Dialog {

    /** The filter colour of a strength 0-100: amber, more opaque when stronger. */
    public static int getColor(int level) {
        // Strength is clamped to 0-100 and mapped onto alpha 30-180 with integer math: 0 gives 30,
        // 33 gives 30 + 4950/100 = 79, 100 or more gives 180.
        int alpha = 30 + Math.max(0, Math.min(level, 100)) * 150 / 100;
        return Color.argb(alpha, 180, 120, 20);
    }

    public HuYanDialog(final BookChapterActivity activity, PageLoader pageLoader) {
        super(activity);
        final ReadSettingManager settings = ReadSettingManager.getInstance();
        LinearLayout column = DialogViews.column(this);
        final Switch open = new Switch(activity);
        open.setText("护眼模式");
        open.setChecked(settings.getHuYanIsOpen());
        column.addView(open);
        final SeekBar level = new SeekBar(activity);
        level.setMax(100);
        level.setProgress(settings.getHuYan());
        column.addView(level);
        // Attached after setChecked and setProgress, so loading the saved state fires no listener
        // and writes nothing back.
        open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setHuYanIsOpen(isChecked);
                activity.setBlue(getColor(level.getProgress()), isChecked);
            }
        });
        level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saved on every progress change, drags included, not only when the touch ends.
                settings.setHuYan(progress);
                activity.setBlue(getColor(progress), open.isChecked());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
