package com.iflytek.cloud;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for iFlytek's MSC SDK utility. The speech service here is the system TextToSpeech,
 * so it counts as installed and its settings are the system's TTS settings.
 */
public class SpeechUtility {

    private static SpeechUtility utility;
    private final Context context;

    private SpeechUtility(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context);
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }

    public boolean checkServiceInstalled() {
        return true;
    }

    public String getComponentUrl() {
        return "";
    }

    public boolean openEngineSettings(String type) {
        Intent intent = new Intent("com.android.settings.TTS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
