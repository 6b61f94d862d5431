/*
 * Holds the views of one prize row: the row container, whose background PrizeAdapter alternates,
 * and the four column text views. They are looked up once from the inflated row so each bind can
 * reuse them.
 */
package app.prize.list;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prirorio.flscratchguide.R;

public class PrizeViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout rowContainer;

    public TextView amountView;

    public TextView oddsView;

    public TextView remainingView;

    public TextView percentRemainingView;

    public PrizeViewHolder(View itemView) {
        super(itemView);
        rowContainer = itemView.findViewById(R.id.prize_row_container);
        amountView = itemView.findViewById(R.id.prize_amount);
        oddsView = itemView.findViewById(R.id.prize_odds);
        remainingView = itemView.findViewById(R.id.prize_remaining);
        percentRemainingView = itemView.findViewById(R.id.prize_percent_remaining);
    }
}
