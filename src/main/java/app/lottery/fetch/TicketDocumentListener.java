/*
 * Receives the games collection of a fresh upload and starts one prize load per ticket document
 * through TicketParser. Each ticket is counted in the runnable's pendingCount, so
 * onTopPrizeFetchFinished can tell when the last one returns.
 */
package app.lottery.fetch;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Increments the pending count for each ticket before loading it; an empty or failed result ends
 * the fetch at once.
 */
public class TicketDocumentListener implements OnCompleteListener<QuerySnapshot> {

    public final TicketParser parser;
    public final String documentId;
    public final TicketListener listener;

    public TicketDocumentListener(RecentUploadChecker checker, TicketListener listener, TicketParser parser, String documentId) {
        this.listener = listener;
        this.parser = parser;
        this.documentId = documentId;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        // getResult is read only after isSuccessful, because calling getResult on a failed task
        // throws.
        if (task.isSuccessful() && task.getResult() != null && task.getResult().size() > 0) {
            Log.d("FirestoreTicketListHlr", "onComplete - ticketList fetch task is successful");
            for (QueryDocumentSnapshot ticketSnapshot : task.getResult()) {
                Log.d("FirestoreTicketListHlr", "Ticket Document ID: " + ticketSnapshot.getId() + " => " + ticketSnapshot.getData());

                // Increase pending count by 1
                ((FirestoreFetchRunnable) listener).pendingCount.incrementAndGet();
                // Each ticket's increment comes before its load call, so pendingCount cannot reach
                // zero while that ticket's prize result is still outstanding.
                parser.loadTicket(documentId, ticketSnapshot, listener);
            }
        } else {
            ((FirestoreFetchRunnable) listener).onFirebaseFetchFinished();
        }
    }
}
