/*
 * Holds shared executors: a bounded pool for background tasks and a single low-priority thread for
 * scheduled work, each with a thread factory that names and prioritizes its threads.
 */
package com.xiaomi.ad.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池之类
 */
public class ThreadPools {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * At least 4; e.g. on 2 CPUs the base is 4, giving core 5 and max 9; on 8 CPUs, core 9 and max
     * 17.
     */
    public static final int BASE_POOL_SIZE = CPU_COUNT < 4 ? 4 : CPU_COUNT;

    public static final int CORE_POOL_SIZE = BASE_POOL_SIZE + 1;
    /**
     * Threads beyond the core count start only once the 128-slot queue is full and exit after one
     * idle second; beyond max plus queue, submissions are rejected by the default policy.
     */
    public static final int MAX_POOL_SIZE = BASE_POOL_SIZE * 2 + 1;

    public static final ThreadFactory
            BACKGROUND_THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);

        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "BackgroundThread-" + counter.getAndIncrement());
            // NORM_PRIORITY + 2 is 7, above normal priority.
            thread.setPriority(Thread.NORM_PRIORITY + 2);
            return thread;
        }
    };

    /**
     * 处理后台异步任务
     */
    public static final ExecutorService
            BACKGROUND_EXECUTOR = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(128),
            BACKGROUND_THREAD_FACTORY);

    public static final ThreadFactory WORKING_THREAD_FACTORY = new ThreadFactory() {
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "WorkingThread");
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    };

    /**
     * work线程,只有一个实例
     */
    public static final ScheduledExecutorService
            SCHEDULED_EXECUTOR = Executors.newSingleThreadScheduledExecutor(WORKING_THREAD_FACTORY);
}
