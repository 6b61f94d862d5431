package app.scrape.receiver;

import com.prirorio.lottery.LottoTicket;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Simple interface facilitating the retrieval of parsed tickets to consumers of the ticket parser classes.
 */
public interface TicketListener {

    /**
     * Return the parsed results of the "main" HTML table on the Remaining Prizes page.
     *
     * @param tickets the list of parsed tickets
     * @param dateAsOf the text representation of the date these were parsed
     * @param costSet the set of all possible costs parsed from all tickets
     */
    void onTicketsReceived(ArrayList<LottoTicket> tickets, String dateAsOf, TreeSet<Integer> costSet);

}
