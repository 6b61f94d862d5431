/*
 * Holds the pending-write count shared by an upload's WriteCompletionListeners.
 */
package app.lottery.fetch;

import java.util.concurrent.atomic.AtomicInteger;

public class WriteCounter {
    public AtomicInteger pendingWrites;
}
