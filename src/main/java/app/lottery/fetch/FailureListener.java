/*
 * When the recent-uploads query fails, logs the exception message and ends the fetch through
 * onFirebaseFetchFinished, which reports to the consumer at most once; the listener must be a
 * FirestoreFetchRunnable.
 */
package app.lottery.fetch;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public class FailureListener implements OnFailureListener {

    public final TicketListener listener;

    public FailureListener(RecentUploadChecker checker, TicketListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("FirestoreTicketListHlr", "onFailure: " + e.getMessage());
        ((FirestoreFetchRunnable) listener).onFirebaseFetchFinished();
    }
}
