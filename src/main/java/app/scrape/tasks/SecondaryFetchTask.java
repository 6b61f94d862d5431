/*
 * Runnable that fetches one ticket's detail page and hands the parsed document to the scraper to
 * fill in that ticket. It uses the downloader passed in, and requires the callback to be a
 * FloridaLotteryScraper, since run casts it before calling fillTicketDetails.
 */
package app.scrape.tasks;

import android.util.Log;

import app.util2.ViewUtils;
import app.network.html.HtmlPageDownloader;
import app.lottery.scraper.FloridaLotteryScraper;

import com.prirorio.lottery.LottoTicket;

import org.jsoup.nodes.Document;

public class SecondaryFetchTask implements Runnable {

    public String url;
    public LottoTicket ticket;
    public HtmlPageDownloader fetcher;
    public TicketCallback callback;

    public SecondaryFetchTask(HtmlPageDownloader fetcher, TicketCallback callback, String url, LottoTicket ticket) {
        Log.d("LotteryScraper", "New SecondaryFetchTask created for game: " + ticket.gameName);
        // url and ticket must be non-null. Trimming removes stray whitespace before the blank
        // check in run.
        this.url = url.trim();
        this.ticket = ticket;
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void run() {
        Document doc = null;

        try {

            if (ViewUtils.isNotBlank(url)) {
                String html = fetcher.fetchPrimaryHtml(url);
                if (ViewUtils.isNotBlank(html)) {
                    doc = ViewUtils.parseHtml(html);
                }
            } else {
                Log.e("LotteryScraper", "Base or Endpoint URLs in Secondary Fetch Task were not formatted correctly! url: " + url);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        FloridaLotteryScraper scraper = (FloridaLotteryScraper) this.callback;
        try {
            // doc is still null here when the url or the downloaded text was blank.
            scraper.fillTicketDetails(doc, this.ticket);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
