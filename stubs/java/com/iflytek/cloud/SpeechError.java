package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's MSC SDK: a speech error.
 */
public class SpeechError extends Exception {
    public SpeechError(String message) {
        super(message);
    }

    public String getPlainDescription(boolean withCode) {
        return getMessage();
    }
}
