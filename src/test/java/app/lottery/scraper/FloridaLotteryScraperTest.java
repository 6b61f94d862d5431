/*
 * These tests pass hand-written HTML through Jsoup into the scraper's row parser, its game page
 * parser and its text helpers. JUnit makes a new test instance per method, so each test gets a
 * fresh scraper and a fresh set of prices.
 */
package app.lottery.scraper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.prirorio.lottery.LottoTicket;
import com.prirorio.lottery.Prize;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloridaLotteryScraperTest {
    final FloridaLotteryScraper scraper = new FloridaLotteryScraper();

    static Element row(String cells) {
        // The cells are wrapped in a table because Jsoup's HTML parser drops a tr that appears
        // outside one.
        return Jsoup.parse("<table><tbody><tr>" + cells + "</tr></tbody></table>").getElementsByTag("tr").first();
    }

    @Test
    public void aRowGivesTheGameItsTopPrizeAndItsPrice() {
        // Traced values: "#1,501" gives 1501, and "$1,000,000.50" gives 1000000.0 with the cents
        // dropped. "*1,204 of 3,000*" gives 1204 remaining of 3000, so 1796 are claimed and
        // 1204/3000 is about 40.13 percent. "$10.00" gives a price of 10. The image url is built
        // from the game number.
        LottoTicket ticket = scraper.parseTicket(row("<td>#1,501</td><td><a href=\"games/1501.html\">MANIA</a></td>"
                + "<td>$1,000,000.50</td><td>*1,204 of 3,000*</td><td>$10.00</td>"));
        assertEquals(1501, ticket.gameNumber);
        assertEquals("MANIA", ticket.gameName);
        assertTrue(ticket.secondaryPageUrl.endsWith("/games/1501.html"));
        assertTrue(ticket.imageUrl.endsWith("/scratch/1501pic.jpg"));
        assertEquals(10, ticket.price);
        Prize top = ticket.prizes.get(0);
        assertEquals(1000000.0, top.prizeAmount, 0);
        assertEquals(1204, top.numRemaining);
        assertEquals(3000, top.originalTotal);
        assertEquals(1796, top.numClaimed);
        assertEquals(40.13, top.percentRemaining, 0.01);
        assertTrue(scraper.getTicketPrices().contains(10));
        // A row whose name cell has no link gets an empty secondary page url.
        assertEquals("", scraper.parseTicket(row("<td>7</td><td>NO LINK</td><td>$5</td><td>1 of 2</td><td>$1.00</td>")).secondaryPageUrl);
    }

    @Test
    public void malformedRowsThrow() {
        // Three rows must throw: a single spanning cell, "1 / 2" instead of "1 of 2", and a price
        // of "$1" without cents.
        String[] rows = {"<td colspan=\"5\">As of today</td>", "<td>7</td><td>X</td><td>$5</td><td>1 / 2</td><td>$1.00</td>",
                "<td>7</td><td>X</td><td>$5</td><td>1 of 2</td><td>$1</td>"};
        for (String cells : rows) {
            try {
                scraper.parseTicket(row(cells));
                fail(cells);
            } catch (RuntimeException expected) {
            }
        }
    }

    @Test
    public void aGamePageFillsThePrizesTheOddsAndTheDates() throws Exception {
        LottoTicket ticket = new LottoTicket();
        // The columns are amount, odds, total and remaining. In the first row, odds of 120,000.50
        // give 120000.5. A total of 1,000 with 250 remaining gives 25 percent and 750 claimed.
        // "TBA" as the end date becomes null.
        scraper.fillTicketDetails(Jsoup.parse("<table><tbody>"
                + "<tr><td>$5,000</td><td>1 in 120,000.50</td><td>1,000</td><td>250</td></tr>"
                + "<tr><td>$50</td><td>1 in 300</td><td>40</td><td>40</td></tr></tbody></table>"
                + "<div class=\"ticketDetailsContent\"><p>Overall Odds: 1 in 4.50</p>"
                + "<p>Launch Date: March 05, 2020 End Date: TBA Redemption Deadline: June 30, 2021</p></div>"), ticket);
        assertEquals(2, ticket.prizes.size());
        Prize first = ticket.prizes.get(0);
        assertEquals(5000.0, first.prizeAmount, 0);
        assertEquals(120000.5, first.odds, 0);
        assertEquals(25.0, first.percentRemaining, 0);
        assertEquals(750, first.numClaimed);
        assertEquals(4.5, ticket.odds, 0);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        assertEquals("2020-03-05", day.format(ticket.releaseDate));
        assertNull(ticket.endDate);
        assertEquals("2021-06-30", day.format(ticket.lastDayToClaim));

        LottoTicket keeps = new LottoTicket();
        keeps.prizes.add(new Prize());
        // A page with no prize table and no details leaves the existing prize alone, and the
        // overall odds stay at -1.0.
        scraper.fillTicketDetails(Jsoup.parse("<p>No such game</p>"), keeps);
        assertEquals(1, keeps.prizes.size());
        assertEquals(-1.0, keeps.odds, 0);
    }

    @Test
    public void textRulesForDatesOddsAndPrices() {
        // "TBA" in any case, and a month without a day, all parse to null.
        assertNull(scraper.parseDate("TBA"));
        assertNull(scraper.parseDate("tba, 2020"));
        assertNull(scraper.parseDate("March 2020"));
        assertEquals(4.5, scraper.parseOdds("1 in 4.50"), 0);
        assertEquals(1234.0, scraper.parseOdds("1 in 1,234"), 0);
        // Odds that are not a number give -1.0.
        assertEquals(-1.0, scraper.parseOdds("1 in many"), 0);
        assertEquals(-1.0, scraper.parseOdds("unknown"), 0);
        // parsePrice drops the cents: "$1,000.50" gives 1000.0.
        assertEquals(1000.0, scraper.parsePrice("$1,000.50"), 0);
        assertEquals(25.0, scraper.parsePrice("$25"), 0);
    }
}
