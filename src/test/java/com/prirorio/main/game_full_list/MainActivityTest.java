package com.prirorio.main.game_full_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.prirorio.flscratchguide.Host;
import com.prirorio.flscratchguide.R;
import com.prirorio.lottery.LottoTicket;
import com.prirorio.network.services.LotteryTicketService;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import site.LotterySite;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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

    static RecyclerView cards(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.cardList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static String cardText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static LottoTicket ticket(ArrayList<LottoTicket> tickets, int gameNumber) {
        for (LottoTicket ticket : tickets) if (ticket.gameNumber == gameNumber) return ticket;
        return null;
    }

    @Test
    public void firstStartScrapesTheSiteAndListsItsGames() {
        MainActivity activity = Host.startMain().get();

        RecyclerView list = cards(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Lucky 7'S", cardText(list, 0, R.id.game_name));
        assertEquals("$2", cardText(list, 0, R.id.game_cost));
        assertEquals("$7,777", cardText(list, 0, R.id.game_jackpot));
        assertEquals("15", cardText(list, 0, R.id.num_available));
        assertEquals("40", cardText(list, 0, R.id.num_total));
        assertTrue(((TextView) activity.findViewById(R.id.lastUpdated)).getText().toString().matches("Last updated: \\d\\d/\\d\\d/\\d{4}"));
        assertFalse(activity.controller.progressDialog.isShowing());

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
        LottoTicket blast = ticket(tickets, 1389);
        assertEquals(1, blast.prizes.size());
        assertEquals(50000.0, blast.prizes.get(0).prizeAmount, 0);
        assertEquals(-1.0, blast.odds, 0);
    }

    @Test
    public void theNextFetchReadsTheUploadBackWithoutTheSite() throws Exception {
        Host.startMain();
        Host.waitUntil(() -> FirebaseFirestore.getInstance().collection("FL")
                .whereEqualTo("uploadComplete", true).get().getResult().size() == 1);
        site.stop();
        site = Host.site(Files.createTempDirectory("nosite").toString());

        MainActivity reopened = Host.startMain().get();

        ArrayList<LottoTicket> tickets = reopened.viewModel.getAllTickets();
        assertEquals(3, tickets.size());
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
    public void withoutNetworkTheNoNetworkScreenShowsAndRetryFetchesOnceItIsBack() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = Host.launch(MainActivity.class, null).get();
        Host.waitUntil(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noNetworkContainer).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.findViewById(R.id.noNetworkRetryButton).performClick();
        Host.awaitFetch(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.noNetworkContainer).getVisibility());
        assertEquals(3, activity.viewModel.getAllTickets().size());
    }

    @Test
    public void whenNothingIsFetchedTheEmptyLabelOffersRetryAndReport() throws Exception {
        site.stop();
        site = Host.site(Files.createTempDirectory("nosite").toString());
        MainActivity activity = Host.startMain().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyListLabel).getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.lastUpdated)).getText().toString());

        activity.findViewById(R.id.emptyListReportButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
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
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.waitUntil(() -> true);
        assertFalse(dialog.isShowing());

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
        controller.pause().stop();
        assertEquals(LotteryTicketService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertFalse(controller.get().viewModel.isReceiverRegistered());
        Intent late = new Intent("com.html.broadcast.HTML_FINISHED").putExtra("last_updated", "late");
        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(late);
        Host.waitUntil(() -> true);
        assertFalse(((TextView) controller.get().findViewById(R.id.lastUpdated)).getText().toString().contains("late"));

        controller.restart().resume();
        Host.waitUntil(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(3, controller.get().viewModel.getAllTickets().size());
    }
}
