/*
 * Runs submitted tasks on one process-wide pool of three threads; when all three are busy, further
 * tasks wait in the pool's queue.
 */
package com.elvalio.gamebox.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public void addTask(Runnable runnable) {
        executor.execute(runnable);
    }
}
