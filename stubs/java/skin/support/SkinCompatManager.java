package skin.support;

import android.content.Context;

/**
 * Stand-in for skin-support's SkinCompatManager. No skins ship with the app: the calls are
 * accepted and the look stays as it is.
 */
public class SkinCompatManager {

    private static final SkinCompatManager instance = new SkinCompatManager();

    public static SkinCompatManager init(Context context) {
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public void loadSkin() {
    }

    public void loadSkin(String skinName) {
    }
}
