package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

/**
 * Stand-in for Tencent's ad SDK (GDT): the view of one native ad. None is ever loaded here.
 */
public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public AdData getBoundData() {
        return null;
    }
}
