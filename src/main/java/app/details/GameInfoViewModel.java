/*
 * View model whose ticket update method does nothing.
 */
package app.details;

import androidx.lifecycle.ViewModel;

import com.prirorio.lottery.LottoTicket;

public class GameInfoViewModel extends ViewModel {

    public void updateTicket(LottoTicket ticket) {
    }

}
