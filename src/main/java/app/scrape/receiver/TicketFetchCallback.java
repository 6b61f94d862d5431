package app.scrape.receiver;

import com.prirorio.lottery.LottoTicket;
import com.prirorio.network.services.LotteryTicketService;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Callback for the service scrapping lotto ticket data
 */
public interface TicketFetchCallback {

    /**
     * Return the parsed results of the "main" HTML table on the Remaining Prizes page.
     *
     * @param tickets the list of parsed tickets
     * @param dateAsOf the text representation of the date these were parsed
     * @param costSet the set of all possible costs parsed from all tickets
     * @param fetchType how the tickets were obtained
     */
    void onResult(ArrayList<LottoTicket> tickets, String dateAsOf, TreeSet<Integer> costSet, LotteryTicketService.FetchType fetchType);

    /**
     * Return the tickets read back from the newest complete upload.
     *
     * @param tickets the list of read tickets
     * @param dateAsOf the text representation of the date they were uploaded
     * @param suspectDataLoss whether no ticket, or a ticket without prizes, came back
     * @param fetchType how the tickets were obtained
     */
    void onTicketsFetched(ArrayList<LottoTicket> tickets, String dateAsOf, boolean suspectDataLoss, LotteryTicketService.FetchType fetchType);

}
