/*
 * Holds the views of one ticket card, found once when the holder is created, so
 * TicketListAdapter's binding can set them directly without searching the view tree again. The
 * adapter reads the public fields and shows, hides, fills and colors them on each bind.
 */
package app.lottery.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirorio.flscratchguide.R;

public class TicketViewHolder extends RecyclerView.ViewHolder {
  
  /**
   * The fields are public and set only in the constructor. TicketListAdapter reads them directly
   * and may toggle their visibility.
   */
  public TextView nameView;
  public TextView costView;
  public ImageView photoView;
  public TextView jackpotView;
  public TextView jackpotLabelView;
  public TextView availableView;
  public TextView availableLabelView;
  public TextView dividerView;
  public TextView totalView;
  public TextView percentRemainingView;
  public TextView percentRemainingLabelView;
  public RelativeLayout cardContainer;
  
  public TicketViewHolder(View itemView) {
    // The lookups below depend on the ids in the inflated card layout. Any view missing from the
    // layout leaves its field null.
    super(itemView);
    costView = itemView.findViewById(R.id.game_cost);
    TextView costLabelView = itemView.findViewById(R.id.game_cost_label);
    photoView = itemView.findViewById(R.id.game_photo);
    nameView = itemView.findViewById(R.id.game_name);
    jackpotView = itemView.findViewById(R.id.game_jackpot);
    jackpotLabelView = itemView.findViewById(R.id.game_jackpot_label);
    percentRemainingView = itemView.findViewById(R.id.percent_remaining);
    percentRemainingLabelView = itemView.findViewById(R.id.percent_remaining_label);
    dividerView = itemView.findViewById(R.id.fraction_divider);
    availableView = itemView.findViewById(R.id.num_available);
    availableLabelView = itemView.findViewById(R.id.available_label);
    totalView = itemView.findViewById(R.id.num_total);
    // The whole card is the click target that opens the game details screen.
    cardContainer = itemView.findViewById(R.id.game_card_container);
  }
}
