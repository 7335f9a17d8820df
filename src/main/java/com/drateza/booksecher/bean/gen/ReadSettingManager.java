/*
 * Keeps the reader's display and behaviour preferences as key/value pairs through the shared
 * SharedPreUtils instance: text size, background, brightness, page mode, night mode, full screen,
 * volume-key paging, update options and more. Callers reach the single lazily created object
 * through getInstance. Each setter writes one key, and the matching getter reads that key with a
 * fallback value, so a getter reflects the latest setter call on its key. The stored values are
 * the only state; nothing is cached in fields. Night mode and brightness meet only in
 * applyNightModeBrightness, which reads the stored flag and pushes a brightness level to the
 * Activity through BrightnessUtils.
 */
package com.drateza.booksecher.bean.gen;

import android.app.Activity;
import android.os.Build;

import com.drateza.booksecher.util.BrightnessUtils;
import com.drateza.booksecher.util.SharedPreUtils;
import com.drateza.booksecher.view.pages.PageView;

/**
 * 阅读设置管理器,包括亮度
 */
public class ReadSettingManager {

    /**
     * The READ_BG_* values are plain int indexes. getReadBgTheme falls back to 0, matching
     * READ_BG_DEFAULT, and setReadBackground stores any int it gets without checking that it is in
     * the 0 to 6 range.
     */
    public static final int READ_BG_DEFAULT = 0;
    //阅读背景白天
    public static final int READ_BG_1 = 1;
    public static final int READ_BG_2 = 2;
    public static final int READ_BG_3 = 3;
    public static final int READ_BG_4 = 4;
    public static final int READ_BG_5 = 5;
    public static final int READ_BG_6 = 6;
    /**
     * Used as a brightness level: it is the default for the night brightness and the level
     * applyNightModeBrightness applies. It is not one of the READ_BG_* background indexes.
     */
    public static final int NIGHT_MODE = 5;

    /**
     * These strings are the storage keys, and stored values are looked up by them. Changing a
     * string leaves earlier saved values behind, and the matching getter then returns its
     * fallback, so the literals, with their mixed "share_" and "shared_" prefixes, must stay
     * exactly as they are.
     */
    public static final String SHARED_WIFI_CLICK = "share_wifi_click";
    public static final String SHARED_READ_ALL_CLICK = "share_read_all_click";
    public static final String SHARED_READ_IS_BRIGHTNESS_AUTO = "shared_read_is_brightness_auto";
    public static final String SHARED_READ_NIGHT_MODE = "shared_night_mode";
    public static final String SHARED_READ_PAGE_MODE = "shared_read_mode";
    public static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size1";
    public static final String SHARED_READ_BRIGHTNESS_NIGHT = "shared_read_brightness_night";
    public static final String SHARED_READ_BRIGHTNESS = "shared_read_brightness";
    public static final String SHARED_READ_IS_TEXT_DEFAULT = "shared_read_text_default";
    public static final String SHARED_READ_VOLUME_TURN_PAGE = "shared_read_volume_turn_page";
    public static final String SHARED_READ_FULL_SCREEN = "shared_read_full_screen";
    public static final String SHARED_READ_BG = "shared_read_bg";
    public static final String SHARED_READ_TEXT_TYPE = "share_read_text_type";
    public static final String SHARED_READ_TIME = "share_read_time_one";
    public static final String SHARED_LOCAL_TEXT_TYPE_NAME = "share_local_text_type_name";
    public static final String SHARED_READ_TEXT_THEME = "share_read_text_theme";
    public static final String SHARED_READ_BG_THEME = "share_read_bg_theme";
    public static final String SHARED_READ_HANG_SIZE = "share_read_hang_size";
    public static final String SHARED_READ_DUAN = "share_read_duan";
    public static final String SHARD_TOGGLE_NIGHT = "shard_toggle_night";
    public static final String SHARED_READ_FAN = "share_read_fan";
    public static final String SHARED_QWMODE = "shared_qwmode";
    public static final String SHARED_IS_AD_BIG = "shared_is_ad_big";
    public static final String SHARED_SHOW_DRAG = "shared_show_drag";
    public static final String SHARED_IS_SHOW_FENLEI = "shared_is_show_fenlei";
    public static final String SHARED_READ_BATTERY = "share_read_battery";
    public static final String SHARED_READ_UPDATA = "share_read_updata";
    public static final String SHARED_SHOW_WEBSITE = "shared_show_website";
    public static final String SHARED_OPEN_PURIFY = "shared_open_purify";
    public static final String SHARED_READ_SOURCE = "share_read_source";
    public static final String SHARED_UPDATA_METHOD = "share_updata_method";
    //阅读对上下的控制
    public static final String SHARED_READ_SHANGXIA_SIZE = "share_read_shangxia_size";
    //阅读时间
    public static final String SHARED_READ_SPEED = "share_read_speed";
    public static final String SHARED_READ_SPEED_SCROLL = "share_read_speed_scroll";
    //阅读对左右的控制
    public static final String SHARED_READ_ZUOYOU_SIZE = "share_read_zuoyou_size";

