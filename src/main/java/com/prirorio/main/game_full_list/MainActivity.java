/*
 * Hosts the scratch-ticket list screen: it owns a TicketViewModel and a MainActivityController,
 * wires the options menu (cost filter, sort popup, review, report, share) to the controller, and
 * manages MoPub interstitial and banner ads. Sort option, selected costs, cost set, last-updated
 * text and both ticket lists are saved to the Bundle in onSaveInstanceState and restored in
 * onCreate under matching keys. onResume configures Firestore, signs in anonymously when no user
 * exists, then asks the controller to set up the ticket list. onCreateOptionsMenu must run before
 * onFilterItemSelected, because filtering reads the menu the controller stores there.
 */
package com.prirorio.main.game_full_list;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import app.util2.ViewUtils;
import app.main.controller.MainActivityController;
import app.main.controller.TicketViewModel;
import app.scrape.receiver.TicketListener;
import app.db.DbHelper;
import app.ui.menu.CancelDialogListener;
import app.ui.menu.DismissDialogListener;
import app.ui.menu.EmailReportClickListener;
import app.ui.menu.PlayStoreClickListener;
import app.ui.menu.PopupSelectionListener;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.prirorio.flscratchguide.R;
import com.prirorio.lottery.LottoTicket;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeSet;

public class MainActivity extends AppCompatActivity implements TicketListener, MoPubInterstitial.InterstitialAdListener {

    /**
     * Created in onCreate through ViewModelProvider; also handed to the controller, and
     * onFilterItemSelected reaches it through controller.viewModel.
     */
    public TicketViewModel viewModel;
    /**
     * Built in onCreate with this activity and the view model; it holds the options menu, the
     * progress dialog and the ticket list logic that the menu and lifecycle methods call.
     */
    public MainActivityController controller;
    /**
     * Set on each onResume from FirebaseAuth.getInstance(); read only there to decide whether
     * anonymous sign-in is needed.
     */
    public FirebaseAuth auth;
    /**
     * Created in onCreate with the ad unit id from resources, loaded on each onResume, shown by
     * showInterstitialIfReady and destroyed in onDestroy.
     */
    public MoPubInterstitial interstitial;

    /**
     * Updates the cost filter after a filter menu item was selected, then filters and sorts the tickets again.
     *
     * @param item    the selected filter item
     */
    public void onFilterItemSelected(MenuItem item) {

        // Branches (1) and (3) change this set in place and never call setSelectedCosts, so the
        // filter they leave behind is whatever set getSelectedCosts() returned.
        HashSet<Integer> currentSet = controller.viewModel.getSelectedCosts();
        Menu menu = controller.optionsMenu;
        // Menu item id of the 'All' option; cost filter item ids are compared against it and
        // stored directly in the selected-cost set.
        final int allCosts = 0;

        // Find the SubMenu with filter options.
        SubMenu filterMenu = menu.getItem(0).getSubMenu();

        if (item.isChecked()) {

            // (1) Can only uncheck the item if there is more than one selected

            if (currentSet.size() > 1) {
                // Example: with {5, 10} selected, tapping the checked item 5 leaves {10}; tapping
                // 10 then does nothing because the size is 1, so at least one filter item always
                // stays checked.
                item.setChecked(false);
                currentSet.remove(item.getItemId());
            }


        } else {
            if (item.getItemId() == allCosts) {
                /* (2) If an item besides 'All' is already checked, and 'All' is checked,
                uncheck all others.
                    */

                for (Integer selectedCost : currentSet) {
                    // Nested scan: each selected cost id is matched against every submenu item so
                    // the matching check marks are cleared before the set is replaced.
                    for (int i = 0; i < filterMenu.size(); i++) {
                        if (selectedCost == filterMenu.getItem(i).getItemId()) {
                            filterMenu.getItem(i).setChecked(false);
                        }
                    }
                }
               // The old set is replaced rather than cleared, so currentSet no longer refers to
               // the view model's selection after this line.
               controller.viewModel.setSelectedCosts(ViewUtils.createSetWithZero());
                item.setChecked(true);

            } else {

                // (3) If 'All' was checked but while checking another option, 'All' should be removed.
                item.setChecked(true);
                // Example: with only 'All' selected the set is {0}; tapping item 5 gives {0, 5},
                // then the block below unchecks 'All' and removes 0, leaving {5}.
                currentSet.add(item.getItemId());

                if (currentSet.contains(allCosts)) {
                    for (int i = 0; i < filterMenu.size(); i++) {
                        if (filterMenu.getItem(i).getItemId() == allCosts) {
                            filterMenu.getItem(i).setChecked(false);
                            currentSet.remove(allCosts);
                        }
                    }
                }

            }
        }

        // Runs on every filter tap, before the list is filtered and sorted again; sorting after
        // filtering keeps the user's sort order on the new display list.
        ViewUtils.showRatingPrompt(controller.activity);

            // Update the display array after each change to the filter.
            controller.filterTickets();

            // Sort the new display array based on the sorting option user has currently selected from the menu.
            controller.sortTickets(controller.viewModel.getSortOption());


    }

