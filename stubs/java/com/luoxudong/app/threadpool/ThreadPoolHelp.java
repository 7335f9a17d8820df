package com.luoxudong.app.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for ThreadPoolHelp: builds fixed or cached thread pools of the JDK, with named
 * threads.
 */
public class ThreadPoolHelp {

    public static class Builder {
        private final int size;
        private String name = "pool";

        private Builder(int size) {
            this.size = size;
        }

        public static Builder fixed(int size) {
            return new Builder(size);
        }

        public static Builder cached() {
            return new Builder(0);
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public ExecutorService builder() {
            final AtomicInteger count = new AtomicInteger();
            ThreadFactory factory = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            };
            return size > 0 ? Executors.newFixedThreadPool(size, factory) : Executors.newCachedThreadPool(factory);
        }
    }
}
