package app.lottery.fetch;

import android.util.Log;

import app.util2.ViewUtils;

import app.scrape.receiver.TicketFetchCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.prirorio.lottery.LottoTicket;
import com.prirorio.network.services.LotteryTicketService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one Firestore fetch: finds the newest complete upload, loads its tickets and their top
 * prizes, then reports to the consumer once.
 */
public class FirestoreFetchRunnable implements Runnable, TicketListener {
    public AtomicInteger pendingCount;

    public TicketFetchCallback consumer;
    /**
     * Static, so it is shared by all instances; each run() replaces it, discarding tickets a
     * previous fetch is still adding.
     */
    public static ArrayList<LottoTicket> ticketList;

    public Date fetchTime;

    public FirestoreFetchRunnable(TicketFetchCallback consumer) {
        this.consumer = consumer;
    }

    public void onTopPrizeFetchFinished(LottoTicket game, TicketListener finalListener) {
        Log.d("FirestoreFetchRunnable", "onTopPrizeFetchFinished() called. Game: " + game + "\n ticketList is null? " + (ticketList == null));
        // Decrease our counter because we've completed another action.
        this.pendingCount.decrementAndGet();
        // A null game is still counted as finished, so one bad ticket cannot stall completion.
        if(ticketList != null && game != null) {
            Log.d("FirestoreFetchRunnable", "onTopPrizeFetchFinished() - adding new game to list.");
            ticketList.add(game);
        }
        // If there are no more pending fetches, call the final listener!
        if (this.pendingCount.get() <= 0) {
            Log.d("FirestoreFetchRunnable", "gameCount <= 0. Call final listener.");
            ((FirestoreFetchRunnable) finalListener).onFirebaseFetchFinished();
        }
    }

    /**
     * Ends the fetch by every path: success, no recent data, failure or cancel. An empty date
     * string means no upload was chosen.
     */
    public void onFirebaseFetchFinished() {
        // A failed or cancelled query ends the fetch through the complete listener and through its
        // own listener; only the first call reports.
        if (consumer == null) return;
        Log.d("FirestoreFetchRunnable", "onFirebaseFetchFinished() called. LottoTicketList Size: " + ticketList.size());

        // Get the fetchTime date
        String fetchTimeSt = "";
        if (fetchTime != null) {
            // For example, a fetch time on March 7, 2024 becomes "03-07-2024".
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            fetchTimeSt = sdf.format(fetchTime);
        }

        boolean suspectDataLoss = ViewUtils.checkTicketList(ticketList);

        // Call the consumer
        this.consumer.onTicketsFetched(ticketList, fetchTimeSt, suspectDataLoss, LotteryTicketService.FetchType.FIREBASE_FETCH);
        consumer = null;
    }

    @Override
    public void run() {
        // Initialize ticketList and pendingCount.
        ticketList = new ArrayList<>();
        // Starts at zero; each ticket document increments it before its prize query is issued, so
        // the count cannot reach zero early.
        pendingCount = new AtomicInteger(0);

        // create the recent uploads checker to validate if and how we can use the data.
        RecentUploadChecker recentUploadChecker = new RecentUploadChecker();

        // Build our query, sorting most recent to least recent.
        Query fetchQuery =
                FirebaseFirestore.getInstance().collection("FL")
                        .whereEqualTo("uploadComplete", true)
                        .whereEqualTo("buildType", "release")
                        .whereEqualTo("databaseVersion", 2)
                        .orderBy("fetchTime", Query.Direction.DESCENDING);
        // Limit to the last 3 results and apply the listeners.
        Task<QuerySnapshot> fetchTask = fetchQuery.limit(3).get();
        // Success, cancel and failure listeners each end the fetch, so the consumer is called once
        // whatever the outcome.
        fetchTask.addOnCompleteListener(new RecentUploadsListener(recentUploadChecker, this));
        CanceledListener canceledListener = new CanceledListener(recentUploadChecker, this);
        fetchTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD, canceledListener);
        fetchTask.addOnFailureListener(new FailureListener(recentUploadChecker, this));
    }
}
