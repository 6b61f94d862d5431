/*
 * Drives the main ticket list screen. It sets up ads and the report, retry and no-network buttons,
 * checks connectivity, registers a TicketFetchReceiver, starts LotteryTicketService, and accepts
 * fetched tickets in onServiceFinished. Tickets, cost filter, sort option, last-updated text and
 * the receiver flag all live in the shared TicketViewModel, so the controller keeps only view
 * references, the adapter and the progress dialog. Every refresh runs the same chain: store
 * tickets, rebuild the cost submenu, filter by selected costs, then sort the filtered list in
 * place and either create the adapter or notify it. setupTicketList must run before the first sort
 * creates an adapter, because that path attaches the adapter to cardList.
 */
package app.main.controller;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ViewUtils;
import app.lottery.cards.TicketListAdapter;
import app.ui.menu.MainMenuItemListener;
import app.scrape.receiver.TicketFetchReceiver;
import app.network.util.InternetCallback;
import app.network.util.InternetCheckTask;
import app.network.util.InternetStatus;
import app.timing.TimeStamps;

import com.applovin.sdk.AppLovinSdk;
import com.prirorio.flscratchguide.R;
import com.prirorio.lottery.LottoTicket;
import com.prirorio.main.game_full_list.MainActivity;
import com.prirorio.network.services.LotteryTicketService;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.util.DeviceUtils;
import com.mopub.mobileads.MoPubConversionTracker;
import com.mopub.mobileads.MoPubView;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MainActivityController {


    /**
     * Created only when a fetch starts in checkNetworkAndFetch and null until then, which is why
     * every cancel call checks it first.
     */
    public ProgressDialog progressDialog;
    /**
     * Assigned from outside and may be null, in which case addCostFilterMenu only rebuilds the
     * cost set; its first item must carry the cost filter submenu.
     */
    public Menu optionsMenu;

    public MainActivity activity;

    /**
     * Replaced each time checkNetworkAndFetch registers a receiver, and handed to
     * LocalBroadcastManager again by unregisterReceiver.
     */
    public TicketFetchReceiver htmlReceiver;
    /**
     * Created lazily over the view model's filtered list; after that, sortTickets only notifies it
     * of changes.
     */
    public TicketListAdapter ticketAdapter;
    /**
     * Looked up once by setupTicketList; sortTickets relies on it being set when it creates the
     * adapter.
     */
    public RecyclerView cardList;

    public TicketViewModel viewModel;

    /**
     * Needs the activity's layout already inflated: the button lookups here are used without null
     * checks, so a missing report, retry or no-network button throws.
     */
    public MainActivityController(MainActivity activity, TicketViewModel viewModel) {
        this.viewModel = viewModel;
        this.activity = activity;

        ViewUtils.initRatingManager(activity);

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(
                    activity.getResources().getColor(R.color.colorPrimary)));
        }

        // Initialize the ad networks, then load the MoPub banner.
        Log.d("AdsManager", "initializeMopubBannerAd() called. Initializing CurrencyInfoActivity MoPub Ad.");
        MoPubView bannerView = activity.findViewById(R.id.mopub_adview);
        ViewUtils.checkOnMainThread();
        AppLovinSdk.initializeSdk(activity);
        UnityAds.initialize(activity, activity.getResources().getString(R.string.unity_app_id));
        String adUnitId = activity.getResources().getString(R.string.mopub_ad_id);
        MoPub.setAllowLegitimateInterest(true);
        SdkConfiguration configuration = new SdkConfiguration.Builder(adUnitId)
                .withLogLevel(MoPubLog.LogLevel.INFO)
                .withLegitimateInterestAllowed(true)
                .build();
        new MoPubConversionTracker(activity).reportAppOpen();
        // The banner is loaded only in the completion callback, after MoPub has initialised with
        // the ad unit id as its configuration key.
        MoPub.initializeSdk(activity, configuration, () -> ViewUtils.initAds(bannerView, adUnitId, activity));

        Button brokenTicketButton = activity.findViewById(R.id.emptyListReportButton);
        brokenTicketButton.setOnClickListener(new ReportProblemListener(this));

        Button retryButton = activity.findViewById(R.id.emptyListRetryButton);
        retryButton.setOnClickListener(new RetryClickListener(this));

        Button noNetworkRetryButton = activity.findViewById(R.id.noNetworkRetryButton);
        noNetworkRetryButton.setOnClickListener(new NoNetworkRetryListener(this));

    }

    /**
     * Applies a finished fetch. A ticket list that ViewUtils.isNotEmpty rejects shows the
     * empty-list panel and clears the last-updated text; otherwise the panel is hidden and the
     * text becomes "Last updated: " plus the online date. The method then stores tickets and
     * costs, rebuilds the menu, filters, sorts and closes the progress dialog.
     */
    public void onServiceFinished(
        ArrayList<LottoTicket> ticketList,
        String onlineLastUpdatedDate,
        TreeSet<Integer> costSet
    ) {

        // End the timer and get our runtime in ns.
        TimeStamps.endTime = System.nanoTime();
        // Both stamps are nanoTime readings; for example start 2,000,000,000 and end 2,350,000,000
        // give 350,000,000 ns, which the division below logs as 350.0 ms.
        double durationNS = TimeStamps.endTime - TimeStamps.startTime;
        double durationMS = durationNS / 1000000.0;

        Log.d("ExecutionTimer", "Timer ended for serviceFetch. {DURATION}: " + durationMS);

        Log.d("MainActivityController", "onServiceFinished() called in MainActivity. Is valid ticket list? " + ViewUtils.isNotEmpty(ticketList));
        // Ask for the coarse location permission if it has not been granted.
        // The prompt cannot be cancelled, so only its button dismisses it. It reappears on every
        // result while the permission is still missing.
        if (!DeviceUtils.isPermissionGranted(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                ViewUtils.requestLocationPermission(activity, dialog, which);
            };
            Resources resources = activity.getResources();

            String message = resources.getString(R.string.location_prompt_message);
            String confirmation = resources.getString(R.string.location_prompt_ok);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(confirmation, dialogClickListener)
                    .show();
        }

        RelativeLayout emptyListContainer = activity.findViewById(R.id.emptyListLabel);

        if (ViewUtils.isNotEmpty(ticketList)) {
            String lastUpdated = "Last updated: " + onlineLastUpdatedDate;

            ViewUtils.hideView(emptyListContainer);

            viewModel.setLastUpdated(lastUpdated);
        } else {
            // Replaces the rejected input with a new list so the rest of the method never passes
            // null along.
            ticketList = new ArrayList<>();
            ViewUtils.showView(emptyListContainer);

            viewModel.setLastUpdated("");
        }

        TextView lastUpdatedView = activity.findViewById(R.id.lastUpdated);
        String updateString = viewModel.getLastUpdated();

        if (lastUpdatedView != null) lastUpdatedView.setText(updateString);

        // Both lists come from the same input; filterTickets below then narrows the filtered copy
        // to the selected costs.
        viewModel.setAllTickets(ticketList);
        viewModel.setFilteredTickets(ticketList);
        viewModel.setCostSet(costSet);

        // Add the cost filter items to the options menu.
        addCostFilterMenu();

        filterTickets();

        sortTickets(viewModel.getSortOption());

        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Rebuilds the cost filter submenu from the view model's cost set and checks the costs in
     * selectedCosts. For costs {0, 2, 5} the items read the filter_all string, "$2" and "$5", in
     * that order because the TreeSet iterates ascending, and each item's id is its cost.
     */
    public void addCostFilterMenu() {
        Log.d("MainActivityController", "addCostFilterMenu() called");
        // With no cost set, the cost set is rebuilt from the tickets themselves.
        if (!ViewUtils.isNotEmpty(viewModel.getCostSet())) {
            Log.d("MainActivityController", "addCostFilterMenu() cost set is not a valid collection");
            viewModel.setCostSet(ViewUtils.collectTicketPrices(viewModel.getAllTickets()));
        }

        if (optionsMenu != null) {
            // Assumes the cost filter is the first options menu item and has a submenu.
            MenuItem costFilter = optionsMenu.getItem(0);

            SubMenu submenu = costFilter.getSubMenu();

            HashSet<Integer> selected = viewModel.getSelectedCosts();

            TreeSet<Integer> costValues = viewModel.getCostSet();

            Log.d("MenuCostFilterManager", "createCostFilterMenu() Called.");
            // Clearing first stops repeated refreshes from stacking duplicate items.
            submenu.clear();
            Log.d("MenuCostFilterManager", "createCostFilterMenu() Cost Set Size: " + costValues.size());
            for (int costValue : costValues) {
                // A cost of 0 stands for all tickets.
                MenuItem costItem = submenu.add(R.id.group_filter, costValue, 0,
                        costValue == 0 ? activity.getResources().getString(R.string.filter_all) : "$" + costValue);
                costItem.setCheckable(true);
                if (selected.contains(costValue)) {
                    costItem.setChecked(true);
                }
                costItem.setOnMenuItemClickListener(new MainMenuItemListener(activity));
            }
        }
    }

    /**
     * Refills the filtered list in place from allTickets. If cost 0 is selected, every ticket is
     * kept; otherwise a ticket passes only when its price is selected. For example, selected {2,
     * 5} keeps $2 and $5 tickets and drops a $10 one, in allTickets order until sortTickets
     * reorders them.
     */
    public final void filterTickets() {

        ArrayList<LottoTicket> allTickets = viewModel.getAllTickets();
        ArrayList<LottoTicket> filteredTickets = viewModel.getFilteredTickets();
        HashSet<Integer> selectedCosts = viewModel.getSelectedCosts();

        // Clearing this instance instead of assigning a new list keeps any reference already
        // obtained from getFilteredTickets pointing at current data.
        filteredTickets.clear();

        if (selectedCosts.contains(0)) {
            filteredTickets.addAll(allTickets);
        } else {
            for (LottoTicket ticket : allTickets) {
                if (selectedCosts.contains(ticket.price)) {
                    filteredTickets.add(ticket);
                }
            }
        }
    }

    /**
     * Configures the RecyclerView once. If both view model lists already hold tickets, it shows
     * them again after refiltering and resorting; otherwise it attaches an adapter over an empty
     * list and starts a network check and fetch.
     */
    public void setupTicketList() {
        if (cardList == null) {
            cardList = activity.findViewById(R.id.cardList);
            cardList.setHasFixedSize(true);
            // Keeps up to 30 scrolled-off item views ready for reuse without rebinding.
            cardList.setItemViewCacheSize(30);
            cardList.setDrawingCacheEnabled(true);
            cardList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);

            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            cardList.setLayoutManager(layoutManager);

        }

        if (progressDialog != null) {
            progressDialog.cancel();
        }

        if ((ViewUtils.isNotEmpty(viewModel.getFilteredTickets()) && ViewUtils.isNotEmpty(viewModel.getAllTickets()))) {
            if (this.progressDialog != null) {
                this.progressDialog.cancel();
            }

            TextView lastUpdatedView = activity.findViewById(R.id.lastUpdated);

            String updateString = viewModel.getLastUpdated();
            if (lastUpdatedView != null) lastUpdatedView.setText(updateString);

            filterTickets();

            sortTickets(viewModel.getSortOption());
        } else {
            viewModel.setFilteredTickets(new ArrayList<>());
            viewModel.setAllTickets(new ArrayList<>());

            this.ticketAdapter = new TicketListAdapter(activity, viewModel.getFilteredTickets());
            this.cardList.setAdapter(this.ticketAdapter);

            this.checkNetworkAndFetch();
        }
    }
    /**
     * Undoes checkNetworkAndFetch. The registered flag is cleared only if unregistering does not
     * throw; any failure is logged, and the service is stopped either way.
     */
    public void unregisterReceiver(){
        Log.d("MainActivityController", "unRegisterBroadcastReceiver()");

        try {

            LocalBroadcastManager.getInstance(activity).unregisterReceiver(htmlReceiver);
            viewModel.setReceiverRegistered(false);

        } catch (Exception exception) {

            Log.e("MainActivityController", exception.getMessage());

            exception.printStackTrace();

        }

        Intent activityIntent = new Intent(activity, LotteryTicketService.class);

        activity.stopService(activityIntent);
    }
    /**
     * Sorts the filtered list in place using the comparator for the given sort button id. Any
     * other value, including the view model's initial 0, gets the default price ascending order.
     */
    public final void sortTickets(int sortCase) {

        Comparator<LottoTicket> ticketComparator;

        // Map the selected sort button to a comparator.
        switch (sortCase) {
            case R.id.sort_button_price_ascending: {
                ticketComparator = LottoTicket.comparatorFor(LottoTicket.SortOrder.PRICE_ASC);
                break;
            }

            case R.id.sort_button_price_descending: {
                ticketComparator = LottoTicket.comparatorFor(LottoTicket.SortOrder.PRICE_DESC);
                break;
            }

            case R.id.sort_button_name_ascending: {
                ticketComparator = LottoTicket.comparatorFor(LottoTicket.SortOrder.NAME_ASC);
                break;
            }

            case R.id.sort_button_name_descending: {
                ticketComparator = LottoTicket.comparatorFor(LottoTicket.SortOrder.NAME_DESC);
                break;
            }

            case R.id.sort_button_jackpot_value_ascending: {
                ticketComparator = LottoTicket.comparatorFor(LottoTicket.SortOrder.TOP_PRIZE_AMOUNT_ASC);
                break;
            }

            case R.id.sort_button_jackpot_value_descending: {
                ticketComparator = LottoTicket.comparatorFor(LottoTicket.SortOrder.TOP_PRIZE_AMOUNT_DESC);
                break;
            }

            case R.id.sort_button_jackpot_remaining_ascending: {
                ticketComparator = LottoTicket.comparatorFor(LottoTicket.SortOrder.TOP_PRIZES_REMAINING_ASC);
                break;
            }

            case R.id.sort_button_jackpot_remaining_descending: {
                ticketComparator = LottoTicket.comparatorFor(LottoTicket.SortOrder.TOP_PRIZES_REMAINING_DESC);
                break;
            }

            case R.id.sort_button_percent_jackpot_remaining_ascending: {
                ticketComparator = LottoTicket.comparatorFor(LottoTicket.SortOrder.PERCENT_REMAINING_ASC);
                break;
            }

            case R.id.sort_button_percent_jackpot_remaining_descending: {
                ticketComparator = LottoTicket.comparatorFor(LottoTicket.SortOrder.PERCENT_REMAINING_DESC);
                break;
            }

            default: {
                ticketComparator = LottoTicket.comparatorFor(LottoTicket.SortOrder.PRICE_ASC);
                break;
            }
        }

        ArrayList<LottoTicket> ticketList = viewModel.getFilteredTickets();

        Collections.sort(ticketList, ticketComparator);

        // The first call creates the adapter and attaches it to cardList; later calls only tell
        // the existing adapter that its data changed.
        if (ticketAdapter == null) {

            ticketAdapter = new TicketListAdapter(
                activity, ticketList
            );

            cardList.setAdapter(ticketAdapter);

        } else {

            ticketAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Fetches only when the device reports an active or connecting network and InternetCheckTask
     * leaves the static InternetStatus.available flag true; otherwise it shows the no-network
     * panel. A fetch shows a non-cancelable progress dialog, starts the timer, registers the
     * broadcast receiver if needed, and starts LotteryTicketService.
     */
    public void checkNetworkAndFetch() {
        final InternetStatus callback = new InternetStatus();

        boolean networkAvailable = false;

        RelativeLayout noNetworkContainer = activity.findViewById(R.id.noNetworkContainer);

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            Log.d("NetworkStatusCheckMgr", "networkInfo != null and the status is connected or connecting. Check for status.");
            // The network is connected or connecting; confirm that the internet is reachable.

            try {

                // Reset before the check so that a true left over from an earlier run cannot count
                // as success.
                InternetStatus.available = false;

                final AsyncTask<InternetCallback, Void, Boolean> t = new InternetCheckTask();

                // A dedicated single-thread executor lets this method wait for this one task
                // through awaitTermination.
                ExecutorService executor = Executors.newSingleThreadExecutor();

                t.executeOnExecutor(executor, callback);
                executor.shutdown();
                // Wait up to 2.5 seconds for the check to finish.
                try {
                    // Blocks the calling thread for at most 2.5 seconds. If the task has not ended
                    // by then, it is interrupted and the flag keeps its current value, which is
                    // the false set above unless the task already changed it.
                    if (!executor.awaitTermination(2500, TimeUnit.MILLISECONDS)) {
                        executor.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    executor.shutdownNow();
                }

                Log.d("NetworkStatusCheckMgr", "InternetAvailabilityCheck() task finished. Result: " + InternetStatus.available);

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(
                    "NetworkStatusCheckMgr",
                    "There was a problem checking for a network connection: " + ex.getMessage()
                );
            }

            // An exception above also leaves the reset value in place, so the check counts as
            // failed unless the task had already set the flag.
            networkAvailable = InternetStatus.available;

        } else {
            Log.d("NetworkStatusCheckMgr", "Network not connected. No internet available.");
        }

        if (networkAvailable) {

            ViewUtils.hideView(noNetworkContainer);

            // Not cancelable. It is closed by onServiceFinished or setupTicketList.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle(activity.getResources().getString(R.string.progress_dialog_title));
            progressDialog.setMessage(activity.getResources().getString(R.string.progress_dialog_message));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

            Log.d("ExecutionTimer", "startTimer()");
            // Read back in onServiceFinished to log the fetch duration.
            TimeStamps.startTime = System.nanoTime();

            Log.d("MainActivityController", "registerBroadcastReceiver() called.");

            // The view model flag keeps repeated retries from registering a second receiver;
            // unregisterReceiver clears it.
            if (!viewModel.isReceiverRegistered()) {
                Log.d("MainActivityController", "registerBroadcastReceiver() - response receiver was not already registered. Registering one now.");
                IntentFilter intentFilter = new IntentFilter();

                // The receiver hears only local broadcasts with this action.
                intentFilter.addAction("com.html.broadcast.HTML_FINISHED");

                htmlReceiver = new TicketFetchReceiver(activity);

                LocalBroadcastManager.getInstance(activity).registerReceiver(htmlReceiver, intentFilter);

                viewModel.setReceiverRegistered(true);

            }

            Intent intent = new Intent(activity, LotteryTicketService.class);
            // Started on every successful check, even when a receiver was already registered.
            activity.startService(intent);

        } else {

            ViewUtils.showView(noNetworkContainer);

        }
    }
}