    @Override
    public void onBackPressed() {
            // Pops a fragment from the back stack when one exists; the activity itself only
            // finishes through the superclass when the stack is empty.
            FragmentManager fm = getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            if (count > 0) {
               fm.popBackStack();
            } else {
                super.onBackPressed();
            }

    }

    @SuppressWarnings("unchecked") // Cast for getSerializable for sort/filter preferences.
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Log.d("MainActivity", "onCreate() called for MainActivity");

        // ViewModelProvider returns the same TicketViewModel across configuration changes of this
        // activity, so the values restored below are written into that instance.
        viewModel = new ViewModelProvider(this).get(TicketViewModel.class);
        controller = new MainActivityController(this, viewModel);

        // Create the interstitial ad.
        interstitial = new MoPubInterstitial(this, getResources().getString(R.string.mopub_extra_information_interstitial_ad_id));
        // This activity receives the interstitial callbacks, all of which only log.
        interstitial.setInterstitialAdListener(this);

        // If the activity is restored from a prior state and there is a view model, restore the saved values.

        if (savedInstanceState != null && viewModel != null) {

            // Keys read here must match those written in onSaveInstanceState; a missing "sortId"
            // falls back to 0, which the sort popup treats as price ascending.
            int sortOption = savedInstanceState.containsKey("sortId") ? savedInstanceState.getInt("sortId") : 0;
            viewModel.setSortOption(sortOption);

            // A missing "filterSet" falls back to the set from ViewUtils.createSetWithZero(), the
            // same value branch (2) of onFilterItemSelected uses to select 'All'.
            HashSet<Integer> filterSet = savedInstanceState.containsKey("filterSet") ? (HashSet<Integer>) savedInstanceState.getSerializable("filterSet") : ViewUtils.createSetWithZero();
            viewModel.setSelectedCosts(filterSet);

            Log.d("MainBundleHandler", "getCostSetFromBundle() called!");

            // A missing "costSet" leaves the view model's cost set null, and a missing
            // "lastUpdated" gives an empty string.
            TreeSet<Integer> costSet = savedInstanceState.containsKey("costSet") ? (TreeSet<Integer>) savedInstanceState.getSerializable("costSet") : null;
            viewModel.setCostSet(costSet);

            String lastUpdated = savedInstanceState.containsKey("lastUpdated") ? savedInstanceState.getString("lastUpdated") : "";
            viewModel.setLastUpdated(lastUpdated);

            Log.d("MainBundleHandler", "getMasterTicketListFromBundle() called.");

            // Stays null when the key is absent or the stored list cannot be cast, and null is
            // then passed to setAllTickets.
            ArrayList<LottoTicket> tickets = null;
            if (savedInstanceState.containsKey("masterTicketList")) {
                try {
                    tickets = savedInstanceState.getParcelableArrayList("masterTicketList");
                } catch (ClassCastException cce) {
                    cce.printStackTrace();
                }
            }
            viewModel.setAllTickets(tickets);

            Log.d("MainBundleHandler", "getDisplayTicketListFromBundle() called.");

            // Retrieve the saved list of displayed tickets, if any.
            ArrayList<LottoTicket> displayTickets = null;
            if (savedInstanceState.containsKey("displayTicketList")) {
                try {
                    displayTickets = savedInstanceState.getParcelableArrayList("displayTicketList");
                } catch (ClassCastException cce) {
                    cce.printStackTrace();
                }
            }

            // Handled like the master list: null when absent or when the cast fails.
            viewModel.setFilteredTickets(displayTickets);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        Log.d("MainActivity", "onCreateOptionsMenu() called. Inflating the menu.");

        // Stored on the controller so onFilterItemSelected and addCostFilterMenu can reach it; the
        // cost filter submenu is added after menu_main is inflated.
        controller.optionsMenu = menu;
        controller.activity.getMenuInflater().inflate(R.menu.menu_main, controller.optionsMenu);
        controller.addCostFilterMenu();
        return true;
    }

