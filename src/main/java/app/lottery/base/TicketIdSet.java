package app.lottery.base;

import java.util.TreeSet;

public abstract class TicketIdSet {

    public TreeSet<Integer> ticketIds;

    public TicketIdSet() {
        ticketIds = new TreeSet<>();
        // Every set starts out holding id 0, so it is never empty even before any ticket has been
        // parsed.
        ticketIds.add(0);
    }

    public TreeSet<Integer> getTicketIds() {
        return ticketIds;
    }

}
