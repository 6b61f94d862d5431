/*
 * Builds one LottoTicket from a ticket document, then queries that ticket's prize subcollection in
 * descending prizeAmount order. When the query completes, it attaches the parsed prizes and
 * reports the ticket to the FirestoreFetchRunnable. Missing strings become empty, missing integers
 * become -1, and missing dates are left unset. The prize callback runs whether or not the query
 * succeeded, so each started load decrements pendingCount once.
 */
package app.lottery.fetch;

import app.util2.ViewUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.prirorio.lottery.LottoTicket;
import com.prirorio.lottery.Prize;

import java.util.ArrayList;

public class TicketParser {

    public void loadTicket(String documentId, QueryDocumentSnapshot ticketSnapshot, TicketListener listener) {
        LottoTicket ticket = new LottoTicket();

        if (ticketSnapshot != null) {
            // Date conversions for ticket
            Timestamp gameEndDate = ticketSnapshot.getTimestamp("gameEndDate");
            if (gameEndDate != null) ticket.setEndDate(gameEndDate.toDate());

            Timestamp gameReleaseDate = ticketSnapshot.getTimestamp("gameReleaseDate");
            if (gameReleaseDate != null) ticket.setReleaseDate(gameReleaseDate.toDate());

            Timestamp gameLastClaimDate = ticketSnapshot.getTimestamp("gameLastDayToClaim");
            if (gameLastClaimDate != null) ticket.setLastDayToClaim(gameLastClaimDate.toDate());

            // General info regarding ticket
            ticket.setGameName(readString(ticketSnapshot, "gameName"));
            ticket.setImageUrl(readString(ticketSnapshot, "imageUrl"));
            ticket.setGameNumber(readInt(ticketSnapshot, "gameNumber"));
            ticket.setPrice(readInt(ticketSnapshot, "gamePrice"));
            // An absent overallOdds gives -1.0, matching the -1 that readInt uses for a missing
            // number.
            ticket.setOdds(ticketSnapshot.contains("overallOdds") ? ticketSnapshot.getDouble("overallOdds").doubleValue() : -1.0);
        }

        String topPrizePath = ViewUtils.buildPrizeListPath(documentId, ticketSnapshot.getId());
        Query topPrizeCollection = FirebaseFirestore.getInstance().collection(topPrizePath);
        // Order the prizes by the prize amount (start with the largest)
        topPrizeCollection.orderBy("prizeAmount", Query.Direction.DESCENDING)
                .get().addOnCompleteListener(
                new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // parsePrizes returns an empty list when the query fails, so a failed
                        // prize query still delivers the ticket, without prizes, and still
                        // decrements the pending count.
                        ticket.prizes = parsePrizes(task);
                        ((FirestoreFetchRunnable) listener).onTopPrizeFetchFinished(ticket, listener);
                    }
                });
    }

    public final String readString(QueryDocumentSnapshot snapshot, String field) {
        String valueFromDB = snapshot.getString(field);
        return valueFromDB != null ? valueFromDB : "";
    }

    public final int readInt(QueryDocumentSnapshot snapshot, String field) {
        Long valueFromDB = snapshot.getLong(field);
        // intValue keeps only the low 32 bits of the stored long, so out-of-range values wrap; for
        // example, 4294967297 becomes 1.
        return valueFromDB != null ? valueFromDB.intValue() : -1;
    }

    public final ArrayList<Prize> parsePrizes(Task<QuerySnapshot> task) {
        ArrayList<Prize> prizes = new ArrayList<Prize>();
        // A null task, a failed task or a null result gives an empty list rather than null.
        if (task == null || !task.isSuccessful() || task.getResult() == null) {
            return prizes;
        }

        for (QueryDocumentSnapshot prizeSnapshot : task.getResult()) {
            Prize prize = new Prize();
            // A null snapshot still adds a default Prize, so the list holds one entry per result
            // document.
            if (prizeSnapshot != null) {
                // get with Boolean.class leaves eligibleForRedraw null when the field is missing.
                prize.eligibleForRedraw = prizeSnapshot.get("eligibleForRedraw", Boolean.class);
                prize.numClaimed = readInt(prizeSnapshot, "numClaimed");
                prize.numRemaining = readInt(prizeSnapshot, "numRemaining");
                prize.originalTotal = readInt(prizeSnapshot, "totalTopPrizes");
                prize.setOdds(prizeSnapshot.getDouble("odds"));
                prize.percentRemaining = prizeSnapshot.getDouble("percentRemaining");
                prize.prizeAmount = prizeSnapshot.getDouble("prizeAmount");
            }
            prizes.add(prize);
        }
        return prizes;
    }

}
