/*
 * When the recent-uploads query is canceled, logs it and ends the fetch through
 * onFirebaseFetchFinished; the listener must be a FirestoreFetchRunnable, or the cast throws.
 */
package app.lottery.fetch;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;

public class CanceledListener implements OnCanceledListener {

    public final TicketListener listener;

    public CanceledListener(RecentUploadChecker checker, TicketListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCanceled() {
        Log.d("FirestoreTicketListHlr", "onCanceled()");
        ((FirestoreFetchRunnable) listener).onFirebaseFetchFinished();
    }

}