    @Override
    public void onDestroy() {
        Log.d("MainActivity", "onDestroy() called.");
        // Cancelled so the controller's progress dialog is not left showing when the activity's
        // window goes away.
        ProgressDialog progressDialog = controller.progressDialog;
        if (progressDialog != null) {
            progressDialog.cancel();
        }

        // Both the interstitial and the banner view are destroyed before the superclass finishes
        // tearing down the activity.
        if (interstitial != null) {
            interstitial.destroy();
        }
        MoPubView moPubView = findViewById(R.id.mopub_adview);
        if (moPubView != null) {
            moPubView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The five interstitial callbacks below only write log lines; showing and reloading are driven
     * from onResume.
     */
    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        Log.d("MainActivity", "onInterstitialClicked() called.");
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        Log.d("MainActivity", "onInterstitialDismissed() called.");
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.d("MainActivity", "onInterstitialFailed() called.");
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.d("MainActivity", "onInterstitialLoaded() called.");
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        Log.d("MainActivity", "onInterstitialShown() called.");
    }



    @SuppressWarnings("deprecation") // used in the sort popup menu to set the background of a button.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each action below handles its item and then breaks, so every path ends in the superclass
        // call at the end.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_sort:
                final ArrayList<LottoTicket> allTickets = viewModel.getAllTickets();
                int sortId = viewModel.getSortOption();
                View anchor = findViewById(R.id.action_sort);
                // Decides whether the percent-jackpot-remaining sort buttons are offered; it stays
                // false when the ticket list is empty.
                boolean hasJackpotRemainingPercent = false;
                if (ViewUtils.isNotEmpty(allTickets)) {
                    // The scan stops at the first ticket whose first prize percent remaining is not -1.0.
                    for (int i = 0; i < allTickets.size(); i++) {
                        // Reads the first prize of each ticket examined, so each of those tickets
                        // needs at least one prize in its list.
                        if (allTickets.get(i).prizes.get(0).percentRemaining != -1.0) {
                            hasJackpotRemainingPercent = true;
                        }
                        if (hasJackpotRemainingPercent) {
                            break;
                        }
                    }
                }

                // The popup shows sort_menu_layout anchored below the sort action item and can be
                // dismissed by touching outside it.
                final PopupWindow sortPopUp = new PopupWindow(this);
                final View sortPopUpLayout = getLayoutInflater().inflate(R.layout.sort_menu_layout, null);
                sortPopUp.setContentView(sortPopUpLayout);
                sortPopUp.setOutsideTouchable(true);
                sortPopUp.showAsDropDown(anchor, 0, 0);
                sortPopUp.setFocusable(true);

                Button nameAscendingButton = sortPopUpLayout.findViewById(R.id.sort_button_name_ascending);
                // Every sort button gets its own PopupSelectionListener holding the popup and this
                // activity.
                nameAscendingButton.setOnClickListener(new PopupSelectionListener(sortPopUp, this));

                Button nameDescendingButton = sortPopUpLayout.findViewById(R.id.sort_button_name_descending);
                nameDescendingButton.setOnClickListener(new PopupSelectionListener(sortPopUp, this));

                Button priceAscendingButton = sortPopUpLayout.findViewById(R.id.sort_button_price_ascending);
                priceAscendingButton.setOnClickListener(new PopupSelectionListener(sortPopUp, this));

                Button priceDescendingButton = sortPopUpLayout.findViewById(R.id.sort_button_price_descending);
                priceDescendingButton.setOnClickListener(new PopupSelectionListener(sortPopUp, this));

                Button jackpotValueAscendingButton = sortPopUpLayout.findViewById(R.id.sort_button_jackpot_value_ascending);
                jackpotValueAscendingButton.setOnClickListener(new PopupSelectionListener(sortPopUp, this));

                Button jackpotValueDescendingButton = sortPopUpLayout.findViewById(R.id.sort_button_jackpot_value_descending);
                jackpotValueDescendingButton.setOnClickListener(new PopupSelectionListener(sortPopUp, this));


                Button jackpotRemainingAscendingButton = sortPopUpLayout.findViewById(R.id.sort_button_jackpot_remaining_ascending);
                jackpotRemainingAscendingButton.setOnClickListener(new PopupSelectionListener(sortPopUp, this));

                Button jackpotRemainingDescendingButton = sortPopUpLayout.findViewById(R.id.sort_button_jackpot_remaining_descending);
                jackpotRemainingDescendingButton.setOnClickListener(new PopupSelectionListener(sortPopUp, this));


                Button percentJackpotRemainingAscendingButton = sortPopUpLayout.findViewById(R.id.sort_button_percent_jackpot_remaining_ascending);
                percentJackpotRemainingAscendingButton.setOnClickListener(new PopupSelectionListener(sortPopUp, this));

                Button percentJackpotRemainingDescendingButton = sortPopUpLayout.findViewById(R.id.sort_button_percent_jackpot_remaining_descending);
                percentJackpotRemainingDescendingButton.setOnClickListener(new PopupSelectionListener(sortPopUp, this));

                // The percent-remaining container is hidden only when no examined ticket had a
                // percent remaining other than -1.0.
                if (!hasJackpotRemainingPercent) {
                    ViewUtils.hideView(sortPopUpLayout.findViewById(R.id.sort_container_percent_jackpot_remaining));
                }

                Resources res = getResources();
                // The stored sort option is compared with button view ids; 0 is checked first and
                // highlights price ascending, so a fresh state shows that button as selected.
                if (sortId == 0 || sortId == priceAscendingButton.getId()) {
                    priceAscendingButton.setBackground(res.getDrawable(R.drawable.icon_sort_value_ascending_state_selected));
                } else if (sortId == priceDescendingButton.getId()) {
                    priceDescendingButton.setBackground(res.getDrawable(R.drawable.icon_sort_value_descending_state_selected));
                } else if (sortId == jackpotValueAscendingButton.getId()) {
                    jackpotValueAscendingButton.setBackground(res.getDrawable(R.drawable.icon_sort_value_ascending_state_selected));
                } else if (sortId == jackpotValueDescendingButton.getId()) {
                    jackpotValueDescendingButton.setBackground(res.getDrawable(R.drawable.icon_sort_value_descending_state_selected));
                } else if (sortId == nameAscendingButton.getId()) {
                    nameAscendingButton.setBackground(res.getDrawable(R.drawable.icon_sort_alphabetical_ascending_state_selected));
                } else if (sortId == nameDescendingButton.getId()) {
                    nameDescendingButton.setBackground(res.getDrawable(R.drawable.icon_sort_alphabetical_descending_state_selected));
                } else if (sortId == percentJackpotRemainingAscendingButton.getId()) {
                    percentJackpotRemainingAscendingButton.setBackground(res.getDrawable(R.drawable.icon_sort_percent_ascending_state_selected));
                } else if (sortId == percentJackpotRemainingDescendingButton.getId()) {
                    percentJackpotRemainingDescendingButton.setBackground(res.getDrawable(R.drawable.icon_sort_percent_descending_state_selected));
                } else if (sortId == jackpotRemainingAscendingButton.getId()) {
                    jackpotRemainingAscendingButton.setBackground(res.getDrawable(R.drawable.icon_sort_numeric_ascending_state_selected));
                } else if (sortId == jackpotRemainingDescendingButton.getId()) {
                    jackpotRemainingDescendingButton.setBackground(res.getDrawable(R.drawable.icon_sort_numeric_descending_state_selected));
                }


                sortPopUp.showAtLocation(sortPopUpLayout, Gravity.CENTER, 0, 0);
                break;
            case R.id.action_review:

                // Create an AlertDialog asking the user for a review, with a positive button and
                // a button that just closes the dialog.
                AlertDialog.Builder playStoreAlertDialogBuilder = new AlertDialog.Builder(this);
                // The dialog is created from the builder first, then its title, message and
                // buttons are set on the dialog itself before show().
                AlertDialog playStoreDialog = playStoreAlertDialogBuilder.create();

                playStoreDialog.setTitle(getResources().getString(R.string.review_dialog_title));
                playStoreDialog.setMessage(getResources().getString(R.string.review_dialog_message));

                playStoreDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                        getResources().getString(R.string.review_button_positive), new PlayStoreClickListener(this));

                playStoreDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getResources().getString(R.string.review_button_negative), new DismissDialogListener());

                playStoreDialog.show();
                break;

            case R.id.action_report:

                // Create an AlertDialog asking the user whether to report a problem, with a positive
                // button and a button that just closes the dialog.
                AlertDialog.Builder userProblemDialogBuilder = new AlertDialog.Builder(this);
                AlertDialog problemDialog = userProblemDialogBuilder.create();

                problemDialog.setTitle(getResources().getString(R.string.problem_dialog_title));
                problemDialog.setMessage(getResources().getString(R.string.problem_dialog_message));

                // The positive button hands this activity to EmailReportClickListener; the
                // negative button only cancels.
                problemDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                        getResources().getString(R.string.problem_button_positive), new EmailReportClickListener(this));

                problemDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getResources().getString(R.string.problem_button_negative), new CancelDialogListener());

                problemDialog.show();


                break;

            case R.id.action_share:


                // Build and start the intent to share the app's store listing URL with other apps
                // in Android.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Plain text lets any app that accepts ACTION_SEND text appear in the chooser.
                shareIntent.setType("text/plain");

                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.play_store_listing_url));

                // The short description string is used as a format pattern with the state name as
                // its argument, and the result becomes the share subject.
                String subjectText = String.format(getResources().getString(R.string.app_short_description), getResources().getString(R.string.state_name));
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectText);
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_title)));
                break;

            default:
                break;
        }
        // Handled items still return whatever the superclass returns rather than true.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MainActivity", "onResume() called.");
        // Firestore settings are applied on every resume, enabling snapshot timestamps and local
        // persistence.
        FirebaseFirestore remoteConfig = FirebaseFirestore.getInstance();
        FirebaseFirestoreSettings.Builder configBuilder = new FirebaseFirestoreSettings.Builder();
        configBuilder.setTimestampsInSnapshotsEnabled(true);
        configBuilder.setPersistenceEnabled(true);
        remoteConfig.setFirestoreSettings(configBuilder.build());
         auth = FirebaseAuth.getInstance();

         // An existing user goes straight to ticket setup; otherwise setup waits for anonymous
         // sign-in.
         if (auth.getCurrentUser() == null) {
           auth.signInAnonymously().addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
               @Override
               public void onComplete(Task<AuthResult> task) {
                    // onComplete fires whether sign-in succeeded or failed, so the ticket list is
                    // set up in both cases; registering with this activity removes the listener
                    // when the activity stops.
                    controller.setupTicketList();
               }
           });
        } else {
            controller.setupTicketList();
        }

        if (interstitial != null) {
            // Load is requested here so an ad may be ready on a later resume.
            interstitial.load();
        }

        // Create the shared database helper on first use.
        if (DbHelper.instance == null) {
            // The helper is created once with the application context and then shared through
            // DbHelper.instance.
            DbHelper.instance = new DbHelper(getApplicationContext());
        }
        DbHelper helper = DbHelper.instance;
        // Runs after the load request above, using the stored count of user actions to decide
        // whether to show an ad.
        showInterstitialIfReady(helper);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Check if there is a view model first, then proceed to retrieve these values below to save to the bundle.

        if (outState != null && viewModel != null) {
            // If one put fails, entries already written stay in the bundle and the rest are
            // skipped; the exception is only printed.
            try {
                outState.putString("lastUpdated", viewModel.getLastUpdated());
                outState.putInt("sortId", viewModel.getSortOption());
                outState.putSerializable("filterSet", viewModel.getSelectedCosts());
                outState.putParcelableArrayList("masterTicketList", viewModel.getAllTickets());
                outState.putParcelableArrayList("displayTicketList", viewModel.getFilteredTickets());
                outState.putSerializable("costSet", viewModel.getCostSet());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Call through at the end to save the default instance state.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Called on each stop, after the superclass's onStop.
        controller.unregisterReceiver();
    }

    /**
     * Returns the current MainActivityController for this Activity.
     */
    public MainActivityController getController() {
        return controller;
    }


    @Override
    public void onTicketsReceived(ArrayList<LottoTicket> ticketList, String lastUpdated, TreeSet<Integer> costSet) {
        Log.d("MainActivity", "onServiceFinished() called in MainActivity. Invoking controller. Is Valid? " + ViewUtils.isNotEmpty(ticketList));
        // TicketListener callback; the tickets, last-updated text and cost set are handed
        // unchanged to the controller.
        controller.onServiceFinished(ticketList, lastUpdated, costSet);
    }

    // Shows the interstitial once the user has taken enough actions, then resets the stored count.
    private void showInterstitialIfReady(DbHelper helper) {
        int currentCount = helper.getUserInterstitialActions();
        Log.d("MainActivity", "showInterstitialIfReady() called. Current Count: " + currentCount);
        // Example: a count of 4 with a ready ad shows it and sets the count to 0; a count of 4
        // with no ready ad requests a load and keeps the count, so the next resume tries again; a
        // count of 3 does nothing.
        if (currentCount >= 4 && interstitial != null) {
            if (interstitial.isReady()) {
                interstitial.show();
                Log.d("DBHelper", "resetUserInterstitialActions() called.");
                // Sets interstitial_actions to 0 in every row of the user table through the
                // helper's database.
                helper.getDatabase().execSQL("UPDATE user SET interstitial_actions = 0");
            } else {
                interstitial.load();
            }
        }
    }
}
