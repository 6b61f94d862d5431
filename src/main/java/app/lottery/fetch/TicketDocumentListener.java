package app.lottery.fetch;

import android.util.Log;

import c.f.b.b.l.c_2;
import c.f.b.b.l.g_2;
import c.f.d.m.r;
import c.f.d.m.s;

/**
 * Increments the pending count for each ticket before loading it; an empty successful result never
 * calls the final listener.
 */
public class TicketDocumentListener implements c_2<s> {

    public final TicketParser parser;
    public final String documentId;
    public final TicketListener listener;

    /**
     * The checker argument is not kept.
     */
    public TicketDocumentListener(RecentUploadChecker checker, TicketListener listener, TicketParser parser, String documentId) {
        this.listener = listener;
        this.parser = parser;
        this.documentId = documentId;
    }

    @Override
    public void a(g_2<s> task) {
        if (task.d() && task.b() != null) {
            Log.d("FirestoreTicketListHlr", "onComplete - ticketList fetch task is successful");
            for (r ticketSnapshot : task.b()) {
                Log.d("FirestoreTicketListHlr", "Ticket Document ID: " + ticketSnapshot.b() + " => " + ticketSnapshot.a());

                // Increase pending count by 1
                ((FirestoreFetchRunnable) listener).pendingCount.incrementAndGet();
                parser.loadTicket(documentId, ticketSnapshot, listener);
            }
        } else {
            ((FirestoreFetchRunnable) listener).onFirebaseFetchFinished();
        }
    }
}
