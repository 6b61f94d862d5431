/*
 * These Robolectric tests lay out ticket cards in a RecyclerView inside a MainActivity, then check
 * which views a card shows or hides. The cases are an unknown total, an unknown percent, and a
 * ticket with no prizes. They also check that a recycled card shows every view again, plus percent
 * formatting and three sort orders.
 */
package app.lottery.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ViewUtils;

import com.prirorio.flscratchguide.R;
import com.prirorio.lottery.LottoTicket;
import com.prirorio.lottery.Prize;
import com.prirorio.main.game_full_list.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TicketListAdapterTest {

    /**
     * In this helper, remaining = -2 builds a ticket with no prize at all. The tests pass -1 for
     * total or percent where that value is unknown. Each prize built here is worth 2500.5.
     */
    static LottoTicket ticket(String name, int price, int remaining, int total, double percent) {
        LottoTicket ticket = new LottoTicket();
        ticket.gameName = name;
        ticket.price = price;
        if (remaining != -2) {
            Prize prize = new Prize();
            prize.prizeAmount = 2500.5;
            prize.numRemaining = remaining;
            prize.originalTotal = total;
            prize.percentRemaining = percent;
            ticket.prizes.add(prize);
        }
        return ticket;
    }

    @Test
    public void cardsWithUnknownTotalsOrNoPrizesHideWhatIsUnknown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new TicketListAdapter(activity, Arrays.asList(ticket("the BIG one", 3, 2, -1, -1),
                ticket("x", 1, 7, 10, -1), ticket("none", 1, -2, 0, 0))));
        // Without measure and layout, the layout manager creates no children and getChildAt
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        View lowCount = list.getChildAt(0);
        // The name "the BIG one" shows as "The Big One", the price 3 as "$3", and the prize 2500.5
        // as "$2,500.50".
        assertEquals("The Big One", text(lowCount, R.id.game_name));
        assertEquals("$3", text(lowCount, R.id.game_cost));
        assertEquals("$2,500.50", text(lowCount, R.id.game_jackpot));
        // A total of -1 hides the total, and a percent of -1 hides the percent.
        assertEquals(View.GONE, lowCount.findViewById(R.id.num_total).getVisibility());
        assertEquals(View.GONE, lowCount.findViewById(R.id.percent_remaining).getVisibility());
        // Two remaining is drawn in remaining_low, while 7 of 10 on the next card uses text_gray.
        assertEquals(activity.getColor(R.color.remaining_low), ((TextView) lowCount.findViewById(R.id.num_available)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.text_gray), ((TextView) list.getChildAt(1).findViewById(R.id.num_available)).getCurrentTextColor());
        // The second card's total of 10 is known, yet with its percent unknown the divider is
        // still expected to be hidden.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.fraction_divider).getVisibility());

        View noPrizes = list.getChildAt(2);
        // A ticket with no prize hides the jackpot, the remaining count, their labels and the
        // percent.
        for (int id : new int[]{R.id.game_jackpot, R.id.game_jackpot_label, R.id.num_available, R.id.available_label, R.id.percent_remaining}) {
            assertEquals(View.GONE, noPrizes.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aCardReboundFromATicketWithoutPrizesShowsAllOfTheNextOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The list is mutable so that set() can replace the ticket in the list the adapter was
        // given.
        ArrayList<LottoTicket> tickets = new ArrayList<>(Arrays.asList(ticket("none", 1, -2, 0, 0)));
        list.setAdapter(new TicketListAdapter(activity, tickets));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View card = list.getChildAt(0);

        tickets.set(0, ticket("full", 5, 9, 10, 90));
        list.getAdapter().notifyDataSetChanged();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // assertSame proves the card was rebound rather than recreated, so views hidden for the
        // prize-less ticket must be made visible again on bind.
        assertSame(card, list.getChildAt(0));
        for (int id : new int[]{R.id.game_jackpot, R.id.game_jackpot_label, R.id.num_available, R.id.available_label,
                R.id.fraction_divider, R.id.num_total, R.id.percent_remaining_label, R.id.percent_remaining}) {
            assertEquals(View.VISIBLE, card.findViewById(id).getVisibility());
        }
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void aZeroPercentAndTheSortKeys() {
        // Zero prints with one decimal place: "0.0%".
        assertEquals("0.0%", ViewUtils.formatPercent(0));

        LottoTicket none = ticket("none", 1, -2, 0, 0);
        LottoTicket few = ticket("b", 10, 1, 10, 10);
        LottoTicket many = ticket("a", 5, 9, 10, 90);
        ArrayList<LottoTicket> tickets = new ArrayList<>(Arrays.asList(few, many, none));
        // In descending order of prizes remaining, the prize-less ticket comes first, then 9
        // remaining before 1.
        Collections.sort(tickets, LottoTicket.comparatorFor(LottoTicket.SortOrder.TOP_PRIZES_REMAINING_DESC));
        assertEquals(Arrays.asList(none, many, few), tickets);
        // By name the prize-less "none" still comes first, ahead of "a" and "b".
        Collections.sort(tickets, LottoTicket.comparatorFor(LottoTicket.SortOrder.NAME_ASC));
        assertEquals(Arrays.asList(none, many, few), tickets);
        // By price descending, the prize-less ticket leads, then 10 before 5.
        Collections.sort(tickets, LottoTicket.comparatorFor(LottoTicket.SortOrder.PRICE_DESC));
        assertEquals(Arrays.asList(none, few, many), tickets);
    }
}
