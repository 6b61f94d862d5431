/*
 * Handles completion of the recent-uploads query. A successful, non-empty result is copied into a
 * list and passed to RecentUploadChecker. A null, empty or failed result ends the Firestore fetch
 * right away, so the FirestoreFetchRunnable either moves on to loading tickets or reports to its
 * consumer.
 */
package app.lottery.fetch;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class RecentUploadsListener implements OnCompleteListener<QuerySnapshot> {

    public final RecentUploadChecker checker;
    public final TicketListener listener;

    public RecentUploadsListener(RecentUploadChecker checker, TicketListener listener) {
        this.checker = checker;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            Log.d("FirestoreTicketListHlr", "onComplete - fetched recent data uploads from Firebase.");
            QuerySnapshot recentUploads = task.getResult();
            // The size check protects checkRecentUploads, which reads element 0 without checking.
            if(recentUploads != null && recentUploads.size() > 0) {
                List<DocumentSnapshot> allRecentUploads = new ArrayList<>(recentUploads.size());
                for (DocumentSnapshot document : recentUploads.getDocuments()) {
                    allRecentUploads.add(document);
                }
                checker.checkRecentUploads(allRecentUploads, listener);
            } else {
                Log.e("FirestoreTicketListHlr", "No existing recent data to use in Firebase. Need to end FirebaseFetch and try ScrapeFetch");
                ((FirestoreFetchRunnable) listener).onFirebaseFetchFinished();
            }
        } else {
            // A failed or canceled task also fires FailureListener or CanceledListener, but
            // onFirebaseFetchFinished clears its consumer after the first report, so only one of
            // these calls reaches the consumer.
            Log.e("FirestoreTicketListHlr", "Error getting documents." + task.getException() + " Need to end FirebaseFetch and try ScrapeFetch");
            ((FirestoreFetchRunnable) listener).onFirebaseFetchFinished();
        }
    }
}
