/*
 * The test calls onReceive directly with an intent that has none of the ticket extras. It checks
 * that the listener gets an empty list, an empty string and an empty set, not nulls.
 */
package app.scrape.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.prirorio.lottery.LottoTicket;

import java.util.ArrayList;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TicketFetchReceiverTest {

    @Test
    public void missingExtrasReachTheListenerAsEmptyValues() {
        Object[] received = new Object[3];
        TicketFetchReceiver receiver = new TicketFetchReceiver((tickets, dateAsOf, costSet) -> {
            received[0] = tickets;
            received[1] = dateAsOf;
            received[2] = costSet;
        });
        // The extra "other" means the intent does have extras, just none under the keys the
        // receiver reads.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("com.html.broadcast.HTML_FINISHED").putExtra("other", 1));
        assertTrue(((ArrayList<LottoTicket>) received[0]).isEmpty());
        assertEquals("", received[1]);
        assertTrue(((TreeSet<Integer>) received[2]).isEmpty());
    }
}
