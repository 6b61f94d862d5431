/*
 * Binds a list of prizes to table rows with up to four columns: amount, odds, prizes remaining and
 * percent remaining. The visibleColumns set given at construction decides which columns appear;
 * hidden columns are hidden on each bound row, and shown columns with known values get the shared
 * columnWeight as their ConstraintLayout horizontal weight. A value of -1, or an amount of 0 or
 * less, marks an unknown figure shown as "?". Rows are inflated from prize_layout and held by
 * PrizeViewHolder.
 */
package app.prize.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ViewUtils;
import app.details.PrizeColumn;

import com.prirorio.flscratchguide.R;
import com.prirorio.lottery.Prize;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class PrizeAdapter extends RecyclerView.Adapter {

    public List<Prize> prizes;

    public HashSet<PrizeColumn> visibleColumns;

    /**
     * Horizontal weight given by setLayoutWeight to each visible column that has a known value.
     */
    public double columnWeight;

    public String oddsFormat;

    public Context context;

    public NumberFormat numberFormat;

    public PrizeAdapter(Context context, List<Prize> prizes,
                        HashSet<PrizeColumn> visibleColumns,
                        double columnWeight) {

        this.context = context;
        this.prizes = prizes;
        this.visibleColumns = visibleColumns;
        // US currency format, so 1500.0 becomes "$1,500.00" before onBindViewHolder strips the
        // ".00".
        numberFormat = NumberFormat.getCurrencyInstance(Locale.US);
        this.columnWeight = columnWeight;
        oddsFormat = context.getString(R.string.format_odds);
    }

    @Override
    public int getItemCount() {
        return this.prizes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrizeViewHolder prizeViewHolder = (PrizeViewHolder) holder;
        Prize prize = this.prizes.get(position);

        // Shade every other row.
        if (position % 2 == 0) {
            prizeViewHolder.rowContainer.setBackgroundColor(
                    context.getResources().getColor(R.color.text_light_gray));
        } else {
            prizeViewHolder.rowContainer.setBackground(null);
        }

        if (prize != null) {
            TextView amountView = prizeViewHolder.amountView;
            double amount = prize.prizeAmount;
            if (this.visibleColumns.contains(PrizeColumn.AMOUNT)) {
                if (amount > 0) {
                    // Whole amounts lose their cents: "$1,000.00" becomes "$1,000", while "$2.50"
                    // stays unchanged.
                    amountView.setText(numberFormat.format(amount).replace(".00", ""));
                    setLayoutWeight(amountView, this.columnWeight);
                } else {
                    amountView.setText("?");
                }
            } else {
                ViewUtils.hideView(amountView);
            }


            TextView oddsView = prizeViewHolder.oddsView;
            double odds = prize.odds;
            if (this.visibleColumns.contains(PrizeColumn.ODDS)) {
                if (odds != -1) {
                    // Odds are shown with grouping and at most two decimals, so 3.456 gives "3.46"
                    // and 1234.5 gives "1,234.5", and the result is placed into the format_odds
                    // string.
                    oddsView.setText(String.format(oddsFormat,
                            new DecimalFormat("#,##0.##").format(odds)));
                    setLayoutWeight(oddsView, this.columnWeight);
                } else {
                    oddsView.setText("?");
                }
            } else {
                ViewUtils.hideView(oddsView);
            }

            TextView prizesRemainingView = prizeViewHolder.remainingView;
            int numRemaining = prize.numRemaining;
            int originalTotal = prize.originalTotal;

            if (this.visibleColumns.contains(PrizeColumn.PRIZES_REMAINING)) {
                // Only when both counts are unknown is the cell a bare "?". If both are known the
                // cell reads remaining / total; a missing remaining count gives "? / total"; a
                // missing total shows the remaining count alone.
                if (numRemaining == -1 && originalTotal == -1) {
                    prizesRemainingView.setText("?");
                } else {
                    setLayoutWeight(prizesRemainingView, this.columnWeight);

                    String numRemainingString = ViewUtils.formatNumber(numRemaining);
                    String originalTotalString = ViewUtils.formatNumber(originalTotal);
                    String remainingText;

                    if ((numRemaining != -1) && (originalTotal != -1)) {
                        remainingText = numRemainingString + " / " + originalTotalString;
                    } else {
                        if (originalTotal != -1) {
                            remainingText = "? / " + originalTotalString;
                        } else {
                            remainingText = numRemainingString;
                        }
                    }
                    prizesRemainingView.setText(remainingText);
                }
            } else {
                ViewUtils.hideView(prizesRemainingView);
            }

            TextView percentRemainingView = prizeViewHolder.percentRemainingView;
            double percentRemaining = prize.percentRemaining;
            if (this.visibleColumns.contains(PrizeColumn.PERCENT_REMAINING)) {
                // If the total is known but the percentage is not, the cell is still weighted and
                // then shows "?" below.
                if (percentRemaining == -1 && originalTotal == -1) {
                    percentRemainingView.setText("?");
                } else {
                    setLayoutWeight(percentRemainingView, this.columnWeight);

                    if (percentRemaining != -1) {
                        ViewUtils.bindRemainingPercent(context.getResources(),
                                percentRemainingView, percentRemaining);
                    } else {
                        percentRemainingView.setText("?");
                    }
                }
            } else {
                ViewUtils.hideView(percentRemainingView);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prize_layout, parent, false);

        return new PrizeViewHolder(view);
    }

    /**
     * The view's parent must be a ConstraintLayout or the cast throws. The weight only takes
     * effect when the view sits in a horizontal chain, and setLayoutParams applies the changed
     * value.
     */
    public static void setLayoutWeight(TextView view, double weight) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.horizontalWeight = (float) weight;
        view.setLayoutParams(layoutParams);
    }
}
