package app.lottery.base;

import java.util.TreeSet;

public abstract class TicketIdSet {

    public TreeSet<Integer> ticketPrices;

    public TicketIdSet() {
        ticketPrices = new TreeSet<>();
        // Every set starts out holding 0, which stands for all prices, so it is never empty even
        // before any ticket has been parsed.
        ticketPrices.add(0);
    }

    public TreeSet<Integer> getTicketPrices() {
        return ticketPrices;
    }

}
