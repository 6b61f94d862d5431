package app.lottery.fetch;

import c.f.b.b.l.c_2;
import c.f.b.b.l.g_2;
import c.f.d.m.h_2;
import c.f.d.m.r;
import c.f.d.m.s;
import c.f.d.n.ViewUtils;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.Query;
import com.prirorio.lottery.LottoTicket;
import com.prirorio.lottery.Prize;

import java.util.ArrayList;

public class TicketParser {

    /**
     * Builds a ticket from its snapshot, then loads its prizes and reports to the listener. A null
     * snapshot fails when building the prize path.
     */
    public void loadTicket(String stateCode, r ticketSnapshot, TicketListener listener) {
        LottoTicket ticket = new LottoTicket();

        if (ticketSnapshot != null) {
            // Date conversions for ticket
            Timestamp gameEndDate = ticketSnapshot.e("gameEndDate");
            if (gameEndDate != null) ticket.setEndDate(gameEndDate.toDate());

            Timestamp gameReleaseDate = ticketSnapshot.e("gameReleaseDate");
            if (gameReleaseDate != null) ticket.setReleaseDate(gameReleaseDate.toDate());

            Timestamp gameLastClaimDate = ticketSnapshot.e("gameLastDayToClaim");
            if (gameLastClaimDate != null) ticket.setLastDayToClaim(gameLastClaimDate.toDate());

            // General info regarding ticket
            ticket.setGameName(readString(ticketSnapshot, "gameName"));
            ticket.setImageUrl(readString(ticketSnapshot, "imageUrl"));
            ticket.setGameNumber(readInt(ticketSnapshot, "gameNumber"));
            ticket.setPrice(readInt(ticketSnapshot, "gamePrice"));
            // -1.0 marks missing odds, matching readInt's -1 for a missing number.
            ticket.setOdds(ticketSnapshot.a("overallOdds") ? ticketSnapshot.b("overallOdds").doubleValue() : -1.0);
        }

        String topPrizePath = ViewUtils.getPrizePath(stateCode, ticketSnapshot.b());
        Query topPrizeCollection = h_2.c().a(topPrizePath);
        // Order the prizes by the prize amount (start with the largest)
        topPrizeCollection.orderBy("prizeAmount", Query.Direction.DESCENDING)
                .get().a(
                new c_2<s>() {
                    @Override
                    public void a(g_2<s> task) {
                        // A failed prize query gives an empty prize list, yet the ticket is still
                        // reported so the pending count drops.
                        ticket.prizes = parsePrizes(task);
                        ((FirestoreFetchRunnable) listener).onTopPrizeFetchFinished(ticket, listener);
                    }
                });
    }

    public final String readString(r snapshot, String field) {
        String valueFromDB = snapshot.d(field);
        // Missing fields become "" rather than null.
        return valueFromDB != null ? valueFromDB : "";
    }

    public final int readInt(r snapshot, String field) {
        Long valueFromDB = snapshot.c(field);
        // Missing numbers become -1, and values beyond int range are truncated by intValue().
        return valueFromDB != null ? valueFromDB.intValue() : -1;
    }

    public final ArrayList<Prize> parsePrizes(g_2<s> task) {
        ArrayList<Prize> prizes = new ArrayList<Prize>();
        if (task == null || !task.d() || task.b() == null) {
            return prizes;
        }

        for (r prizeSnapshot : task.b()) {
            Prize prize = new Prize();
            // A null snapshot still adds a default Prize, so the list size matches the result
            // count.
            if (prizeSnapshot != null) {
                prize.eligibleForRedraw = prizeSnapshot.a("eligibleForRedraw", Boolean.class);
                prize.numClaimed = readInt(prizeSnapshot, "numClaimed");
                prize.numRemaining = readInt(prizeSnapshot, "numRemaining");
                prize.originalTotal = readInt(prizeSnapshot, "totalTopPrizes");
                prize.setOdds(prizeSnapshot.b("odds"));
                prize.percentRemaining = prizeSnapshot.b("percentRemaining");
                prize.prizeAmount = prizeSnapshot.b("prizeAmount");
            }
            prizes.add(prize);
        }
        return prizes;
    }

}
