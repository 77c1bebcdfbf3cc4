/*
 * A singleton wrapping one cached thread pool shared by every caller; tasks run concurrently, with
 * no order between them.
 */
package com.android.sns.sdk.base.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's work (file reads, network) off the main thread.
 */
public class SDKTaskManager {

    private static final SDKTaskManager INSTANCE = new SDKTaskManager();

    /**
     * The cached pool reuses idle threads and creates new ones without a limit; the code here
     * never shuts it down.
     */
    private final ExecutorService workExecutor = Executors.newCachedThreadPool();

    public static SDKTaskManager getInstance() {
        return INSTANCE;
    }

    public void executeWorkTask(Runnable task) {
        workExecutor.execute(task);
    }
}
