package app.lottery.scraper;

import android.util.Log;

import app.network.html.HtmlPageDownloader;
import app.scrape.tasks.TicketCallback;

import app.util2.ViewUtils;

import com.prirorio.lottery.LottoTicket;
import com.prirorio.lottery.Prize;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.lottery.base.TicketIdSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Scrapes scratch-off ticket data from the Florida lottery site.
 */
public class FloridaLotteryScraper extends TicketIdSet implements TicketCallback {

    public HtmlPageDownloader downloader;

    public SimpleDateFormat dateFormat;

    public FloridaLotteryScraper() {
        Log.d("LotteryScraper", "Creating NEW instance of LotteryScraper FL");
        downloader = new HtmlPageDownloader();
        // SimpleDateFormat is not thread safe, so parseDate, which the details fetches of all
        // tickets share, uses this instance one thread at a time.
        dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
    }

    /**
     * The lottery site's address, from the system property "flscratchguide.site" when it is set.
     */
    public static String siteUrl() {
        return System.getProperty("flscratchguide.site", "https://www.flalottery.com");
    }

    /**
     * Parses one row of the game list table into a ticket holding a single prize entry.
     * The ticket price is also added to the set of known ticket prices.
     */
    public final LottoTicket parseTicket(Element ticketInfo) {
        LottoTicket parsedTicket = new LottoTicket();
        ArrayList<Element> columns = ticketInfo.getElementsByTag("td");

        // Index 0: Game number, also used to build the ticket image url
        String id = stripNonDigits(columns.get(0).text());
        // Throws NumberFormatException if the first cell has no digits.
        int gameNumber = Integer.parseInt(id);
        parsedTicket.setGameNumber(gameNumber);
        parsedTicket.setImageUrl(siteUrl() + "/scratch/" + gameNumber + "pic.jpg");

        // Index 1: Ticket Name
        Element ticketName = columns.get(1);
        parsedTicket.setGameName(ticketName.text());
        Elements elements = ticketName.getElementsByTag("a");
        if (ViewUtils.isNotEmpty(elements)) {
            // Extend the base url of the Florida lottery site, then append the href.
            parsedTicket.secondaryPageUrl = siteUrl() + "/" + elements.first().attr("href");
        }

        // Index 2: Prize amount
        double prizeAmount = parsePrice(columns.get(2).text());

        // Index 3: Prizes Remaining of Total Prizes
        // Remove any asterisks
        String unclaimed = columns.get(3).text().replaceAll("\\*", "");

        // Both sides are read relative to "of". If the cell has no "of", indexOf returns -1 and
        // substring throws. For example, "1,204 of 3,000" gives remaining 1204 and total 3000.
        int ofIdx = unclaimed.indexOf("of");
        String contentBefore = unclaimed.substring(0, ofIdx).trim();
        String contentAfter = unclaimed.substring(ofIdx + 2).trim();
        // Just extract the numbers
        int remaining = Integer.parseInt(contentBefore.replaceAll("[^0-9]", ""));
        int total = Integer.parseInt(contentAfter.replaceAll("[^0-9]", ""));

        Prize prize = new Prize();
        prize.prizeAmount = prizeAmount;

        prize.originalTotal = total;
        prize.numRemaining = remaining;
        // claimed comes out negative if the page reports more remaining than total.
        prize.numClaimed = total - remaining;
        prize.computePercentRemaining(remaining, total);

        ArrayList<Prize> prizes = new ArrayList<>();
        prizes.add(prize);

        parsedTicket.prizes = prizes;

        // Index 4: Ticket price, only the whole dollars are kept
        String priceStr = columns.get(4).text().replace("$", "");
        priceStr = priceStr.replaceAll(",", "");
        priceStr = priceStr.replaceAll("/", "");
        // The price cell must contain a '.'. Otherwise dotIdx is -1 and substring throws. For
        // example, "$5.00" gives 5.
        int dotIdx = priceStr.indexOf('.');
        String replacedPrice = priceStr.substring(0, dotIdx);
        int price = Integer.parseInt(replacedPrice);
        parsedTicket.setPrice(price);

        // Every parsed ticket price is recorded here, next to the 0 seeded by the base class.
        getTicketPrices().add(parsedTicket.price);
        return parsedTicket;
    }

