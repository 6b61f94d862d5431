/*
 * The test class is its own TicketFetchCallback. It writes uploads to the Firestore instance that
 * Host.freshProcess resets, runs FirestoreFetchRunnable directly on the test thread, and drives
 * the main looper until onTicketsFetched sets fetched. The cases cover the age limit, the choice
 * of the newest upload, and when suspectDataLoss is raised.
 */
package app.lottery.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.scrape.receiver.TicketFetchCallback;
import app.util2.ViewUtils;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prirorio.flscratchguide.Host;
import com.prirorio.lottery.LottoTicket;
import com.prirorio.lottery.Prize;
import com.prirorio.network.services.LotteryTicketService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirestoreFetchRunnableTest implements TicketFetchCallback {
    /**
     * This stays null until the callback runs; fetch() clears it so each wait is for the current
     * run's result.
     */
    ArrayList<LottoTicket> fetched;
    boolean suspectDataLoss;

    /**
     * Only the Firestore path is under test, so scrape results are ignored.
     */
    @Override
    public void onResult(ArrayList<LottoTicket> tickets, String dateAsOf, TreeSet<Integer> costSet, LotteryTicketService.FetchType fetchType) {
    }

    @Override
    public void onTicketsFetched(ArrayList<LottoTicket> tickets, String dateAsOf, boolean suspectDataLoss, LotteryTicketService.FetchType fetchType) {
        // The list is copied, so later changes to the original do not affect the assertions.
        fetched = new ArrayList<>(tickets);
        this.suspectDataLoss = suspectDataLoss;
    }

    @Before
    public void emptyStore() {
        // Each test starts with no uploads and no shared database or image loader left over.
        Host.freshProcess();
    }

    /** Writes a complete upload of one game, with a prize or without. */
    static void upload(String id, long ageMillis, boolean withPrize) {
        // The game document's id "7" matches its gameNumber, and the prize is stored under the
        // path built from both the upload id and "7".
        FirebaseFirestore firestore = uploadWithoutGames(id, ageMillis);
        Map<String, Object> game = new HashMap<>();
        game.put("gameName", "GAME " + id);
        game.put("gameNumber", 7);
        game.put("gamePrice", 5);
        firestore.collection(ViewUtils.buildGamesPath(id)).document("7").set(game);
        if (withPrize) {
            Map<String, Object> prize = new HashMap<>();
            prize.put("eligibleForRedraw", false);
            prize.put("prizeAmount", 500.0);
            prize.put("odds", 100.0);
            prize.put("percentRemaining", 50.0);
            prize.put("numRemaining", 1);
            prize.put("numClaimed", 1);
            prize.put("totalTopPrizes", 2);
            firestore.collection(ViewUtils.buildPrizeListPath(id, "7")).document().set(prize);
        }
    }

    static FirebaseFirestore uploadWithoutGames(String id, long ageMillis) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Map<String, Object> fields = new HashMap<>();
        // fetchTime is back-dated by ageMillis so the upload appears that old.
        fields.put("fetchTime", new Timestamp(new Date(System.currentTimeMillis() - ageMillis)));
        // This upload is marked complete, as the finished write counter would mark it.
        fields.put("uploadComplete", true);
        fields.put("buildType", "release");
        fields.put("databaseVersion", 2);
        firestore.collection("FL").document(id).set(fields);
        return firestore;
    }

    void fetch() {
        fetched = null;
        // run() is called directly, so the fetch starts on the test thread. waitUntil fails after
        // 20 seconds if no result arrives.
        new FirestoreFetchRunnable(this).run();
        Host.waitUntil(() -> fetched != null);
    }

    @Test
    public void onlyAnUploadOfTheLastThreeDaysIsReadBack() {
        // An upload 3 days and 23 hours old is still read back, while one 4 days old below is not.
        upload("recent", TimeUnit.HOURS.toMillis(3 * 24 + 23), true);
        fetch();
        assertFalse(suspectDataLoss);
        assertEquals("GAME recent", fetched.get(0).gameName);
        assertEquals(5, fetched.get(0).price);
        assertEquals(500.0, fetched.get(0).prizes.get(0).prizeAmount, 0);

        // The store is reset between cases so that the earlier upload cannot be picked up.
        Host.freshProcess();
        upload("old", TimeUnit.DAYS.toMillis(4), true);
        fetch();
        assertTrue(fetched.isEmpty());
        assertTrue(suspectDataLoss);

        Host.freshProcess();
        // A complete upload that has no games yields an empty list, which is flagged as suspect.
        uploadWithoutGames("empty", TimeUnit.HOURS.toMillis(1));
        fetch();
        assertTrue(fetched.isEmpty());
        assertTrue(suspectDataLoss);
    }

    @Test
    public void theNewestUploadIsReadAndAGameWithoutPrizesIsSuspect() {
        upload("older", TimeUnit.DAYS.toMillis(1), true);
        // The newer upload wins even though only the older one has a prize; its game without
        // prizes raises the flag.
        upload("newer", TimeUnit.HOURS.toMillis(1), false);
        fetch();
        assertEquals("GAME newer", fetched.get(0).gameName);
        assertTrue(suspectDataLoss);
    }

    @Test
    public void checkTicketListSuspectsAnEmptyListOrATicketWithoutPrizes() {
        LottoTicket withPrize = new LottoTicket();
        withPrize.prizes.add(new Prize());
        // true means suspect: an empty list, or any ticket without prizes, gives true.
        assertTrue(ViewUtils.checkTicketList(new ArrayList<>()));
        assertTrue(ViewUtils.checkTicketList(new ArrayList<>(Arrays.asList(withPrize, new LottoTicket()))));
        assertFalse(ViewUtils.checkTicketList(new ArrayList<>(Arrays.asList(withPrize))));
    }
}
