/*
 * Runs background tasks on one shared thread pool.
 */
package com.norsafen.yihuwanying.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class ThreadPoolUtil {
    /**
     * A cached pool reuses idle threads and creates new ones without limit, so many long tasks at
     * once mean as many threads.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