    //阅读的护眼
    public static final String SHARED_READ_HUYAN = "share_read_huyan";
    /**
     * Set once in the private constructor; every accessor reads and writes through this one
     * object.
     */
    private SharedPreUtils sharedPreUtils;

    public void setHuYanIsOpen(boolean isOpen) {
        // HUYAN_ISOPEN is declared further down, which Java allows for a static constant used
        // inside a method. This on/off flag is stored apart from the int level kept under
        // SHARED_READ_HUYAN.
        sharedPreUtils.putBoolean(ReadSettingManager.HUYAN_ISOPEN, isOpen);
    }

    public boolean getHuYanIsOpen() {
        return sharedPreUtils.getBoolean(ReadSettingManager.HUYAN_ISOPEN, false);
    }

    public void setReadSpeed(long speed) {
        // The long is narrowed to int before storing, so a value beyond int range wraps; for
        // example 2147483648L is stored as -2147483648. setReadSpeedScroll does the same.
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_SPEED, (int) speed);
    }

    public void setReadSpeedScroll(long speed) {
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_SPEED_SCROLL, (int) speed);
    }

    public int getReadSpeed() {
        // Falls back to 5000 when nothing is stored, while the scroll variant below falls back to
        // 1000, so the two speeds start with different values.
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_SPEED, 5000);
    }

    public int getReadSpeedScroll() {
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_SPEED_SCROLL, 1000);
    }

    public void setShangXiaSize(int size) {
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_SHANGXIA_SIZE, size);
    }

    public int getShangXiaSize() {
        // Both this and the ZuoYou size fall back to 0 until a value is stored.
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_SHANGXIA_SIZE, 0);
    }

    public void setZuoYouSize(int size) {
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_ZUOYOU_SIZE, size);
    }

    public int getZuoYouSize() {
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_ZUOYOU_SIZE, 0);
    }

    public void setHuYan(int size) {
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_HUYAN, size);
    }

    public int getHuYan() {
        // The int level falls back to 0, independent of the boolean read by getHuYanIsOpen.
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_HUYAN, 0);
    }

    public static final String HUYAN_ISOPEN = "huyan_is_open";

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private ReadSettingManager() {
        sharedPreUtils = SharedPreUtils.getInstance();
    }

    //设置行间距
    public void setHangSize(int hangSize) {
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_HANG_SIZE, hangSize);
    }

    //获取行间距
    public int getHangSize() {
        // Falls back to 10 here and 15 in getDuan when nothing has been stored.
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_HANG_SIZE, 10);
    }

    //设置段间距
    public void setDuan(int duan) {
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_DUAN, duan);
    }

    //获取段间距
    public int getDuan() {
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_DUAN, 15);
    }

    //设置阅读颜色
    public void setReadBg(String color) {
        sharedPreUtils.putString(ReadSettingManager.SHARED_READ_BG_THEME, color);
    }

    //获取阅读颜色
    public String getReadBg() {
        // No fallback is passed, so what a missing key yields is decided by
        // SharedPreUtils.getString; the same holds for every String getter here.
        return sharedPreUtils.getString(ReadSettingManager.SHARED_READ_BG_THEME);
    }

    //设置阅读字体颜色
    public void setReadTextColor(String color) {
        sharedPreUtils.putString(ReadSettingManager.SHARED_READ_TEXT_THEME, color);
    }

    //获取阅读字体颜色
    public String getReadTextColor() {
        return sharedPreUtils.getString(ReadSettingManager.SHARED_READ_TEXT_THEME);
    }

    //设置是否更新
    public void setUpData(boolean isUpdata) {
        // Shares the SHARED_READ_UPDATA key with getUpdata, which falls back to true, so this flag
        // reads as on until it is explicitly set false.
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_READ_UPDATA, isUpdata);
    }

    //设置是否全文点击
    public void setAllClick(boolean checked) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_READ_ALL_CLICK, checked);
    }

    //获取是否全文点击
    public boolean getAllClick() {
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_READ_ALL_CLICK, false);
    }

    //设置是否仅WiFi下载
    public void setUpWiFi(boolean checked) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_WIFI_CLICK, checked);
    }

    //获取是否仅WiFi下载
    public boolean getUpWiFi() {
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_WIFI_CLICK, false);
    }

    //设置净化替换正文是否开启
    public void setOpenPurify(boolean checked) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_OPEN_PURIFY, checked);
    }

    //获取净化替换正文是否开启
    public boolean getOpenPurify() {
        // Falls back to true, so purify is treated as enabled until it is turned off.
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_OPEN_PURIFY, true);
    }

    //展示更多网站
    public void setShowWebsite(boolean checked) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_SHOW_WEBSITE, checked);
    }

    //获取更多网站
    public boolean getShowWebsite() {
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_SHOW_WEBSITE, false);
    }

    //是否看大广告
    public boolean getIsAdBig() {
        // Reads as false until setIsAdBig stores a value.
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_IS_AD_BIG, false);
    }


    public void setIsAdBig(boolean checked) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_IS_AD_BIG, checked);
    }

    //是否展示乐读，本地
    public boolean getShowFenlei() {
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_IS_SHOW_FENLEI, false);
    }

    //是否展示乐读，本地
    public void setShowFenlei(boolean checked) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_IS_SHOW_FENLEI, checked);
    }

    //设置是否展示拖动效果
    public void setShowDrag(boolean checked) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_SHOW_DRAG, checked);
    }

    //获取是否展示拖动效果
    public boolean getShowDrag() {
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_SHOW_DRAG, false);
    }

    public boolean getUpdata() {
        // Reads the key written by setUpData.
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_READ_UPDATA, true);
    }

    /**
     * volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * built object.
     */
    private static volatile ReadSettingManager sInstance;

    //设置更新源
    public void setUpdataSource(String source) {
        sharedPreUtils.putString(ReadSettingManager.SHARED_READ_SOURCE, source);
    }

    //设置更新方式
    public void setUpdataMethod(int updataMethod) {
        sharedPreUtils.putInt(ReadSettingManager.SHARED_UPDATA_METHOD, updataMethod);
    }

    //获取更新方式
    public int getUpdataMethod() {
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_UPDATA_METHOD, 0);
    }

    //获取更新源
    public String getUpdataSource() {
        return sharedPreUtils.getString(ReadSettingManager.SHARED_READ_SOURCE);
    }

    public static ReadSettingManager getInstance() {
        // The outer check skips locking once the object exists; the inner check, made while
        // holding the lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    //设置阅读背景
    public void setReadBackground(int theme) {
        // Stored without a range check; getReadBgTheme returns it unchanged.
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_BG, theme);
    }

    //设置亮度
    public void setBrightness(int progress) {
        // This daytime level is what applyNightModeBrightness passes to BrightnessUtils when night
        // mode is off.
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_BRIGHTNESS, progress);
    }

    //自动亮度
    public void setAutoBrightness(boolean isAuto) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_READ_IS_BRIGHTNESS_AUTO, isAuto);
    }

    public void setFan(boolean fan) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_READ_FAN, fan);
    }

    public boolean getFan() {
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_READ_FAN, false);
    }

    //是否默认字体大小
    public void setDefaultTextSize(boolean isDefault) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_READ_IS_TEXT_DEFAULT, isDefault);
    }

    //设置阅读时间
    public void setSharedReadTime(int time) {
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_TIME, time);
    }

    //获取阅读时间
    public int getSharedReadTime() {
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_TIME, 0);
    }


    //设置字体大小
    public void setTextSize(int textSize) {
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_TEXT_SIZE, textSize);
    }

    //设置阅读模式
    public void setPageMode(int mode) {
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_PAGE_MODE, mode);
    }

    //设置夜间模式
    public void setNightMode(Activity activity, boolean isNight) {
        // Only stores the flag. Screen brightness is applied separately by
        // applyNightModeBrightness.
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_READ_NIGHT_MODE, isNight);
    }

    //获取亮度
    public int getBrightness() {
        // Falls back to 0, which is then the level applyNightModeBrightness applies in day mode
        // before any brightness is saved.
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_BRIGHTNESS, 0);
    }

    //获取夜间模式的亮度
    public int getBrightnessNight() {
        // Falls back to NIGHT_MODE, value 5, when no night brightness has been stored.
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_BRIGHTNESS_NIGHT, ReadSettingManager.NIGHT_MODE);
    }

    //设置夜间模式的亮度
    public void setSharedReadBrightnessNight(int brightness) {
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_BRIGHTNESS_NIGHT, brightness);
    }

    //是否自动调整亮度
    public boolean isBrightnessAuto() {
        // Falls back to true, so brightness counts as automatic until set otherwise.
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_READ_IS_BRIGHTNESS_AUTO, true);
    }

    //是否展示电池
    public boolean isBattery() {
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_READ_BATTERY, false);
    }

    //设置是否展示电池
    public void setBattery(boolean isBattery) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_READ_BATTERY, isBattery);
    }

    //获取字体大小
    public int getTextSize() {
        // Falls back to 16 until a size is stored.
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_TEXT_SIZE, 16);
    }

    //是否使用默认字体大小
    public boolean isDefaultTextSize() {
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_READ_IS_TEXT_DEFAULT, false);
    }


    //获取阅读模式
    public int getPageMode() {
        // The fallback is read from PageView.mPageMode at call time, so with nothing stored the
        // result follows whatever that static field holds then.
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_PAGE_MODE, PageView.mPageMode);
    }

    //获取阅读背景
    public int getReadBgTheme() {
        // Falls back to 0, the READ_BG_DEFAULT index.
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_BG, 0);
    }


    //是否夜间模式
    public boolean isNightMode() {
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_READ_NIGHT_MODE, false);
    }

    //设置音量键翻页
    public void setVolumeTurnPage(boolean isTurn) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_READ_VOLUME_TURN_PAGE, isTurn);
    }


    //按夜间模式设置屏幕亮度
    public void applyNightModeBrightness(Activity activity) {
        // Below API 23 the method does nothing, and in every case the stored settings are left
        // unchanged.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reads the same key with the same false fallback as isNightMode.
            boolean isNight = sharedPreUtils.getBoolean(ReadSettingManager.SHARED_READ_NIGHT_MODE, false);
            if (isNight) {
                // In night mode the constant NIGHT_MODE, value 5, is passed as the level.
                BrightnessUtils.setBrightness(activity, ReadSettingManager.NIGHT_MODE);
            } else {
                // In day mode the stored daytime brightness is used, fetched through the
                // singleton; with nothing stored, 0 is passed.
                BrightnessUtils.setBrightness(activity, ReadSettingManager.getInstance().getBrightness());
            }
        }
    }

    //是否允许音量键翻页
    public boolean isVolumeTurnPage() {
        // Falls back to true, so the volume keys turn pages until this is disabled.
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_READ_VOLUME_TURN_PAGE, true);
    }

    //设置全屏
    public void setFullScreen(boolean isFullScreen) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARED_READ_FULL_SCREEN, isFullScreen);
    }

    //是否全屏
    public boolean isFullScreen() {
        // Falls back to false, so the reader is not full screen until set.
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARED_READ_FULL_SCREEN, false);
    }


    public int getTextType() {
        // Falls back to 0 until a type is stored.
        return sharedPreUtils.getInt(ReadSettingManager.SHARED_READ_TEXT_TYPE, 0);
    }

    public void setTextType(int type) {
        sharedPreUtils.putInt(ReadSettingManager.SHARED_READ_TEXT_TYPE, type);
    }


    public void setTextTypeName(String name) {
        sharedPreUtils.putString(ReadSettingManager.SHARED_LOCAL_TEXT_TYPE_NAME, name);
    }

    public String getTextTypeName() {
        // Kept under its own key, separate from the int type read by getTextType.
        return sharedPreUtils.getString(ReadSettingManager.SHARED_LOCAL_TEXT_TYPE_NAME);
    }

    public void setToggle(boolean toggle) {
        sharedPreUtils.putBoolean(ReadSettingManager.SHARD_TOGGLE_NIGHT, toggle);
    }

    public Boolean getToggle() {
        // Returns the boxed form of the stored flag, falling back to false.
        return sharedPreUtils.getBoolean(ReadSettingManager.SHARD_TOGGLE_NIGHT, false);
    }

    public void setSharedQwmode(String qwmode) {
        sharedPreUtils.putString(ReadSettingManager.SHARED_QWMODE, qwmode);
    }

    public String getSharedQwmode() {
        // No fallback is passed; a missing key yields whatever SharedPreUtils.getString returns.
        return sharedPreUtils.getString(ReadSettingManager.SHARED_QWMODE);
    }
}