    public final synchronized Date parseDate(String date) {
        date = date.toLowerCase();
        try {
            // Only text with a comma is parsed. Anything else, and "tba" dates, returns null.
            if (date.contains(",")) {
                if (date.contains("tba")) {
                    return null;
                } else {
                    // The text has already been lower-cased. It still parses with the "MMMM dd,
                    // yyyy" pattern, for example "march 05, 2020".
                    return dateFormat.parse(date);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LotteryScraper", e.getMessage());
        }
        return null;
    }

    public final double parsePrice(String price) {
        price = price.replace("$", "");
        price = price.replaceAll(",", "");
        price = price.replaceAll("/", "");
        // The cents are dropped, so "$1,000.50" gives 1000.0. A string with no digits at all makes
        // parseDouble throw.
        int dotIdx = price.contains(".") ? price.indexOf(".") : -1;
        String replacedPrice = dotIdx != -1 ? price.substring(0, dotIdx) : price;
        replacedPrice = replacedPrice.replaceAll("[^0-9]","");

        return Double.parseDouble(replacedPrice);
    }

    public final String stripNonDigits(String str) {
        // The first replaceAll already removes "$" and ",", so the last two calls never change the
        // result.
        return str.replaceAll("[^0-9]", "").replace("$", "").replaceAll(",", "");
    }

    /**
     * Extract the odds of winning. If we can't convert them to numbers, just return -1
     * @param string to parse
     * @return double value
     */
    public final double parseOdds(String string) {
        if (string.contains("in")) {
            // The offset of 3 skips "in" and the following space. "1 in 4.50" yields 4.5, and an
            // unparseable tail gives -1.0. The last "in" is taken, so one inside a word before it,
            // such as "winning", is passed over.
            String thanIn = string.substring(string.lastIndexOf("in") + 3).trim();
            String replaced = thanIn.replaceAll(",", "");
            try {
                return Double.parseDouble(replaced);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Log.e("LotteryScraper", e.getMessage());
            }
        }
        return -1.0;
    }


    /**
     * Fills in the prizes, the overall odds and the launch, end and redemption dates
     * of a ticket from the page of its game.
     *
     * @param mainContentDoc the document of the main page for the game
     */
    public void fillTicketDetails(Document mainContentDoc, LottoTicket ticket) {
        Log.d("LotteryScraper", "onSecondaryFetchTaskFinished");
        if (null != mainContentDoc) {
            ArrayList<Prize> prizes = new ArrayList<>();

            Elements prizeWrapper = mainContentDoc.getElementsByTag("tbody");
            if (ViewUtils.isNotEmpty(prizeWrapper)) {
                // Only the first tbody of the page is read. Each row must have at least four
                // cells, or get throws.
                for (Element element : prizeWrapper.first().getElementsByTag("tr")) {
                    ArrayList<Element> prizeTableData = element.getElementsByTag("td");
                    String prizeStr = prizeTableData.get(0).text();
                    String oddsStr = prizeTableData.get(1).text();
                    String totalStr = stripNonDigits(prizeTableData.get(2).text());
                    String remainingStr = stripNonDigits(prizeTableData.get(3).text());

                    int total = Integer.parseInt(totalStr);
                    int remaining = Integer.parseInt(remainingStr);

                    Prize prize = new Prize();
                    prize.prizeAmount = parsePrice(prizeStr);
                    prize.originalTotal = total;
                    prize.numRemaining = remaining;
                    prize.numClaimed = total - remaining;
                    prize.computePercentRemaining(remaining, total);
                    prize.setOdds(parseOdds(oddsStr));

                    prizes.add(prize);
                }

                // The prize list from the list page is only replaced when at least one row was
                // parsed.
                if (ViewUtils.isNotEmpty(prizes)) {
                    ticket.prizes = prizes;
                }
            }

            // The 'p' elements of the details content hold the overall odds and the dates
            Elements infoTextContent = mainContentDoc.getElementsByClass("ticketDetailsContent");
            if (ViewUtils.isNotEmpty(infoTextContent)) {
                Element infoText = infoTextContent.first();

                ArrayList<Element> parts = infoText.getElementsByTag("p");
                for (Element infoPart : parts) {
                    String text = infoPart.text().toLowerCase();
                    if (text.contains("overall odds")) {
                        ticket.setOdds(parseOdds(text));
                    } else if (text.contains("date")) {
                        // Format is:
                        // Launch Date: <date> End Date: <date> Redemption Deadline: <date>
                        int launchIdx = text.indexOf("launch date:");
                        int endIdx = text.indexOf("end date");
                        int deadlineIdx = text.indexOf("redemption deadline");

                        // The dates are only set when all three labels are present. The offsets
                        // 12, 10 and 20 skip "launch date:", "end date: " and "redemption
                        // deadline: ".
                        if (launchIdx != -1 && endIdx != -1 && deadlineIdx != -1) {
                            String launch = text.substring(launchIdx + 12, endIdx).trim();
                            ticket.setReleaseDate(parseDate(launch));

                            String end = text.substring(endIdx + 10, deadlineIdx).trim();
                            ticket.setEndDate(parseDate(end));

                            String deadline = text.substring(deadlineIdx + 20).trim();
                            ticket.setLastDayToClaim(parseDate(deadline));
                        }
                    }
                }
            }
        }
    }

}
