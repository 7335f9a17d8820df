package org.simple.eventbus;

/**
 * Stand-in for AndroidEventBus's ThreadMode: the thread a subscriber runs on.
 */
public enum ThreadMode {
    MAIN, POST, ASYNC
}
