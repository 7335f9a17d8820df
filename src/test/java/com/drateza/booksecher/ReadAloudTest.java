/*
 * Robolectric tests for reading aloud in BookChapterActivity, driven through ShadowTextToSpeech.
 * The first test picks the system engine, answers the TTS data check and fires onInit by hand. It
 * then checks that paragraphs are queued, that dragging the rate bar starts exactly one more data
 * check, and that finishing the last utterance moves the reader on and queues more text. The
 * second test sets the engine flag through setIsBaiduTTS and checks that speech still goes through
 * TextToSpeech.
 */
package com.drateza.booksecher;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.view.dialog.ChapterTTSStypeDialog;
import com.drateza.booksecher.view.dialog.ErrorTTSDialog;
import com.drateza.booksecher.view.pages.PageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J21: the page is read aloud paragraph by paragraph and reading goes on to the next page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadAloudTest {

    @Test
    public void thePageIsReadAloudAndReadingGoesOnToTheNextPage() throws Exception {
        BookInfoTest.loadRules();
        ReaderTest.followed();
        BookChapterActivity reader = ReaderTest.open(ReaderTest.readerIntent());
        PageLoader loader = ReaderTest.loader(reader);
        reader.findViewById(R.id.iv_play).performClick();
        ChapterTTSStypeDialog engines = (ChapterTTSStypeDialog) ShadowDialog.getLatestDialog();
        SettingsTest.findText(engines.getWindow().getDecorView(), "系统语音").performClick();
        // Choosing 系统语音 starts an ACTION_CHECK_TTS_DATA request for a result. Answering it with
        // CHECK_VOICE_DATA_PASS lets the reader create its TextToSpeech.
        ShadowActivity.IntentForResult check = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
        shadowOf(reader).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());

        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // onInit is called by hand with SUCCESS. The ErrorTTSDialog hint that follows is cancelled
        // before the spoken list is read.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ErrorTTSDialog hint = (ErrorTTSDialog) ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.cancel).performClick();
        int paragraphs = shadowOf(tts).getSpokenTextList().size();
        assertTrue(paragraphs > 1);
        // More than one paragraph must be queued, and the first must start with the chapter title.
        assertTrue(shadowOf(tts).getSpokenTextList().get(0).startsWith("第一章 归乡"));

        // Back brings up the panel holding the rate bar, and the layout gives the bar a width for
        // the drag.
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        FindTest.layout(reader.getWindow().getDecorView());
        SeekBar rate = reader.findViewById(R.id.sb_read_speek);
        // Earlier requests for a result are drained, so the count below only sees the ones the
        // drag starts.
        while (shadowOf(reader).getNextStartedActivityForResult() != null) {
            continue;
        }
        long t = SystemClock.uptimeMillis();
        // The drag goes DOWN at 1/5 of the width, MOVE at 2/5 and 3/5, and UP at 4/5. The whole
        // gesture must start exactly one data check.
        int[][] drag = {{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, 2}, {MotionEvent.ACTION_MOVE, 3}, {MotionEvent.ACTION_UP, 4}};
        for (int[] step : drag) {
            rate.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], rate.getWidth() * step[1] / 5f, rate.getHeight() / 2f, 0));
        }
        int checks = 0;
        while (shadowOf(reader).getNextStartedActivityForResult() != null) {
            checks++;
        }
        assertEquals(1, checks);

        // onDone is called from another thread with the id paragraphs - 1, the last queued
        // paragraph, and join waits for that call to return.
        Thread engine = new Thread(() -> shadowOf(tts).getUtteranceProgressListener().onDone(String.valueOf(paragraphs - 1)));
        engine.start();
        engine.join();
        // Right after join the spoken count is unchanged. Only after the main looper runs must the
        // reader stand on a later page or chapter and have queued more text.
        assertEquals(paragraphs, shadowOf(tts).getSpokenTextList().size());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.getPagePos() > 0 || loader.getChapterPos() > 0);
        assertTrue(shadowOf(tts).getSpokenTextList().size() > paragraphs);
    }

    @Test
    public void theIflytekEngineSpeaksThroughTheSystemSpeech() throws Exception {
        BookInfoTest.loadRules();
        ReaderTest.followed();
        BookChapterActivity reader = ReaderTest.open(ReaderTest.readerIntent());
        // The flag shows an XFOpenHintDialog. Tapping 开始朗读 and initialising must speak the chapter
        // title and set the static isRead flag.
        reader.setIsBaiduTTS(true);
        com.drateza.booksecher.view.dialog.XFOpenHintDialog hint = (com.drateza.booksecher.view.dialog.XFOpenHintDialog) ShadowDialog.getLatestDialog();
        SettingsTest.findText(hint.getWindow().getDecorView(), "开始朗读").performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(shadowOf(tts).getLastSpokenText().startsWith("第一章 归乡"));
        assertTrue(BookChapterActivity.isRead);
    }
}
