/*
 * Modal loading indicator that plays a frame animation from the background of its image view. show
 * starts the animation before displaying the dialog, and dismiss stops it before closing. An
 * outside touch does not close it.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.drateza.booksecher.R;

public class LoadingDialog extends Dialog {

    ImageView iv_img;
    AnimationDrawable animationDrawable;

    public LoadingDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_loading, null);
        iv_img = view.findViewById(R.id.iv_img);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    public void startAnimation() {
        // The image's background must be an AnimationDrawable, or this cast throws. The isRunning
        // check keeps repeat calls from restarting the animation.
        animationDrawable = (AnimationDrawable) iv_img.getBackground();
        if (!animationDrawable.isRunning())
            animationDrawable.start();
    }

    @Override
    public void show() {
        startAnimation();
        super.show();
    }

    @Override
    public void dismiss() {
        // the animation only exists once show() has run
        if (animationDrawable != null && animationDrawable.isRunning())
            animationDrawable.stop();
        super.dismiss();
    }

}
