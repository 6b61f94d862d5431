package app.network.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Utility class for simplifying and de-cluttering the process of
 * obtaining Thread Pools to be used in downloading operations
 */
public class ThreadPools {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Two threads per core plus one, so a four-core device gets a pool of 9 threads.
     */
    public static final int POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * Each call builds a new pool, which the caller must shut down itself.
     */
    public static ExecutorService newPool() {
        return Executors.newFixedThreadPool(POOL_SIZE);
    }
}
