package app.lottery.fetch;

import android.util.Log;

import c.f.b.b.l.c_2;
import c.f.b.b.l.g_2;
import c.f.d.m.s;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the query for recent uploads: on success with at least one result it passes them to the
 * checker; otherwise it ends the fetch so a scrape can be tried.
 */
public class RecentUploadsListener implements c_2<s> {

    public final RecentUploadChecker checker;
    public final TicketListener listener;

    public RecentUploadsListener(RecentUploadChecker checker, TicketListener listener) {
        this.checker = checker;
        this.listener = listener;
    }

    @Override
    public void a(g_2<s> task) {
        if (task.d()) {
            Log.d("FirestoreTicketListHlr", "onComplete - fetched recent data uploads from Firebase.");
            s recentUploads = task.b();
            if(recentUploads != null && recentUploads.c_4.b.size() > 0) {
                // Converts each raw result into a document snapshot, keeping query order so the
                // newest comes first.
                List<c.f.d.m.c_2> allRecentUploads = new ArrayList<>(recentUploads.c_4.b.size());
                for (c.f.d.m.b0.c_2 document : recentUploads.c_4.b) {
                    allRecentUploads.add(recentUploads.a(document));
                }
                checker.checkRecentUploads(allRecentUploads, listener);
            } else {
                Log.e("FirestoreTicketListHlr", "No existing recent data to use in Firebase. Need to end FirebaseFetch and try ScrapeFetch");
                ((FirestoreFetchRunnable) listener).onFirebaseFetchFinished();
            }
        } else {
            Log.e("FirestoreTicketListHlr", "Error getting documents." + task.a() + " Need to end FirebaseFetch and try ScrapeFetch");
            ((FirestoreFetchRunnable) listener).onFirebaseFetchFinished();
        }
    }
}
