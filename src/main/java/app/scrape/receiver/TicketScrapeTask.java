/*
 * Runs one full scrape: it downloads the remaining-prizes page and turns each row of the first
 * table body into a ticket. For each ticket it queues a SecondaryFetchTask on a fresh thread pool,
 * which fills in details from that ticket's own page. It waits for the pool to drain and then
 * reports through the callback. The callback fires on every path, with an empty list when the page
 * could not be fetched or parsed.
 */
package app.scrape.receiver;

import android.util.Log;

import app.util2.ViewUtils;
import app.scrape.tasks.SecondaryFetchTask;
import app.network.util.ThreadPools;
import app.lottery.scraper.FloridaLotteryScraper;

import com.prirorio.lottery.LottoTicket;
import com.prirorio.network.services.LotteryTicketService;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Task that downloads the "main" remaining-prizes page, parses a ticket from each table row and
 * starts a secondary fetch for each ticket's details.
 */
public class TicketScrapeTask implements Runnable {

    public TicketFetchCallback listener;

    public TicketScrapeTask(TicketFetchCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FloridaLotteryScraper scraper = new FloridaLotteryScraper();

        String html = scraper.downloader.fetchPrimaryHtml(FloridaLotteryScraper.siteUrl() + "/remainingPrizes");
        Document mainDoc = ViewUtils.parseHtml(html);

        ArrayList<LottoTicket> ticketList = new ArrayList<>();
        Elements tbody;
        ArrayList<Element> rows;

        if (mainDoc != null) {
            try {

                tbody = mainDoc.getElementsByTag("tbody");
                if (ViewUtils.isNotEmpty(tbody)) {

                    // Only the first tbody is read; any later tables on the page are ignored.
                    rows = tbody.first().getElementsByTag("tr");
                    if (ViewUtils.isNotEmpty(rows)) {

                        // if got to this point, then the page
                        // was indeed downloaded and parsed

                        ExecutorService ex = ThreadPools.newPool();

                        for(Element tr : rows) {
                            try {
                                LottoTicket ticket = scraper.parseTicket(tr);
                                // The ticket is added only after parseTicket succeeds, so a row
                                // that throws there is skipped entirely.
                                ticketList.add(ticket);
                                ex.execute(new SecondaryFetchTask(scraper.downloader, scraper, ticket.secondaryPageUrl, ticket));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        Log.d("LotteryScraper", "All threads started. Starting shut down phase.");
                        ex.shutdown();
                        try {
                            // This blocks until every secondary task ends, so details are filled
                            // in before onResult runs. The limit is 20000 seconds, about 5.6
                            // hours, and the boolean result is ignored, so after a timeout
                            // reporting proceeds with whatever details are filled.
                            ex.awaitTermination(20000, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            Log.d("LotteryScraper", "MAX WAIT TIME for thread pool encountered... " +
                                    "shutdownNow()");
                            ex.shutdownNow();
                            e.printStackTrace();
                        }

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("LotteryScraper", String.valueOf(e.getMessage()));
            }
        }

        // The date is today's in MM/dd/yyyy form, not a date read from the page.
        listener.onResult(ticketList, new SimpleDateFormat("MM/dd/yyyy").format(new Date()), scraper.getTicketPrices(), LotteryTicketService.FetchType.SCRAPE_FETCH);

    }

}
