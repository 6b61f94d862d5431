/*
 * Drives MainActivity under Robolectric against a LotterySite serving the page directory; each
 * test starts from a fresh process, and teardown closes screens before stopping the site. Tests
 * start the screen with Host.startMain, and cards() forces a layout so the RecyclerView binds
 * holders. They then read card text, the TicketViewModel's lists, recorded intents, dialogs and
 * popups. Several tests swap in a site serving an empty temporary directory, which cuts off
 * scraping and exposes the Firestore read-back, the empty-list label and the retry paths. Cards
 * show names title-cased while the model stores them upper case, so shownNames and filteredNames
 * are compared against differently cased lists.
 */
package com.prirorio.main.game_full_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DbHelper;
import app.glide.GlideRequestManager;
import app.main.controller.TicketViewModel;

import app.ui.ads.MoPubConsentListener;

import com.bumptech.glide.Glide;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.prirorio.flscratchguide.Host;
import com.prirorio.flscratchguide.R;
import com.prirorio.lottery.LottoTicket;
import com.prirorio.main.game_extended_info.GameInfoActivity;
import com.prirorio.network.services.LotteryTicketService;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import site.LotterySite;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Several tests replace this mid-test, and stopSite stops whichever instance the field holds
     * at the end.
     */
    LotterySite site;

    @Before
    public void freshProcess() throws Exception {
        Host.freshProcess();
        site = Host.site("stubs/site/pages");
    }

    @After
    public void stopSite() {
        Host.closeScreens();
        site.stop();
    }

    /**
     * Measures at exactly 1080×1920 and lays out, so the RecyclerView binds a holder for each
     * position that fits.
     */
    static RecyclerView cards(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.cardList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Throws a NullPointerException for a position without a bound holder, so call cards() first.
     */
    static String cardText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static int percentColor(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.percent_remaining)).getCurrentTextColor();
    }

    /**
     * Linear search that returns the first ticket with that game number, or null.
     */
    static LottoTicket ticket(ArrayList<LottoTicket> tickets, int gameNumber) {
        for (LottoTicket ticket : tickets) if (ticket.gameNumber == gameNumber) return ticket;
        return null;
    }

    @Test
    public void firstStartScrapesTheSiteAndListsItsGames() {
        // The default order is price ascending: Lucky 7'S at $2, Cash Blast at $5, Millionaire
        // Mania at $10. That is why other tests use positions 1 and 2 for Cash Blast and Mania.
        MainActivity activity = Host.startMain().get();

        RecyclerView list = cards(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Lucky 7'S", cardText(list, 0, R.id.game_name));
        assertEquals("$2", cardText(list, 0, R.id.game_cost));
        assertEquals("$7,777", cardText(list, 0, R.id.game_jackpot));
        assertEquals("15", cardText(list, 0, R.id.num_available));
        assertEquals("40", cardText(list, 0, R.id.num_total));
        // 15 of 40 left gives 37.50%, shown in remaining_med; card 1 is remaining_low and card 2
        // remaining_high.
        assertEquals("37.50%", cardText(list, 0, R.id.percent_remaining));
        assertEquals(activity.getColor(R.color.remaining_med), percentColor(list, 0));
        assertEquals(activity.getColor(R.color.remaining_low), percentColor(list, 1));
        assertEquals("$1,000,000", cardText(list, 2, R.id.game_jackpot));
        assertEquals(activity.getColor(R.color.remaining_high), percentColor(list, 2));
        // After a scrape the date uses slashes, and after a Firestore read-back it uses dashes, so
        // the two patterns tell the data sources apart.
        assertTrue(((TextView) activity.findViewById(R.id.lastUpdated)).getText().toString().matches("Last updated: \\d\\d/\\d\\d/\\d{4}"));
        assertFalse(activity.controller.progressDialog.isShowing());

        // These values are parsed from the page directory, so they differ from
        // GameInfoActivityTest's hand-made mania: for example 3,187 third-tier prizes remain
        // instead of 3,240.
        ArrayList<LottoTicket> tickets = activity.viewModel.getAllTickets();
        LottoTicket mania = ticket(tickets, 1501);
        assertEquals(3, mania.prizes.size());
        assertEquals(10000.0, mania.prizes.get(1).prizeAmount, 0);
        assertEquals(54000.0, mania.prizes.get(1).odds, 0);
        assertEquals(3187, mania.prizes.get(2).numRemaining);
        assertEquals(3.46, mania.odds, 0);
        Calendar launch = Calendar.getInstance();
        launch.setTime(mania.releaseDate);
        assertEquals(2020, launch.get(Calendar.YEAR));
        assertNull(mania.endDate);
        assertNotNull(ticket(tickets, 1420).lastDayToClaim);
        // Cash Blast has a single prize and no overall odds, stored as -1.
        LottoTicket blast = ticket(tickets, 1389);
        assertEquals(1, blast.prizes.size());
        assertEquals(50000.0, blast.prizes.get(0).prizeAmount, 0);
        assertEquals(-1.0, blast.odds, 0);
    }

    @Test
    public void theNextFetchReadsTheUploadBackWithoutTheSite() throws Exception {
        Host.startMain();
        // Waits for exactly one FL document marked uploadComplete, so the upload has finished
        // before the site is taken away.
        Host.waitUntil(() -> FirebaseFirestore.getInstance().collection("FL")
                .whereEqualTo("uploadComplete", true).get().getResult().size() == 1);
        site.stop();
        // The replacement site serves an empty temporary directory, so the second start can only
        // get its three games from Firestore.
        site = Host.site(Files.createTempDirectory("nosite").toString());

        MainActivity reopened = Host.startMain().get();

        ArrayList<LottoTicket> tickets = reopened.viewModel.getAllTickets();
        assertEquals(3, tickets.size());
        // Dashes here, not the slashes from the scrape, show the data came back from Firestore.
        assertTrue(((TextView) reopened.findViewById(R.id.lastUpdated)).getText().toString().matches("Last updated: \\d\\d-\\d\\d-\\d{4}"));
        LottoTicket mania = ticket(tickets, 1501);
        assertEquals(10, mania.price);
        assertEquals(3, mania.prizes.size());
        assertEquals(1000000.0, mania.prizes.get(0).prizeAmount, 0);
        assertEquals(12, mania.prizes.get(0).originalTotal);
        assertEquals("MILLIONAIRE MANIA", mania.gameName);
        assertNotNull(mania.releaseDate);
    }

    @Test
    public void withoutNetworkOrAReachableHostTheNoNetworkScreenShowsAndRetryFetchesOnceItIsBack() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so it can be restored later; with no active network, the
        // screen shows the no-network view without starting a service.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = Host.launch(MainActivity.class, null, null).get();
        Host.waitUntil(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noNetworkContainer).getVisibility());
        // No LotteryTicketService start was recorded.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With a network present, the reachability check is aimed at a .invalid name, which is
        // reserved never to resolve, so the retry still fails.
        System.setProperty("flscratchguide.check.host", "http://no-such-host.invalid");
        activity.findViewById(R.id.noNetworkRetryButton).performClick();
        Host.waitUntil(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noNetworkContainer).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // Aiming the check at the running site lets the retry pass and start a fetch, and
        // awaitFetch waits for it before the asserts run.
        System.setProperty("flscratchguide.check.host", site.url());
        activity.findViewById(R.id.noNetworkRetryButton).performClick();
        Host.awaitFetch(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.noNetworkContainer).getVisibility());
        assertEquals(3, activity.viewModel.getAllTickets().size());
    }

    @Test
    public void whenNothingIsFetchedTheEmptyLabelOffersRetryAndReport() throws Exception {
        // With an empty site nothing is fetched, so the empty label shows and lastUpdated stays
        // empty.
        site.stop();
        site = Host.site(Files.createTempDirectory("nosite").toString());
        MainActivity activity = Host.startMain().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyListLabel).getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.lastUpdated)).getText().toString());

        activity.findViewById(R.id.emptyListReportButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button starts a chooser wrapping a SENDTO mail intent. Its subject starts
        // with "FL ", and its body opens with the report text and carries an SDK line.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitUntil(() -> true);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@example.com", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("FL "));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.startsWith(activity.getString(R.string.problem_text_from_reportButton)));
        assertTrue(body.contains("[Android SDK] SDK: "));

        activity.findViewById(R.id.emptyListReportButton).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.waitUntil(() -> true);
        assertFalse(dialog.isShowing());

        // The real pages are served again, with the old site stopped first, and the retry button
        // must then fill the list.
        site.stop();
        site = Host.site("stubs/site/pages");
        activity.findViewById(R.id.emptyListRetryButton).performClick();
        Host.awaitFetch(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.emptyListLabel).getVisibility());
        assertEquals(3, activity.viewModel.getAllTickets().size());
    }

    @Test
    public void leavingTheScreenStopsTheFetchAndComingBackWithGamesFetchesNothing() {
        ActivityController<MainActivity> controller = Host.startMain();
        // Stopping the screen stops LotteryTicketService and unregisters the receiver. A late
        // HTML_FINISHED broadcast must therefore not reach the last-updated label.
        controller.pause().stop();
        assertEquals(LotteryTicketService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertFalse(controller.get().viewModel.isReceiverRegistered());
        Intent late = new Intent("com.html.broadcast.HTML_FINISHED").putExtra("last_updated", "late");
        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(late);
        Host.waitUntil(() -> true);
        assertFalse(((TextView) controller.get().findViewById(R.id.lastUpdated)).getText().toString().contains("late"));

        // Coming back with three tickets already loaded starts no service.
        controller.restart().resume();
        Host.waitUntil(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(3, controller.get().viewModel.getAllTickets().size());
    }

    /**
     * Each call opens a new popup through the sort menu item and returns the newest PopupWindow,
     * so callers re-read its content view every time.
     */
    static PopupWindow openSortPopup(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_sort);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static ArrayList<String> shownNames(MainActivity activity) {
        RecyclerView list = cards(activity);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(cardText(list, i, R.id.game_name));
        return names;
    }

    @Test
    public void theSortPopupHighlightsTheOrderAndSortsByTheChosenButton() {
        MainActivity activity = Host.startMain().get();
        PopupWindow popup = openSortPopup(activity);
        View content = popup.getContentView();
        // Price ascending is the default order, and its button shows the selected-state drawable.
        assertEquals(R.drawable.icon_sort_value_ascending_state_selected,
                shadowOf(content.findViewById(R.id.sort_button_price_ascending).getBackground()).getCreatedFromResId());
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, content.findViewById(R.id.sort_container_percent_jackpot_remaining).getVisibility());

        // A sort button closes the popup and reorders the cards; descending by name puts
        // Millionaire Mania before Lucky 7'S before Cash Blast.
        content.findViewById(R.id.sort_button_name_descending).performClick();
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("Millionaire Mania", "Lucky 7'S", "Cash Blast"), shownNames(activity));
        assertEquals(R.id.sort_button_name_descending, (int) activity.viewModel.getSortOption());

        content = openSortPopup(activity).getContentView();
        assertEquals(R.drawable.icon_sort_alphabetical_descending_state_selected,
                shadowOf(content.findViewById(R.id.sort_button_name_descending).getBackground()).getCreatedFromResId());
        content.findViewById(R.id.sort_button_percent_jackpot_remaining_ascending).performClick();
        assertEquals(Arrays.asList("Cash Blast", "Lucky 7'S", "Millionaire Mania"), shownNames(activity));
        content = openSortPopup(activity).getContentView();
        // Jackpot value descending: Millionaire Mania's $1,000,000, then Cash Blast's $50,000,
        // then Lucky 7'S's $7,777.
        content.findViewById(R.id.sort_button_jackpot_value_descending).performClick();
        assertEquals(Arrays.asList("Millionaire Mania", "Cash Blast", "Lucky 7'S"), shownNames(activity));
        content = openSortPopup(activity).getContentView();
        content.findViewById(R.id.sort_button_jackpot_remaining_descending).performClick();
        assertEquals(Arrays.asList("Lucky 7'S", "Millionaire Mania", "Cash Blast"), shownNames(activity));

        // Marking every top prize's percent as unknown (-1) hides the percent-of-jackpot sort
        // option in the next popup.
        for (LottoTicket ticket : activity.viewModel.getAllTickets()) ticket.prizes.get(0).percentRemaining = -1.0;
        content = openSortPopup(activity).getContentView();
        assertEquals(View.GONE, content.findViewById(R.id.sort_container_percent_jackpot_remaining).getVisibility());
        // Reversing the model's filtered list sets up a tie. Every top-prize percent is now -1,
        // and the descending jackpot-remaining sort leaves the reversed order in place. CASH
        // BLAST, last before the reversal, therefore stays first.
        Collections.reverse(activity.viewModel.getFilteredTickets());
        content.findViewById(R.id.sort_button_jackpot_remaining_descending).performClick();
        assertEquals("CASH BLAST", activity.viewModel.getFilteredTickets().get(0).gameName);
    }

    /**
     * Backdates the install by four days and sets count 5 in the rate preferences, so the next
     * cost-filter change shows the review prompt; callers ignore commit()'s result.
     */
    static boolean due(MainActivity activity) {
        return activity.getSharedPreferences("rate", Context.MODE_PRIVATE).edit()
                .putLong("installed", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).putInt("count", 5).commit();
    }

    /**
     * Reads the model's list, where names are stored upper case, unlike the title-cased cards.
     */
    static ArrayList<String> filteredNames(MainActivity activity) {
        ArrayList<String> names = new ArrayList<>();
        for (LottoTicket ticket : activity.viewModel.getFilteredTickets()) names.add(ticket.gameName);
        return names;
    }

    @Test
    public void theCostFilterListsEachPriceOnceAndKeepsTheChosenPrices() {
        MainActivity activity = Host.startMain().get();
        // Runs one more fetch so the price menu is rebuilt from fetched data before it is read.
        activity.controller.checkNetworkAndFetch();
        Host.awaitFetch(activity);
        // The first options item's submenu holds All plus one checkable entry per distinct price.
        // Each entry's item id is its price, with 0 for All, giving All, $2, $5, $10.
        SubMenu prices = activity.controller.optionsMenu.getItem(0).getSubMenu();
        assertEquals(4, prices.size());
        assertEquals("All", prices.getItem(0).getTitle().toString());
        assertEquals("$10", prices.getItem(3).getTitle().toString());
        assertTrue(prices.findItem(0).isChecked());

        // Saved to prove that the filter changes below open no dialog while no review is due.
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing $5 unchecks All and leaves only CASH BLAST.
        prices.performIdentifierAction(5, 0);
        assertFalse(prices.findItem(0).isChecked());
        assertTrue(prices.findItem(5).isChecked());
        assertEquals(Arrays.asList("CASH BLAST"), filteredNames(activity));
        assertEquals(1, cards(activity).getAdapter().getItemCount());
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // Chosen prices add up: $10 brings in Millionaire Mania.
        prices.performIdentifierAction(10, 0);
        assertEquals(Arrays.asList("CASH BLAST", "MILLIONAIRE MANIA"), filteredNames(activity));
        // After $10 is unchecked, choosing $5, the only price left, keeps $5 checked instead of
        // leaving nothing selected.
        prices.performIdentifierAction(10, 0);
        prices.performIdentifierAction(5, 0);
        assertTrue(prices.findItem(5).isChecked());
        assertEquals(Arrays.asList("CASH BLAST"), filteredNames(activity));

        // With a review due, choosing All restores all three games and shows the review prompt.
        due(activity);
        prices.performIdentifierAction(0, 0);
        assertEquals(3, filteredNames(activity).size());
        assertTrue(prices.findItem(0).isChecked());
        assertEquals(activity.getString(R.string.review_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aRecreatedScreenComesBackFromTheBundle() {
        ActivityController<MainActivity> first = Host.startMain();
        MainActivity activity = first.get();
        openSortPopup(activity).getContentView().findViewById(R.id.sort_button_name_descending).performClick();
        SubMenu prices = activity.controller.optionsMenu.getItem(0).getSubMenu();
        // Selects $2 and $10 after sorting by name descending, so the restored screen must keep
        // both.
        prices.performIdentifierAction(2, 0);
        prices.performIdentifierAction(10, 0);
        String lastUpdated = ((TextView) activity.findViewById(R.id.lastUpdated)).getText().toString();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        // Round-trips the bundle through a Parcel, so anything in the saved state that cannot be
        // written or read back fails here.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());

        MainActivity recreated = Host.launch(MainActivity.class, null, restored).get();
        Host.waitUntil(() -> true);
        // Restoring from the bundle must not start a new fetch.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        TicketViewModel model = recreated.viewModel;
        assertEquals(R.id.sort_button_name_descending, (int) model.getSortOption());
        assertEquals(new HashSet<>(Arrays.asList(2, 10)), model.getSelectedCosts());
        // The cost set keeps 0 for All beside the three prices.
        assertEquals(new TreeSet<>(Arrays.asList(0, 2, 5, 10)), model.getCostSet());
        assertEquals(3, model.getAllTickets().size());
        assertEquals(3, ticket(model.getAllTickets(), 1501).prizes.size());
        // Only the $2 and $10 games show, still in name-descending order.
        assertEquals(Arrays.asList("Millionaire Mania", "Lucky 7'S"), shownNames(recreated));
        assertEquals(lastUpdated, ((TextView) recreated.findViewById(R.id.lastUpdated)).getText().toString());

        SubMenu restoredPrices = recreated.controller.optionsMenu.getItem(0).getSubMenu();
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < restoredPrices.size(); i++) {
            items.add(restoredPrices.getItem(i).getTitle() + (restoredPrices.getItem(i).isChecked() ? " checked" : ""));
        }
        // The rebuilt price menu re-checks the restored choices.
        assertEquals(Arrays.asList("All", "$2 checked", "$5", "$10 checked"), items);
        // Adding $5 brings Cash Blast back at the end of the name-descending order.
        restoredPrices.performIdentifierAction(5, 0);
        assertEquals(Arrays.asList("Millionaire Mania", "Lucky 7'S", "Cash Blast"), shownNames(recreated));
    }

    static ImageView photo(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.game_photo);
    }

    static Fragment preview(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCardPhotoOpensThePreviewThatATapOrBackCloses() {
        MainActivity activity = Host.startMain().get();
        // Glide.with must hand back the app's GlideRequestManager.
        assertTrue(Glide.with(activity) instanceof GlideRequestManager);
        RecyclerView list = cards(activity);
        // Positions follow the default price order: Cash Blast at 1 and Millionaire Mania at 2,
        // each expected to show its own colour.
        ImageView mania = photo(list, 2);
        ImageView blast = photo(list, 1);
        Host.waitUntil(() -> Host.shows(mania, 0x1565C0) && Host.shows(blast, 0x9E9E9E));

        mania.performClick();
        // The tapped photo opens a preview in fragment_container whose enlarged image shows the
        // same colour.
        Host.waitUntil(() -> preview(activity) != null && preview(activity).getView() != null);
        ImageView enlarged = preview(activity).getView().findViewById(R.id.ticket_image_enlarged);
        Host.waitUntil(() -> Host.shows(enlarged, 0x1565C0));
        preview(activity).getView().performClick();
        Host.waitUntil(() -> preview(activity) == null);

        mania.performClick();
        Host.waitUntil(() -> preview(activity) != null);
        // The first back closes only the preview, and the second finishes the activity.
        activity.onBackPressed();
        Host.waitUntil(() -> preview(activity) == null);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCardTapOpensItsGameAndEnoughTapsShowTheInterstitial() {
        ActivityController<MainActivity> controller = Host.startMain();
        RecyclerView list = cards(controller.get());
        // Three taps on Millionaire Mania's card. getNextStartedActivity returns the oldest
        // recorded start, which is the first detail screen.
        for (int i = 0; i < 3; i++) list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(GameInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1501, ((LottoTicket) detail.getParcelableExtra("lotto_ticket")).gameNumber);
        controller.pause().resume();
        Host.waitUntil(() -> true);
        // Each card tap counts one interstitial action in DbHelper, so three taps give 3.
        assertEquals(3, DbHelper.instance.getUserInterstitialActions());

        // The fourth action raises the count to 4, and the next resume of the original screen
        // resets it to 0.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.launch(MainActivity.class, null, null);
        assertEquals(4, DbHelper.instance.getUserInterstitialActions());
        controller.pause().resume();
        assertEquals(0, DbHelper.instance.getUserInterstitialActions());
    }

    @Test
    public void theMenusAskForAReviewReportAProblemAndShareTheListing() {
        MainActivity activity = Host.startMain().get();
        String listing = activity.getString(R.string.play_store_listing_url);
        // A positive answer to the review prompt opens the store listing URL; a negative one
        // closes the prompt and starts nothing.
        shadowOf(activity).clickMenuItem(R.id.action_review);
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(listing, store.getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_review);
        assertFalse(clickLatestDialog(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).clickMenuItem(R.id.action_report);
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        // The report menu's positive answer starts a chooser whose inner SENDTO intent has a fixed
        // subject. Its body opens with the problem text and a newline and carries the version
        // line.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("FL Scratch-Off Guide: problem report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.problem_text) + "\n"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("[App Version] Version Name: 1.0"));

        // Share starts a chooser wrapping a plain-text SEND of the listing URL.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(listing, share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).contains("Florida"));
    }

    /**
     * Clicks a button on the newest AlertDialog and lets the click run. It returns the dialog so
     * callers can check whether it closed.
     */
    static AlertDialog clickLatestDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        Host.waitUntil(() -> true);
        return dialog;
    }

    @Test
    public void untilLocationIsGrantedEachResultAsksForIt() {
        MainActivity activity = Host.startMain().get();
        // Starting without the permission shows a location prompt that cannot be cancelled. Its
        // positive button requests ACCESS_COARSE_LOCATION with request code 255.
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.location_prompt_message), shadowOf(prompt).getMessage().toString());
        assertFalse(shadowOf(prompt).isCancelable());
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(255, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);

        // Without a grant, each fetch result opens a fresh prompt. That prompt is not a
        // ProgressDialog, even though ProgressDialog extends AlertDialog and would be returned
        // here if it were newest.
        activity.controller.checkNetworkAndFetch();
        Host.awaitFetch(activity);
        assertNotSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

        // Once the permission is granted, no prompt follows and the newest dialog is the progress
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.controller.checkNetworkAndFetch();
        Host.awaitFetch(activity);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void atStartTheBannerIsSetUpAndConsentIsAskedForWhenDue() {
        PersonalInfoManager consent = MoPub.getPersonalInformationManager();
        // Consent is marked due and not yet shown before the screen starts.
        consent.consentDue = true;
        consent.consentDialogShown = false;
        ActivityController<MainActivity> controller = Host.startMain();
        // Cleared right after start so that only the start sees consent as due.
        consent.consentDue = false;
        assertTrue(consent.consentDialogShown);
        MoPubView banner = controller.get().findViewById(R.id.mopub_adview);
        // Start must load the banner with autorefresh on, the configured ad unit, the scratch-off
        // keywords and the m_age:40 user data.
        assertTrue(banner.loaded);
        assertTrue(banner.autorefreshEnabled);
        assertEquals(controller.get().getString(R.string.mopub_ad_id), banner.adUnitId);
        assertTrue(banner.keywords.contains("scratch-off"));
        assertEquals("m_age:40", banner.userDataKeywords);

        consent.consentDialogShown = false;
        // A consent dialog that fails to load must not be marked as shown.
        new MoPubConsentListener(consent).onConsentDialogLoadFailed(MoPubErrorCode.UNSPECIFIED);
        assertFalse(consent.consentDialogShown);

        // Read before destroy so its destroyed flag can be checked once the activity is gone.
        MoPubInterstitial interstitial = controller.get().interstitial;
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
        assertTrue(interstitial.destroyed);
    }
}
