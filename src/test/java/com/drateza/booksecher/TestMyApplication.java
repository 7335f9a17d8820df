package com.drateza.booksecher;

import com.drateza.booksecher.stubs.StubServer;
import com.facebook.soloader.SoLoader;

import java.io.IOException;

/**
 * The app under Robolectric (picked by its name): the stand-in server answers the outside hosts,
 * and Fresco's native loader runs in test mode, as Robolectric sets no native library folder.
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
        super.onCreate();
    }
}
