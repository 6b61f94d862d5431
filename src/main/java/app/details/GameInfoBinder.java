/*
 * Fills a game detail screen from one lottery ticket. It shows the name, a tappable photo that
 * toggles a full-size preview fragment, the game number and odds, three important dates,
 * statistics computed from the prize list, and a scrolling prize table. Unknown values arrive as
 * -1, and each one hides or skips its view, while an unknown date shows a not-known label instead.
 * bind fills the sections in that order, calling showInfoRow or showColoredInfoRow for each
 * statistic, collectPrizeColumns for the table columns, and setDateRow for each date. The
 * currency, date and odds formats are built once in the constructor and reused on every bind.
 */
package app.details;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ImagePreviewFragment;
import app.prize.list.PrizeAdapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util2.ViewUtils;

import com.prirorio.flscratchguide.R;
import com.prirorio.lottery.LottoTicket;
import com.prirorio.lottery.Prize;
import com.prirorio.main.game_extended_info.GameInfoActivity;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public class GameInfoBinder {
    public GameInfoActivity activity;
    /**
     * Currency and dates use US formats whatever the device locale is; oddsFormat is a resource
     * format string that takes one double.
     */
    public NumberFormat currencyFormat;
    public SimpleDateFormat dateFormat;
    public String oddsFormat;
    public GameInfoBinder(GameInfoActivity gameInfoActivity, GameInfoViewModel gameViewModel) {
        this.activity = gameInfoActivity;
        this.currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
        this.dateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        this.oddsFormat = gameInfoActivity.getString(R.string.format_odds);
    }

    /**
     * Shows the up arrow, which leads back to the parent activity named in the manifest.
     */
    public void setupCustomToolbar() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Every section is looked up and filled again on each call. A null ticket skips the header
     * fields and leaves the dates section as it already was.
     */
    public void bind(LottoTicket ticket) {
        boolean showRow;
        if(ticket != null)
        {
            TextView titleTextView = this.activity.findViewById(R.id.game_name);
            titleTextView.setText(ticket.gameName);

            ImageView gamePhoto = this.activity.findViewById(R.id.game_photo);
            String imageURL = ticket.imageUrl;
            // Tapping the photo toggles the preview. With an empty back stack, it adds an
            // ImagePreviewFragment that holds the URL under the image_url key. Otherwise it pops
            // the top back-stack entry, whichever fragment that is.
            gamePhoto.setOnClickListener(
                (View view) -> {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    if(fm.getBackStackEntryCount() == 0){
                        Fragment fragment = new ImagePreviewFragment();
                        Bundle args = new Bundle();
                        args.putString("image_url",imageURL);
                        fragment.setArguments(args);
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        // The same slide pair is given for enter/exit and for pop enter/pop exit,
                        // so removing the preview plays the same animations.
                        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                                R.anim.slide_in_right, R.anim.slide_out_right);
                        fragmentTransaction.add(R.id.image_fragment_container, fragment);
                        // Recording the add on the back stack is what lets the next tap, or the
                        // back button, remove the preview.
                        fragmentTransaction.addToBackStack("image_preview");
                        fragmentTransaction.commit();
                    } else {
                        fm.popBackStack();
                    }
                }            
            );
            ViewUtils.loadImageWithTransform(this.activity, imageURL, R.drawable.no_image_available, gamePhoto);

            int gameNumber = ticket.getGameNumber();
            TextView gameNumberTextView = this.activity.findViewById(R.id.game_number);
            // -1 marks an unknown game number; a known one such as 1423 shows as #1423.
            if(gameNumber != -1){
                gameNumberTextView.setText("#" + gameNumber);
            }else {
                gameNumberTextView.setVisibility(View.GONE);
            }

            TextView gameOddsTextView = this.activity.findViewById(R.id.game_overall_odds);
            double odds = ticket.getOdds();
            // -1.0 marks unknown odds; a known value is put through the odds resource format after
            // a fixed prefix.
            if (odds != -1.0) {
                gameOddsTextView.setText("Wins approximately " + String.format(this.oddsFormat, odds));
            } else {
                gameOddsTextView.setVisibility(View.GONE);
            }

        }

        RelativeLayout importantDateContainer = this.activity.findViewById(R.id.game_important_dates);
        if(ticket != null){

            TableLayout allDatesTable = this.activity.findViewById(R.id.important_dates_table);

            // One known date is enough to show all three rows; a row whose date is null then gets
            // the not-known label from setDateRow.
            if(ticket.endDate == null && ticket.releaseDate == null && ticket.lastDayToClaim == null){
                showRow = false;
            }else {
                showRow = true;
            }

            if (showRow) {
                //Show all dates
                allDatesTable.setVisibility(View.VISIBLE);
                // The outer container is made visible again here because the branch below sets it
                // to GONE.
                importantDateContainer.setVisibility(View.VISIBLE);
                setDateRow(this.activity.findViewById(R.id.row_release_date),
                        this.activity.findViewById(R.id.release_date_value),
                        ticket.releaseDate);
                setDateRow(this.activity.findViewById(R.id.row_end_date),
                        this.activity.findViewById(R.id.end_date_value),
                        ticket.endDate);
                setDateRow(this.activity.findViewById(R.id.row_last_to_claim_date),
                        this.activity.findViewById(R.id.last_to_claim_date_value),
                        ticket.lastDayToClaim);
            } else {
                // no dates available
                importantDateContainer.setVisibility(View.GONE);
            }
        }

        RelativeLayout gameComputedInfoContainer = this.activity.findViewById( R.id.game_computed_info_container );
        // A null ticket has no prizes, so its statistics and prize table are hidden.
        ArrayList<Prize> prizes = ticket != null ? ticket.prizes : null;
        // Every statistic uses -1 to mean unavailable, and the display code below checks each one
        // against that value.
        double originalPrizeSum;
        double remainingPrizeSum;
        double percentCashAvailable;
        double averagePercentRemaining;
        int prizesOver1k;
        int prizesOver10k;
        int prizesOver100k;

        if(ViewUtils.isNotEmpty(prizes)){
            double computedPrizeSum = 0.0d;
            // Each flag turns false at the first prize that lacks an input, and it stays false.
            // After that, later prizes are not added, and the matching statistic ends as -1
            // instead of a partial sum.
            boolean hasAllComputedSum = true;
            boolean hasAllOriginalSum = true;
            boolean hasAllAverage = true;
            int totalPrizes = prizes.size();
            double computedOriginalSum = 0.0d;
            double computedAverage = 0.0d;
            prizesOver1k = 0;
            prizesOver10k = 0;
            prizesOver100k = 0;

            Iterator<Prize> prizeIterator = prizes.iterator();
            while(prizeIterator.hasNext()){
                Prize prize = prizeIterator.next();
                double percentRemaining = prize.percentRemaining;
                double prizeAmount = prize.prizeAmount;
                int numRemaining = prize.numRemaining;
                int originalTotal = prize.originalTotal;
                if(!hasAllAverage || percentRemaining == -1.0d){
                    hasAllAverage = false;
                }else {
                    computedAverage += percentRemaining;
                }

                if(!hasAllComputedSum || prizeAmount == -1.0d || numRemaining == -1){
                    hasAllComputedSum = false;
                }else{
                    // Value still unclaimed; for example, 4 left at $500 adds 2,000.
                    computedPrizeSum += numRemaining * prizeAmount;
                }
                if(!hasAllOriginalSum || prizeAmount == -1.0d || originalTotal == -1){
                    hasAllOriginalSum = false;
                }else{
                    // Value at launch; for example, 10 printed at $500 adds 5,000.
                    computedOriginalSum += originalTotal * prizeAmount;
                }

                // The thresholds nest, so a prize counts toward every tier it reaches: 3 left at
                // $50,000 add 3 to the 1k and 10k counts but not to the 100k count. Unlike the
                // sums, a prize missing its amount or count is simply skipped here and does not
                // void the totals.
                if(prizeAmount >= 1000.0d && numRemaining != -1){
                    prizesOver1k += numRemaining;
                    if(prizeAmount >= 10000.0d){
                        prizesOver10k += numRemaining;
                        if(prizeAmount >= 100000.0d){
                            prizesOver100k += numRemaining;
                        }
                    }
                }

            }

            if(hasAllOriginalSum){
                originalPrizeSum = computedOriginalSum;
            }else {
                originalPrizeSum = -1.0d;
            }
            if(hasAllComputedSum){
                remainingPrizeSum = computedPrizeSum;
            }else {
                remainingPrizeSum = -1.0d;
            }
            // This needs both sums complete, since it divides one by the other.
            if(hasAllComputedSum && hasAllOriginalSum){
                // Gives the share of launch prize money still unclaimed, as a percentage; 250,000
                // remaining of 1,000,000 gives 25.0.
                percentCashAvailable = (computedPrizeSum / computedOriginalSum) * 100.0d;
            }else {
                percentCashAvailable = -1.0d;
            }
            if(hasAllAverage){
                // A plain mean of the per-prize percentages, not weighted by prize count or value;
                // 80, 50 and 20 give 50.0.
                averagePercentRemaining = computedAverage / totalPrizes;
            }else {
                averagePercentRemaining = -1.0d;
            }

        }else {
            // With no prize list, every statistic is unavailable, so the check below hides the
            // whole block.
            remainingPrizeSum = -1.0d;
            averagePercentRemaining = -1.0d;
            originalPrizeSum = -1.0d;
            prizesOver10k = -1;
            percentCashAvailable = -1.0d;
            prizesOver1k = -1;
            prizesOver100k = -1;
        }

        // The block appears when any one statistic is available, and each row inside it is filled
        // only when its own value is available.
        if(originalPrizeSum != -1.0d || percentCashAvailable != -1.0d || remainingPrizeSum != -1.0d || averagePercentRemaining != -1.0d || prizesOver1k != -1 || prizesOver10k != -1 || prizesOver100k != -1){
            ViewUtils.showView(gameComputedInfoContainer);
            Resources resources = this.activity.getResources();
            if(originalPrizeSum != -1.0){
                View infoRow = this.activity.findViewById(R.id.extra_info_original_prize_sum);
                // Whole-dollar amounts drop their cents, so $1,200.00 shows as $1,200, while
                // $1,200.50 keeps them.
                showInfoRow(infoRow, resources.getString(R.string.computed_info_label_original_prize_sum), this.currencyFormat.format(originalPrizeSum).replace(".00", ""),resources.getString(R.string.computed_info_tooltip_original_prize_sum));
            }

            if(remainingPrizeSum != -1.0){
                View infoRow = this.activity.findViewById(R.id.extra_info_remaining_prize_sum);
                showInfoRow(infoRow, resources.getString(R.string.computed_info_label_remaining_prize_sum), this.currencyFormat.format(remainingPrizeSum).replace(".00", ""),resources.getString(R.string.computed_info_tooltip_remaining_prize_sum));
            }
            if ( percentCashAvailable != -1.0 ) {
                View infoRow = activity.findViewById(R.id.extra_info_percent_prize_remaining);
                // Percentage rows are also tinted with a color picked from the value itself.
                showColoredInfoRow(infoRow,
                        resources.getString(R.string.computed_info_label_percent_cash_available),
                        ViewUtils.formatPercent(percentCashAvailable),
                        resources.getString(R.string.computed_info_tooltip_percent_cash_available),
                        ViewUtils.colorForPercent(percentCashAvailable, resources));
            }
            if(averagePercentRemaining != -1.0){
                View infoRow = this.activity.findViewById(R.id.extra_info_average_percent_remaining);
                showColoredInfoRow(infoRow, 
                resources.getString(R.string.computed_info_label_avg_percent_remaining),
                ViewUtils.formatPercent(averagePercentRemaining),
                resources.getString(R.string.computed_info_tooltip_avg_percent_remaining),
                ViewUtils.colorForPercent(averagePercentRemaining, resources));
            }
            // A count of 0 is still shown; only -1 skips this row.
            if(prizesOver1k != -1){
                View infoRow = this.activity.findViewById(R.id.extra_info_num_over_1k);
                showInfoRow(infoRow,
                resources.getString(R.string.computed_info_label_prizes_over_1k),
                ViewUtils.formatNumber(prizesOver1k),
                resources.getString(R.string.computed_info_tooltip_prizes_over_1k));
            }
            if(prizesOver10k != -10){
                View infoRow = this.activity.findViewById(R.id.extra_info_num_over_10k);
                showInfoRow(infoRow,
                resources.getString(R.string.computed_info_label_prizes_over_10k),
                ViewUtils.formatNumber(prizesOver10k),
                resources.getString(R.string.computed_info_tooltip_prizes_over_10k));
            }
            if(prizesOver100k != -1){
                View infoRow = this.activity.findViewById(R.id.extra_info_num_over_100k);
                showInfoRow(infoRow,
                resources.getString(R.string.computed_info_label_prizes_over_100k),
                ViewUtils.formatNumber(prizesOver100k),
                resources.getString(R.string.computed_info_tooltip_prizes_over_100k));
            }
        } else {
            ViewUtils.hideView(gameComputedInfoContainer);
        }
        RelativeLayout topPrizeContainer = this.activity.findViewById(R.id.top_prizes_container);
        ConstraintLayout prizeHeaderRow = this.activity.findViewById(R.id.prizes_header_row);
        RecyclerView prizeRecyclerView = this.activity.findViewById(R.id.top_prizes_recycler_view);
        // The table reads the same prize list that the statistics above were computed from.
        ArrayList<Prize> topPrizes = ticket != null ? ticket.prizes : null;

        if(ViewUtils.isNotEmpty(topPrizes)){
            Resources resources = this.activity.getResources();
            ViewUtils.showView(topPrizeContainer);
            ViewUtils.showView(prizeHeaderRow);

            //Display heading
            TextView sectionHeader = this.activity.findViewById(R.id.top_prizes_header);
            // The heading is singular for one prize and plural otherwise.
            if(topPrizes.size() > 1){
                sectionHeader.setText(resources.getText(R.string.section_header_top_prizes));
            }else {
                sectionHeader.setText(resources.getText(R.string.section_header_top_prize));
            }

            //Hide columns that don't have data
            HashSet<PrizeColumn> columns = collectPrizeColumns(topPrizes);
            TextView prizeHeader = this.activity.findViewById(R.id.header_prize);
            TextView oddHeader = this.activity.findViewById(R.id.header_odds);
            TextView numHeader = this.activity.findViewById(R.id.header_remaining);
            TextView percentHeader = this.activity.findViewById(R.id.header_percent);
            // Each of the four headers is shown or hidden depending on whether any prize has data
            // for that column; the same set is passed to the adapter below.
            if(columns.contains(PrizeColumn.AMOUNT))
            {
                ViewUtils.showView(prizeHeader);
            } else{
                ViewUtils.hideView(prizeHeader);
            }
            if(columns.contains(PrizeColumn.ODDS))
            {
                ViewUtils.showView(oddHeader);
            } else {
                ViewUtils.hideView(oddHeader);
            }
            if(columns.contains(PrizeColumn.PRIZES_REMAINING))
            {
                ViewUtils.showView(numHeader);
            } else{
                ViewUtils.hideView(numHeader);
            }
            if(columns.contains(PrizeColumn.PERCENT_REMAINING))
            {
                ViewUtils.showView(percentHeader);
            } else{
                ViewUtils.hideView(percentHeader);
            }

            // The columns in the set share the row width equally; with three of them, each weight
            // is 1/3.
            double weight = 1.0d / columns.size();
            PrizeAdapter.setLayoutWeight(prizeHeader, weight);
            PrizeAdapter.setLayoutWeight(oddHeader, weight);
            PrizeAdapter.setLayoutWeight(numHeader, weight);
            PrizeAdapter.setLayoutWeight(percentHeader, weight);

            // Declares that the RecyclerView's own size does not change with adapter updates, and
            // keeps up to 30 off-screen item views cached for reuse.
            prizeRecyclerView.setHasFixedSize(true);
            prizeRecyclerView.setItemViewCacheSize(30);
            prizeRecyclerView.setDrawingCacheEnabled(true);
            prizeRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            prizeRecyclerView.setLayoutManager(layoutManager);
            // The adapter gets the same prize list, column set and weight that sized the headers.
            prizeRecyclerView.setAdapter(new PrizeAdapter(this.activity, topPrizes, columns, weight));
        } else {
            ViewUtils.hideView(topPrizeContainer);
            ViewUtils.hideView(prizeHeaderRow);
        }
    }

    /**
     * Shows one statistics row, sets its label and value, and wires its info icon to a dialog that
     * uses the label as its title and the tooltip text as its message.
     */
    public final void showInfoRow(View view, String title, String value, String message){
        ViewUtils.showView(view);
        ImageView infoTooltip = view.findViewById(R.id.extra_info_tooltip);
        infoTooltip.setOnClickListener(new InfoTooltipListener(this, title, message));
        ((TextView)view.findViewById(R.id.extra_info_label)).setText(title);
        ((TextView)view.findViewById(R.id.extra_info_value)).setText(value);
    }

    /**
     * Works like showInfoRow, but also sets the value text to the color the caller chose.
     */
    public final void showColoredInfoRow(View view, String title, String value, String message, int color){
        ViewUtils.showView(view);
        ImageView infoTooltip = view.findViewById(R.id.extra_info_tooltip);
        infoTooltip.setOnClickListener(new InfoTooltipListener(this, title, message));
        ((TextView)view.findViewById(R.id.extra_info_label)).setText(title);
        TextView infoValue = view.findViewById(R.id.extra_info_value);
        infoValue.setText(value);
        infoValue.setTextColor(color);
    }

    /**
     * Returns the columns that at least one prize has data for, with -1 meaning no data. The
     * remaining column counts if either the remaining number or the original total is known. An
     * empty list gives an empty set, and the scan stops once all four columns are found, for
     * example after the first prize if it has every field.
     */
    public static HashSet<PrizeColumn> collectPrizeColumns(ArrayList<Prize> prizes){
        HashSet<PrizeColumn> prizeColumns = new HashSet<>();
        int columnCount = PrizeColumn.values().length;
        Iterator<Prize> prizeIterator = prizes.iterator();

        while(prizeIterator.hasNext()){
            Prize prize = prizeIterator.next();
            if(prize.prizeAmount != -1.0d){
                prizeColumns.add(PrizeColumn.AMOUNT);
            }

            if(prize.odds != -1.0d){
                prizeColumns.add(PrizeColumn.ODDS);
            }

            if(prize.numRemaining != -1 || prize.originalTotal != -1){
                prizeColumns.add(PrizeColumn.PRIZES_REMAINING);
            }

            if(prize.percentRemaining != -1.0d){
                prizeColumns.add(PrizeColumn.PERCENT_REMAINING);
            }

            if(prizeColumns.size() >= columnCount){
                return prizeColumns;
            }
        }
        return prizeColumns;
    }

    /**
     * Always makes the row visible; a null date shows the not-known string in place of an
     * MM-dd-yyyy date.
     */
    public final void setDateRow(TableRow dateRow, TextView dateValue, Date date){
        dateRow.setVisibility(View.VISIBLE);
        if(date != null){
            dateValue.setText(dateFormat.format(date));
        } else {
            dateValue.setText(this.activity.getResources().getString(R.string.important_date_not_known));
        }
    }

}
