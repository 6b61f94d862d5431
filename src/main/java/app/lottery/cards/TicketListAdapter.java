/*
 * Shows a list of lottery tickets as cards in a RecyclerView. onCreateViewHolder inflates a card
 * into a TicketViewHolder, and onBindViewHolder fills it from the ticket at that position: name,
 * price, first prize, remaining counts and photo. Because cards are recycled, every optional view
 * is explicitly shown or hidden and colors are reset on each bind. Tapping the photo toggles an
 * image preview fragment in the hosting MainActivity. Tapping the card records an action through
 * the shared DbHelper and opens GameInfoActivity with the ticket.
 */
package app.lottery.cards;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util2.ViewUtils;
import app.ui.ImagePreviewFragment;

import app.db.DbHelper;

import com.prirorio.flscratchguide.R;
import com.prirorio.lottery.LottoTicket;
import com.prirorio.lottery.Prize;
import com.prirorio.main.game_extended_info.GameInfoActivity;
import com.prirorio.main.game_full_list.MainActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TicketListAdapter extends RecyclerView.Adapter {
  
  /**
   * The context must be a MainActivity for the photo click handler's cast to succeed. It is also
   * used for resources, starting activities and the DbHelper's application context.
   */
  public Context context;
  public List<LottoTicket> tickets;
  public NumberFormat currencyFormat;
  
  public TicketListAdapter(Context context, List<LottoTicket> tickets) {
    this.context = context;
    this.tickets = tickets;
    // US currency formatting yields strings like "$1,000,000.00", so amounts always get a dollar
    // sign and thousands separators.
    this.currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
  }
  
  @Override
  public int getItemCount() {
    // The list is read directly with no copy, so a change to it needs a matching notify call on
    // this adapter.
    return tickets.size();
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // attachToRoot is false because RecyclerView attaches the card itself. Attaching it here would
    // add it twice.
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_layout, viewGroup, false);
    return new TicketViewHolder(view);
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    TicketViewHolder holder = (TicketViewHolder) viewHolder;
    LottoTicket ticket = tickets.get(position);
    
    // game name
    holder.nameView.setText(capitalizeWords(ticket.gameName));
    
    // game price
    String cost = "$" + ticket.price;
    holder.costView.setText(cost);
    
    ArrayList<Prize> prizes = ticket.prizes;
    // jackpot
    if (ViewUtils.isNotEmpty(prizes)) {
      // The first prize in the list is the one shown as the jackpot. The list order decides which
      // prize that is.
      final Prize largePrize = prizes.get(0);
      // A recycled card may have had these hidden by a ticket without prizes.
      ViewUtils.showView(holder.jackpotView);
      ViewUtils.showView(holder.jackpotLabelView);
      ViewUtils.showView(holder.availableView);
      ViewUtils.showView(holder.availableLabelView);
      String jackpot = currencyFormat.format(largePrize.prizeAmount);
      // Whole amounts lose their cents here, for example "$1,000,000.00" becomes "$1,000,000".
      // Amounts with real cents, like "$2.50", are left as they are.
      jackpot = jackpot.replace(".00", "");
      holder.jackpotView.setText(jackpot);
      // show numbers and percentage remaining
      int numRemaining = largePrize.numRemaining;
      int originalTotal = largePrize.originalTotal;
      double percentRemaining = largePrize.percentRemaining;
      String available = ViewUtils.formatNumber(numRemaining);
      holder.availableView.setText(available);
      // A value of -1 in either field marks it as unknown. Both must be known before the total,
      // the divider and the percentage are shown.
      if (originalTotal != -1 && percentRemaining != -1) {
        // numbers and percentage are available
        // so show them all, in the count's plain color
        ViewUtils.showView(holder.totalView);
        ViewUtils.showView(holder.dividerView);
        ViewUtils.showView(holder.percentRemainingLabelView);
        ViewUtils.showView(holder.percentRemainingView);
        // The color is reset here because a recycled card may still carry the low-remaining color
        // from an earlier ticket.
        holder.availableView.setTextColor(context.getResources().getColor(R.color.text_gray));
        ViewUtils.bindRemainingPercent(context.getResources(), holder.percentRemainingView, percentRemaining);
        String total = ViewUtils.formatNumber(originalTotal);
        holder.totalView.setText(total);
      } else {
        // numbers and percentage not available
        // so hide them
        ViewUtils.hideView(holder.totalView);
        ViewUtils.hideView(holder.dividerView);
        ViewUtils.hideView(holder.percentRemainingLabelView);
        ViewUtils.hideView(holder.percentRemainingView);
        // special case:
        // 2 or fewer remaining get the low-remaining color
        Resources res = context.getResources();
        // For example, 2 remaining is colored as low and 3 is not. This coloring applies only when
        // the total and percentage are unknown.
        if (numRemaining <= 2) {
          holder.availableView.setTextColor(res.getColor(R.color.remaining_low));
        } else {
          holder.availableView.setTextColor(res.getColor(R.color.text_gray));
        }
      }
    } else {
      // prize and available not available
      // so hide them
      ViewUtils.hideView(holder.jackpotView);
      ViewUtils.hideView(holder.jackpotLabelView);
      ViewUtils.hideView(holder.availableView);
      ViewUtils.hideView(holder.availableLabelView);
      ViewUtils.hideView(holder.dividerView);
      ViewUtils.hideView(holder.totalView);
      ViewUtils.hideView(holder.percentRemainingView);
      ViewUtils.hideView(holder.percentRemainingLabelView);
    }
    
    // photo
    if (ticket.imageUrl != null) {
      // If loading fails, the no-image drawable is passed as the fallback.
      ViewUtils.loadImageWithTransform(context, ticket.imageUrl, R.drawable.no_image_available, holder.photoView);
    } else {
      holder.photoView.setImageResource(R.drawable.no_image_available);
    }
    final String previewUrl = ticket.imageUrl;
    holder.photoView.setOnClickListener(view -> {
      FragmentManager fm = ((MainActivity) context).getSupportFragmentManager();
      // The preview toggles. With an empty back stack it opens. Otherwise the top entry is popped,
      // so a second tap closes the preview.
      if (fm.getBackStackEntryCount() == 0) {
        Fragment fragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putString("image_url", previewUrl);
        fragment.setArguments(args);
        // slide the preview in and put it on the back stack
        FragmentTransaction transaction = fm.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so closing the preview
        // slides it back out to the right.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                R.anim.slide_in_right, R.anim.slide_out_right);
        transaction.add(R.id.fragment_container, fragment);
        transaction.addToBackStack("image_preview");
        transaction.commit();
      } else {
        fm.popBackStack();
      }
    });
    
    holder.cardContainer.setOnClickListener(v -> {
      // create the shared helper on first use and record the action
      // The shared helper is created lazily with the application context, so it does not hold on
      // to the activity.
      if (DbHelper.instance == null) {
        // Every card's click handler tests and sets the same static field, so the first click
        // creates the single helper that all later clicks reuse.
        DbHelper.instance = new DbHelper(context.getApplicationContext());
      }
      DbHelper.instance.incrementUserInterstitialActions();
      // create the intent
      Intent intent = new Intent(context, GameInfoActivity.class);
      // Sending the whole ticket as an extra requires LottoTicket to be Serializable or
      // Parcelable.
      intent.putExtra("lotto_ticket", ticket);
      context.startActivity(intent);
    });
  }
  
  /**
   * Lowercases the text, then uppercases the first letter after the start, whitespace, a '.' or an
   * apostrophe. For example, "MR. BIG'S" becomes "Mr. Big'S". Digits do not count as the first
   * letter, so "5x" becomes "5X".
   */
  private String capitalizeWords(String line) {
    char[] input = line.toLowerCase().toCharArray();
    boolean found = false;
    for (int i = 0; i < input.length; i++) {
      if (!found && Character.isLetter(input[i])) {
        input[i] = Character.toUpperCase(input[i]);
        found = true;
      } else if (Character.isWhitespace(input[i]) || input[i] == '.' || input[i] == '\'') {
        found = false;
      }
    }
    return String.valueOf(input);
  }
}
