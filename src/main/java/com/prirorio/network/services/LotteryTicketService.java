/*
 * The service's work begins with a Firestore read on a new thread, which reports to
 * onTicketsFetched. A usable result is broadcast at once. Otherwise a TicketScrapeTask runs on
 * another thread with this service as its callback, and onResult broadcasts what arrives. onResult
 * also uploads non-empty lists. The upload registers one shared WriteCompletionListener on every
 * write, and a WriteCounter holds the number of writes still pending.
 */
package com.prirorio.network.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.lottery.fetch.FirestoreFetchRunnable;
import app.lottery.fetch.WriteCompletionListener;
import app.lottery.fetch.WriteCounter;
import app.scrape.receiver.TicketFetchCallback;
import app.scrape.receiver.TicketScrapeTask;
import app.util2.ViewUtils;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prirorio.lottery.LottoTicket;
import com.prirorio.lottery.Prize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fetches the tickets off the main thread: from the newest complete Firestore upload, else by
 * scraping the lottery site. The result is broadcast to the main screen, and a scrape that found
 * tickets is uploaded to Firestore for the next fetch.
 */
public class LotteryTicketService extends Service implements TicketFetchCallback {

    /**
     * Both callbacks receive this value, but neither callback here branches on it.
     */
    public enum FetchType { FIREBASE_FETCH, SCRAPE_FETCH }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A fresh thread is started on every start command, so two quick starts run two fetches
        // side by side.
        Log.d("LotteryTicketService", "onStartCommand() called. Starting the Firestore fetch.");
        new Thread(new FirestoreFetchRunnable(this)).start();
        // START_NOT_STICKY: if the process is killed, Android does not recreate the service unless
        // another start is pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only ever started.
        return null;
    }

    @Override
    public void onTicketsFetched(ArrayList<LottoTicket> tickets, String dateAsOf, boolean suspectDataLoss, FetchType fetchType) {
        // An empty list, or one flagged as suspect (the Firestore tests show that a game without
        // prizes raises the flag), falls through to a scrape instead of being shown.
        if (ViewUtils.isNotEmpty(tickets) && !suspectDataLoss) {
            // A Firestore result carries no price set, so one is rebuilt from the tickets.
            broadcastTickets(tickets, dateAsOf, ViewUtils.collectTicketPrices(tickets));
        } else {
            new Thread(new TicketScrapeTask(this)).start();
        }
    }

    @Override
    public void onResult(ArrayList<LottoTicket> tickets, String dateAsOf, TreeSet<Integer> costSet, FetchType fetchType) {
        // The broadcast happens even for an empty list, so the screen always gets an answer. Only
        // a non-empty list is written to Firestore.
        broadcastTickets(tickets, dateAsOf, costSet);
        if (ViewUtils.isNotEmpty(tickets)) {
            uploadTickets(tickets);
        }
    }

    public void broadcastTickets(ArrayList<LottoTicket> tickets, String dateAsOf, TreeSet<Integer> costSet) {
        // The receiver must filter on this same action string. TicketFetchReceiverTest shows that
        // missing extras reach its listener as an empty list, an empty string and an empty set.
        Intent intent = new Intent("com.html.broadcast.HTML_FINISHED");
        intent.putParcelableArrayListExtra("ticket_list", tickets);
        intent.putExtra("last_updated", dateAsOf);
        intent.putExtra("cost_set", costSet);
        // A local broadcast is delivered only to receivers inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Writes the tickets and their prizes under a new upload document; the last finished write
     * marks the upload complete.
     */
    public void uploadTickets(ArrayList<LottoTicket> tickets) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        DocumentReference upload = firestore.collection("FL").document();
        // The count must equal the number of writes below that register the listener: one upload
        // document, one per game and one per prize. For example, two tickets with 3 and 0 prizes
        // give 1 + 2 + 3 = 6.
        int writes = 1 + tickets.size();
        for (LottoTicket ticket : tickets) {
            writes += ticket.prizes.size();
        }
        WriteCounter counter = new WriteCounter();
        // The counter is shared by the one listener passed to every write.
        counter.pendingWrites = new AtomicInteger(writes);
        WriteCompletionListener listener = new WriteCompletionListener(counter, firestore, upload.getId());

        Map<String, Object> uploadFields = new HashMap<>();
        uploadFields.put("fetchTime", Timestamp.now());
        // The upload starts out not complete. The Firestore tests write their ready-made uploads
        // with this flag set to true.
        uploadFields.put("uploadComplete", false);
        uploadFields.put("buildType", ViewUtils.isReleaseBuild() ? "release" : "debug");
        uploadFields.put("databaseVersion", 2);
        upload.set(uploadFields).addOnCompleteListener(listener);

        for (LottoTicket ticket : tickets) {
            String gameNumber = String.valueOf(ticket.gameNumber);
            Map<String, Object> game = new HashMap<>();
            game.put("gameName", ticket.gameName);
            game.put("imageUrl", ticket.imageUrl);
            game.put("gameNumber", ticket.gameNumber);
            game.put("gamePrice", ticket.price);
            game.put("overallOdds", ticket.odds);
            // A missing date is stored as a null field rather than being left out.
            game.put("gameReleaseDate", ticket.releaseDate == null ? null : new Timestamp(ticket.releaseDate));
            game.put("gameEndDate", ticket.endDate == null ? null : new Timestamp(ticket.endDate));
            game.put("gameLastDayToClaim", ticket.lastDayToClaim == null ? null : new Timestamp(ticket.lastDayToClaim));
            // The game document's id is the game number as text, and its collection path is built
            // from the upload's id.
            firestore.collection(ViewUtils.buildGamesPath(upload.getId())).document(gameNumber)
                    .set(game).addOnCompleteListener(listener);

            for (Prize prize : ticket.prizes) {
                Map<String, Object> prizeFields = new HashMap<>();
                prizeFields.put("eligibleForRedraw", prize.eligibleForRedraw);
                prizeFields.put("numClaimed", prize.numClaimed);
                prizeFields.put("numRemaining", prize.numRemaining);
                prizeFields.put("totalTopPrizes", prize.originalTotal);
                prizeFields.put("odds", prize.odds);
                prizeFields.put("percentRemaining", prize.percentRemaining);
                prizeFields.put("prizeAmount", prize.prizeAmount);
                firestore.collection(ViewUtils.buildPrizeListPath(upload.getId(), gameNumber)).document()
                        .set(prizeFields).addOnCompleteListener(listener);
            }
        }
    }
}
