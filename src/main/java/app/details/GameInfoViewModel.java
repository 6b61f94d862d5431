package app.details;

import b.o.x;

import com.prirorio.lottery.LottoTicket;

/**
 * View model for the detail screen; updating the ticket stores nothing yet.
 */
public class GameInfoViewModel extends x {

    public void updateTicket(LottoTicket ticket) {
    }

}
