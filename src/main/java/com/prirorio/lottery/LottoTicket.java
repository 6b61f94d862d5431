/*
 * Holds one scratch-game ticket's details with its list of prizes, moves it between Android
 * components as a Parcelable, and sorts tickets through a comparator keyed by a SortOrder. The
 * comparator reads each ticket's first prize for the prize-based orders, while name and price
 * orders read the ticket itself. Parcel writes and reads walk the fields in one fixed order, so
 * the Parcel constructor and writeToParcel must change together.
 */
package com.prirorio.lottery;

import android.os.Parcel;
import android.os.Parcelable;

import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

public class LottoTicket implements Parcelable
{
    /**
     * Orders tickets by the chosen SortOrder only when both pass the isNotEmpty check on their
     * prize lists. Otherwise a ticket with prizes ranks after one without, and two tickets without
     * prizes compare equal, even for the name and price orders.
     */
    public static class TicketComparator implements Comparator
    {
        public SortOrder sortOrder;

        public TicketComparator(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
        }

        @Override
        public int compare(Object o1, Object o2) {

            int answer = 0;

            LottoTicket t1 = ((LottoTicket)o1);
            LottoTicket t2 = ((LottoTicket)o2);

            final boolean t1HasPrizes = ViewUtils.isNotEmpty(t1.prizes);
            final boolean t2HasPrizes = ViewUtils.isNotEmpty(t2.prizes);

            if (t1HasPrizes && t2HasPrizes) {

                // The first prize in each list stands for the whole ticket in the percent, amount
                // and remaining-count orders; the name and price cases fetch these but ignore
                // them.
                Prize p1 = t1.prizes.get(0);
                Prize p2 = t2.prizes.get(0);

                // Switching on a null sortOrder throws NullPointerException, so a comparator built
                // with null fails once two tickets with prizes meet.
                switch (sortOrder) {

                    case NAME_ASC:
                        return t1.gameName.compareTo(t2.gameName);

                    case NAME_DESC:
                        return t2.gameName.compareTo(t1.gameName);

                    // Subtraction gives the sign directly: prices 2 and 5 yield -3, so the 2
                    // ticket sorts first; the DESC case swaps the operands.
                    case PRICE_ASC:
                        return t1.price - t2.price;

                    case PRICE_DESC:
                        return t2.price - t1.price;

                    case PERCENT_REMAINING_ASC:
                        return Double.compare(p1.percentRemaining, p2.percentRemaining);

                    case PERCENT_REMAINING_DESC:
                        return Double.compare(p2.percentRemaining, p1.percentRemaining);

                    case TOP_PRIZE_AMOUNT_ASC:
                        return Double.compare(p1.prizeAmount, p2.prizeAmount);

                    case TOP_PRIZE_AMOUNT_DESC:
                        return Double.compare(p2.prizeAmount, p1.prizeAmount);

                    case TOP_PRIZES_REMAINING_ASC:
                        return p1.numRemaining - p2.numRemaining;

                    case TOP_PRIZES_REMAINING_DESC:
                        return p2.numRemaining - p1.numRemaining;

                    default:
                        // Do Nothing
                }

            }
            else if (t1HasPrizes && !t2HasPrizes) {
                // A positive result means t1 ranks after t2, so in an ascending sort tickets
                // without prizes come first.
                answer = 1;
            }
            else if (t2HasPrizes && !t1HasPrizes) {
                answer = -1;
            }

            return answer;
        }

    }

    /**
     * Wraps TicketComparator as a typed Comparator; the raw compare casts both arguments to
     * LottoTicket, so only tickets may be passed.
     */
    public static Comparator<LottoTicket> comparatorFor(final SortOrder sortOrder) {
        return new TicketComparator(sortOrder);
    }

    /**
     * Numeric fields start at -1, strings empty and dates null until a setter or the Parcel
     * constructor fills them.
     */
    public int gameNumber = -1;
    public int price = -1;
    public double odds = -1.0;
    public String imageUrl = "";
    public String secondaryPageUrl = "";
    public String gameName = "";
    public Date endDate = null;
    public Date lastDayToClaim = null;
    public Date releaseDate = null;
    public ArrayList<Prize> prizes = new ArrayList<>();

    public enum SortOrder {
        NAME_ASC,
        NAME_DESC,
        PRICE_ASC,
        PRICE_DESC,
        PERCENT_REMAINING_ASC,
        PERCENT_REMAINING_DESC,
        TOP_PRIZE_AMOUNT_ASC,
        TOP_PRIZE_AMOUNT_DESC,
        TOP_PRIZES_REMAINING_ASC,
        TOP_PRIZES_REMAINING_DESC
    }

    public LottoTicket() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them, since any mismatch shifts every
     * later value. Prizes are rebuilt into a new list through Prize.CREATOR.
     */
    public LottoTicket(Parcel in) {
        gameNumber = in.readInt();
        price = in.readInt();
        odds = in.readDouble();
        imageUrl = in.readString();
        secondaryPageUrl = in.readString();
        gameName = in.readString();
        endDate = (Date)in.readSerializable();
        lastDayToClaim = (Date)in.readSerializable();
        releaseDate = (Date)in.readSerializable();
        prizes = new ArrayList<>();
        in.readTypedList(prizes, Prize.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted; dates go through Serializable, and prizes through each Prize's own
     * writeToParcel via writeTypedList.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(gameNumber);
        out.writeInt(price);
        out.writeDouble(odds);
        out.writeString(imageUrl);
        out.writeString(secondaryPageUrl);
        out.writeString(gameName);
        out.writeSerializable(endDate);
        out.writeSerializable(lastDayToClaim);
        out.writeSerializable(releaseDate);
        out.writeTypedList(prizes);
    }

    /**
     * Lets Android rebuild tickets, for example from an Intent extra, through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        
        @Override
        public LottoTicket createFromParcel(Parcel in) {
            return new LottoTicket(in);
        }

        @Override
        public LottoTicket[] newArray(int size) {
            return new LottoTicket[size];
        }
    };
    
    public void setGameNumber(int gameNumber) {
        this.gameNumber = gameNumber;
    }

    public int getGameNumber() {
        return gameNumber;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setOdds(double odds) {
        this.odds = odds;
    }

    public double getOdds() {
        return odds;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setEndDate(Date date) {
        this.endDate = date;
    }

    public void setLastDayToClaim(Date date) {
        this.lastDayToClaim = date;
    }

    public void setReleaseDate(Date date) {
        this.releaseDate = date;
    }

    
    /**
     * Builds a multi-line dump that starts with a newline; only the first prize is printed,
     * labelled the top prize, and only when the prize list passes isNotEmpty.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder("\n");
        sb.append("Game Number: ").append(gameNumber).append("\n");
        sb.append("Game Name: ").append(gameName).append("\n");
        sb.append("Price: ").append(price).append("\n");
        sb.append("Image URL: ").append(imageUrl).append("\n");
        sb.append("Secondary Page URL: ").append(secondaryPageUrl).append("\n");
        sb.append("End Date: ").append(endDate).append("\n");
        sb.append("Last Day to Claim: ").append(lastDayToClaim).append("\n");
        sb.append("Release Date: ").append(releaseDate).append("\n");
        sb.append("Num Prizes: ").append(prizes.size()).append("\n");

        if (ViewUtils.isNotEmpty(prizes)) {
            sb.append("Top Prize: ").append(prizes.get(0)).append("\n");
        }

        return sb.toString();
    }
    
}
