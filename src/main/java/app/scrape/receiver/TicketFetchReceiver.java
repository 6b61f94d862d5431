/*
 * Unpacks a ticket broadcast: onReceive reads the ticket list, the last-update text and the cost
 * set from the intent's extras under fixed keys, then passes all three to the listener given at
 * construction. Missing values become an empty list, an empty string or an empty set, so the
 * listener never receives null.
 */
package app.scrape.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.prirorio.lottery.LottoTicket;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * BroadcastReceiver that reads the tickets, the last update time and the cost set from the
 * received intent and hands them to its {@link TicketListener}.
 */
public class TicketFetchReceiver extends BroadcastReceiver {

    public TicketListener listener;

    public TicketFetchReceiver(TicketListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("LotteryTicketService", "onReceive() called from LotteryTicketFetchReceiver");

        // The intent must carry extras; without them this is null and the reads below throw.
        Bundle extra = intent.getExtras();
        String lastUpdated;
        ArrayList<LottoTicket> ticketList;
        TreeSet<Integer> costSet;

        // These are unchecked casts, so the sender must have stored exactly an ArrayList and a
        // TreeSet under these keys.
        ticketList = (ArrayList<LottoTicket>) extra.get("ticket_list");
        lastUpdated = extra.getString("last_updated");
        if (lastUpdated == null) {
            lastUpdated = "";
        }
        costSet = (TreeSet<Integer>) extra.get("cost_set");

        if (ticketList == null) {
            ticketList = new ArrayList<>();
        }

        if (costSet == null) {
            costSet = new TreeSet<>();
        }

        Log.d("LotteryTicketService", "Last Update Time: " + lastUpdated);
        Log.d("LotteryTicketService", "size of resulting Cost Set: " + costSet.size());
        Log.d("LotteryTicketService", "size of resulting Ticket List: " + ticketList.size());
        listener.onTicketsReceived(ticketList, lastUpdated, costSet);

    }
}
