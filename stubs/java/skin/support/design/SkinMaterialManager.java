package skin.support.design;

import android.content.Context;

/**
 * Stand-in for skin-support's design module; no skins ship, so there is nothing to set up.
 */
public class SkinMaterialManager {

    public static void init(Context context) {
    }
}
