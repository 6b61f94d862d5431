package app.lottery.fetch;

import android.util.Log;

import c.f.b.b.l.d_2;

/**
 * Any failure ends the fetch immediately, so the consumer can try a scrape.
 */
public class FailureListener implements d_2 {

    public final TicketListener listener;

    public FailureListener(RecentUploadChecker checker, TicketListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(Exception e) {
        Log.e("FirestoreTicketListHlr", "onFailure: " + e.getMessage());
        ((FirestoreFetchRunnable) listener).onFirebaseFetchFinished();
    }
}
