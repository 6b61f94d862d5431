package app.scrape.tasks;

/**
 * Interface for consumers of parsed Ticket information to obtain the results of a scrape operation.
 */
public interface TicketCallback {

}
