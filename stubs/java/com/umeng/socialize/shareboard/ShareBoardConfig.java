package com.umeng.socialize.shareboard;

/**
 * Stand-in for Umeng's share board look.
 */
public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;
    int shape;
    int backgroundColor;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        this.shape = shape;
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }
}
