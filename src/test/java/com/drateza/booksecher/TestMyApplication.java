package com.drateza.booksecher;

import com.drateza.booksecher.stubs.StubServer;
import com.facebook.soloader.SoLoader;

import java.io.IOException;

/**
 * The app under Robolectric (picked by its name): the stand-in server answers the outside hosts,
 * Fresco's native loader runs in test mode, as Robolectric sets no native library folder, the
 * process id is the JVM's, so that Bugly finds its /proc entry, and the singletons and flags that
 * hold the previous test's database, settings, subscribers, click or reading state start anew.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            StubServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        SoLoader.setInTestMode();
        org.robolectric.shadows.ShadowProcess.setPid((int) ProcessHandle.current().pid());
        reset(com.drateza.booksecher.manager.BookRepository.class, "sInstance");
        reset(com.drateza.booksecher.util.SharedPreUtils.class, "instance");
        reset(com.drateza.booksecher.bean.gen.ReadSettingManager.class, "sInstance");
        try {
            java.lang.reflect.Field subscribers = org.simple.eventbus.EventBus.class.getDeclaredField("subscribers");
            subscribers.setAccessible(true);
            ((java.util.List<?>) subscribers.get(org.simple.eventbus.EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.drateza.booksecher.demo.BookChapterActivity.isAuto = false;
        com.drateza.booksecher.demo.BookChapterActivity.isRead = false;
        super.onCreate();
    }

    private static void reset(Class<?> type, String field) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
