/*
 * Gives shared access to one lazily created Executor backed by a fixed pool of five threads.
 * getInstance creates the single ThreadUtil under a lock, and its constructor builds the pool.
 */
package com.norbefen.fashiondesignes;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadUtil {
    private static final byte[] LOCK = new byte[0];
    private static ThreadUtil instance;
    private static Executor threadcache;

    private ThreadUtil() {
        threadcache = Executors.newFixedThreadPool(5);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance and a pool.
     */
    public static ThreadUtil getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ThreadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a fresh pool of five threads only if the static field is null.
     */
    public Executor getThreadcache() {
        if (threadcache == null) {
            threadcache = Executors.newFixedThreadPool(5);
        }
        return threadcache;
    }


}
