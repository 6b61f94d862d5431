/*
 * Empty marker interface; the fetch classes cast it to FirestoreFetchRunnable.
 */
package app.lottery.fetch;

public interface TicketListener {
}
