/*
 * Takes the newest upload document from the recent-uploads query, records its fetchTime on the
 * FirestoreFetchRunnable, and decides whether the upload is fresh enough to use. A fresh upload
 * leads to a query of its games collection, whose result goes to TicketDocumentListener. A stale
 * upload ends the Firestore fetch at once.
 */
package app.lottery.fetch;

import android.util.Log;

import app.util2.ViewUtils;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecentUploadChecker {

    public final void checkRecentUploads(List<DocumentSnapshot> recentUploads, TicketListener listener) {
        TicketParser parser = new TicketParser();

        // Only the first element is read, and the query sorts by fetchTime descending, so this is
        // the newest upload. The list must be non-empty, which RecentUploadsListener checks before
        // calling.
        DocumentSnapshot document = recentUploads.get(0);
        Log.d("FirestoreTicketListHlr", "Recent Data Document ID: " + document.getId() + " => " + document.getData());

        Timestamp fetchTimestamp = document.getTimestamp("fetchTime");
        Date fetchTime = fetchTimestamp.toDate();
        // Save the fetchTime for later
        ((FirestoreFetchRunnable)listener).fetchTime = fetchTime;

        Calendar firebaseDate = Calendar.getInstance();
        firebaseDate.setTime(fetchTime);
        Calendar currentDate = Calendar.getInstance();

        long diff = currentDate.getTimeInMillis() - firebaseDate.getTimeInMillis();
        // toDays truncates toward zero, so 3 days 23 hours gives 3 and passes, while 4 days gives
        // 4 and fails; a fetchTime up to a day in the future gives 0 and also passes.
        long diffDays = TimeUnit.MILLISECONDS.toDays(diff);

        Log.d("FirestoreTicketListHlr", "# Days different between current date and fetchTime date: " + diffDays);
        // Only use the upload if its fetchTime is at most 3 days ago
        if (diffDays <= 3 && diffDays >= 0) {
            String documentId = document.getId();
            String ticketCollectionPath = ViewUtils.buildGamesPath(documentId);
            Query ticketsCollection = FirebaseFirestore.getInstance().collection(ticketCollectionPath);

            // One TicketParser is shared by every ticket of this upload.
            ticketsCollection.get().addOnCompleteListener(new TicketDocumentListener(this, listener, parser, documentId));
        } else {
            // Need to end FirebaseFetch and try ScrapeFetch
            ((FirestoreFetchRunnable) listener).onFirebaseFetchFinished();
        }
    }

}
