package app.lottery.fetch;

import android.util.Log;

import c.f.b.b.l.b_2;

/**
 * Task cancellation ends the fetch like a failure does, so the consumer is still called.
 */
public class CanceledListener implements b_2 {

    public final TicketListener listener;

    public CanceledListener(RecentUploadChecker checker, TicketListener listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        Log.d("FirestoreTicketListHlr", "onCanceled()");
        ((FirestoreFetchRunnable) listener).onFirebaseFetchFinished();
    }

}
