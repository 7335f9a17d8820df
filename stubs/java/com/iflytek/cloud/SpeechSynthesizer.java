package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek's MSC SpeechSynthesizer: the text is handed on to the system
 * android.speech.tts.TextToSpeech, and its progress is reported to the SynthesizerListener
 * (begin, then completed) on the main thread. "speed" 0-100 sets the speech rate (50 = normal).
 */
public class SpeechSynthesizer {

    private final TextToSpeech tts;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SynthesizerListener listener;
    private String text;
    private int count;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (initListener != null) {
                    initListener.onInit(status == TextToSpeech.SUCCESS ? 0 : 21001);
                }
            }
        });
        // Only completion and failure reach the SynthesizerListener in this stub;
        // onBufferProgress, onSpeakProgress and onEvent are never called, unlike iFlytek's SDK,
        // which reports progress while it synthesizes.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(final String utteranceId) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && utteranceId.equals(String.valueOf(count))) {
                            listener.onCompleted(null);
                        }
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCompleted(new SpeechError("speech failed"));
                        }
                    }
                });
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        this.text = text;
        this.listener = listener;
        try {
            tts.setSpeechRate(Integer.parseInt(params.containsKey("speed") ? params.get("speed") : "50") / 50f);
        } catch (NumberFormatException ignored) {
        }
        listener.onSpeakBegin();
        count++;
        return tts.speak(text, TextToSpeech.QUEUE_FLUSH, new Bundle(), String.valueOf(count)) == TextToSpeech.SUCCESS ? 0 : 20001;
    }

    public void pauseSpeaking() {
        count++;
        tts.stop();
        if (listener != null) {
            listener.onSpeakPaused();
        }
    }

    /**
     * This stub speaks the whole text again from its start, unlike iFlytek's synthesizer, which
     * goes on from where it was paused.
     */
    public void resumeSpeaking() {
        if (listener != null && text != null) {
            listener.onSpeakResumed();
            count++;
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, new Bundle(), String.valueOf(count));
        }
    }

    public void stopSpeaking() {
        count++;
        tts.stop();
    }

    public boolean destroy() {
        listener = null;
        tts.shutdown();
        return true;
    }
}
