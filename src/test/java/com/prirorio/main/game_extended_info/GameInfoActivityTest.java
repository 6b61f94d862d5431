/*
 * Checks the game detail screen by launching GameInfoActivity with a LottoTicket built in the test
 * and passed as the lotto_ticket extra, then reading its views. mania() supplies three prizes, and
 * the statistics assertions are traced from their numbers. prize() fills a Prize in which -1 marks
 * a value as unknown. Each test gets a fresh process and a LotterySite that serves the photo, and
 * the site is stopped after the screens close. Missing data is checked two ways: rows and sections
 * that turn GONE, and table cells that show "?".
 */
package com.prirorio.main.game_extended_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.details.GameInfoBinder;
import app.details.PrizeColumn;
import app.ui.ImagePreviewFragment;

import com.prirorio.flscratchguide.Host;
import com.prirorio.flscratchguide.R;
import com.prirorio.lottery.LottoTicket;
import com.prirorio.lottery.Prize;
import com.prirorio.main.game_full_list.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import site.LotterySite;

@RunWith(RobolectricTestRunner.class)
public class GameInfoActivityTest {
    /**
     * Created per test in startSite; mania() builds its image URL from site.url(), so it can only
     * run after setup.
     */
    LotterySite site;

    @Before
    public void startSite() throws Exception {
        Host.freshProcess();
        site = Host.site("stubs/site/pages");
    }

    @After
    public void stopSite() {
        Host.closeScreens();
        site.stop();
    }

    /**
     * Sets the five listed fields and leaves the rest at Prize's defaults; pass -1 for any value
     * the screen should treat as unknown.
     */
    static Prize prize(double amount, double odds, int remaining, int total, double percent) {
        Prize prize = new Prize();
        prize.prizeAmount = amount;
        prize.odds = odds;
        prize.numRemaining = remaining;
        prize.originalTotal = total;
        prize.percentRemaining = percent;
        return prize;
    }

    LottoTicket mania() {
        LottoTicket ticket = new LottoTicket();
        ticket.gameName = "MILLIONAIRE MANIA";
        ticket.gameNumber = 1501;
        ticket.odds = 3.46;
        ticket.imageUrl = site.url() + "/scratch/1501pic.jpg";
        // GregorianCalendar months start at 0, so month 0 is January and the screen is expected to
        // show 01-14-2020.
        ticket.releaseDate = new GregorianCalendar(2020, 0, 14).getTime();
        // The counts make the sums round: original 1,000,000×12 + 10,000×240 + 1,000×5,400 =
        // 19,800,000, and remaining 1,000,000×9 + 10,000×96 + 1,000×3,240 = 13,200,000.
        ticket.prizes = new ArrayList<>(Arrays.asList(prize(1000000, 1080000, 9, 12, 75),
                prize(10000, 54000, 96, 240, 40), prize(1000, 2400, 3240, 5400, 60)));
        return ticket;
    }

    /**
     * Launches an explicit ACTION_VIEW intent for GameInfoActivity carrying the ticket under
     * lotto_ticket. The null third argument is the slot that MainActivityTest fills with a saved
     * Bundle when it recreates a screen.
     */
    static ActivityController<GameInfoActivity> show(LottoTicket ticket) {
        return Host.launch(GameInfoActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("com.prirorio.flscratchguide", GameInfoActivity.class.getName())
                        .putExtra("lotto_ticket", ticket), null);
    }

    /**
     * Casts the found view to TextView, so an id missing under parent fails with a
     * NullPointerException rather than yielding an empty string.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int visibility(GameInfoActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFactsShowAndTheUpArrowLeadsBackToTheList() {
        GameInfoActivity activity = show(mania()).get();
        assertEquals("MILLIONAIRE MANIA", text(activity.getWindow().getDecorView(), R.id.game_name));
        assertEquals("#1501", text(activity.getWindow().getDecorView(), R.id.game_number));
        assertEquals("Wins approximately 1 in 3.46", text(activity.getWindow().getDecorView(), R.id.game_overall_odds));
        ImageView photo = activity.findViewById(R.id.game_photo);
        // Polled rather than asserted once, because the photo is fetched from the site's
        // /scratch/1501pic.jpg and only shows the colour 0x1565C0 after loading.
        Host.waitUntil(() -> Host.shows(photo, 0x1565C0));

        // The up arrow must be enabled and also handled: clickMenuItem returns true only if the
        // home item was consumed, and the parent intent must name the card list.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());

        // A bare ticket with just an image URL: the number and odds rows go GONE, and the photo is
        // expected to show 0x9E9E9E instead of 0x1565C0.
        LottoTicket unknown = new LottoTicket();
        unknown.imageUrl = site.url() + "/scratch/none.jpg";
        GameInfoActivity other = show(unknown).get();
        assertEquals(View.GONE, visibility(other, R.id.game_number));
        assertEquals(View.GONE, visibility(other, R.id.game_overall_odds));
        ImageView missing = other.findViewById(R.id.game_photo);
        Host.waitUntil(() -> Host.shows(missing, 0x9E9E9E));
    }

    @Test
    public void datesShowAsMonthDayYearOrNotKnown() {
        GameInfoActivity activity = show(mania()).get();
        // The release date is set, while the end and last-claim dates are null and print as "not
        // known".
        assertEquals(View.VISIBLE, visibility(activity, R.id.game_important_dates));
        assertEquals("01-14-2020", text(activity.getWindow().getDecorView(), R.id.release_date_value));
        assertEquals("not known", text(activity.getWindow().getDecorView(), R.id.end_date_value));
        assertEquals("not known", text(activity.getWindow().getDecorView(), R.id.last_to_claim_date_value));

        // A ticket with no dates at all hides the whole dates section.
        assertEquals(View.GONE, visibility(show(new LottoTicket()).get(), R.id.game_important_dates));
    }

    @Test
    public void theStatisticsSumAndCountThePrizesAndExplainThemselves() {
        GameInfoActivity activity = show(mania()).get();
        assertRow(activity, R.id.extra_info_original_prize_sum, "$19,800,000");
        assertRow(activity, R.id.extra_info_remaining_prize_sum, "$13,200,000");
        // 13,200,000 / 19,800,000 = 66.67% of prize money remains. 58.33% is the plain mean of the
        // three prize percents, (75 + 40 + 60) / 3, not weighted by prize count.
        assertRow(activity, R.id.extra_info_percent_prize_remaining, "66.67%");
        assertRow(activity, R.id.extra_info_average_percent_remaining, "58.33%");
        // These rows count remaining prizes at or above each threshold. For $1,000 it is 9 + 96 +
        // 3,240 = 3,345, because the $1,000 tier itself counts. For $10,000 it is 9 + 96 = 105,
        // and for $100,000 it is 9.
        assertRow(activity, R.id.extra_info_num_over_1k, "3,345");
        assertRow(activity, R.id.extra_info_num_over_10k, "105");
        assertRow(activity, R.id.extra_info_num_over_100k, "9");
        // 66.67% maps to remaining_high and 58.33% to remaining_med; MainActivityTest also shows
        // 37.50% as remaining_med.
        assertEquals(activity.getColor(R.color.remaining_high), valueColor(activity, R.id.extra_info_percent_prize_remaining));
        assertEquals(activity.getColor(R.color.remaining_med), valueColor(activity, R.id.extra_info_average_percent_remaining));

        // The tooltip inside a row opens an AlertDialog whose title is that row's label and whose
        // message is its explanation.
        activity.findViewById(R.id.extra_info_remaining_prize_sum).findViewById(R.id.extra_info_tooltip).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.computed_info_label_remaining_prize_sum),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.computed_info_tooltip_remaining_prize_sum),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button must close the dialog once the click has run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitUntil(() -> true);
        assertFalse(dialog.isShowing());

        // A ticket with no prizes hides both the statistics block and the prize table.
        GameInfoActivity none = show(new LottoTicket()).get();
        assertEquals(View.GONE, visibility(none, R.id.game_computed_info_container));
        assertEquals(View.GONE, visibility(none, R.id.top_prizes_container));
    }

    /**
     * Every statistics row uses the same extra_info_value id, so the lookup is scoped to the row.
     * A row passes only if it is VISIBLE and holds exactly the formatted text.
     */
    static void assertRow(GameInfoActivity activity, int row, String value) {
        View view = activity.findViewById(row);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(value, text(view, R.id.extra_info_value));
    }

    static int valueColor(GameInfoActivity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.extra_info_value)).getCurrentTextColor();
    }

    @Test
    public void sumsNeedEveryValueAndTheCountsNest() {
        LottoTicket ticket = new LottoTicket();
        // The first prize knows its amount and remaining count but not its odds, total or percent;
        // the second knows everything except its amount.
        ticket.prizes = new ArrayList<>(Arrays.asList(prize(50000, -1, 3, -1, -1), prize(-1, 1234.567, 5, 10, 50)));
        GameInfoActivity activity = show(ticket).get();
        // Each sum and average needs its values from every prize, so all four rows hide.
        assertEquals(View.GONE, visibility(activity, R.id.extra_info_original_prize_sum));
        assertEquals(View.GONE, visibility(activity, R.id.extra_info_remaining_prize_sum));
        assertEquals(View.GONE, visibility(activity, R.id.extra_info_percent_prize_remaining));
        assertEquals(View.GONE, visibility(activity, R.id.extra_info_average_percent_remaining));
        // The counts need only amount and remaining. 50,000 with 3 left counts for $1,000 and
        // $10,000 but not $100,000. The second prize has no amount, so it counts nowhere, and each
        // higher threshold's count stays at or below the lower one.
        assertRow(activity, R.id.extra_info_num_over_1k, "3");
        assertRow(activity, R.id.extra_info_num_over_10k, "3");
        assertRow(activity, R.id.extra_info_num_over_100k, "0");

        // collectPrizeColumns returns the union of the columns any prize has data for. The two
        // prizes together cover every column, a prize with only a total gives PRIZES_REMAINING,
        // and a default Prize gives none.
        assertEquals(EnumSet.allOf(PrizeColumn.class), GameInfoBinder.collectPrizeColumns(ticket.prizes));
        assertEquals(EnumSet.of(PrizeColumn.PRIZES_REMAINING),
                GameInfoBinder.collectPrizeColumns(new ArrayList<>(Arrays.asList(prize(-1, -1, -1, 10, -1)))));
        assertTrue(GameInfoBinder.collectPrizeColumns(new ArrayList<>(Arrays.asList(new Prize()))).isEmpty());
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has no holder yet, so the
     * table must be measured and laid out before this is called.
     */
    static View row(RecyclerView table, int position) {
        return table.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void thePrizeTableShowsTheColumnsThatHaveData() {
        LottoTicket single = new LottoTicket();
        // One prize with only an amount and a count: the header is singular, the odds and percent
        // headers go GONE, and the prize column takes weight 0.5.
        single.prizes = new ArrayList<>(Arrays.asList(prize(5000, -1, 2, 8, -1)));
        GameInfoActivity one = show(single).get();
        assertEquals("Top Prize", text(one.getWindow().getDecorView(), R.id.top_prizes_header));
        assertEquals(View.GONE, visibility(one, R.id.header_odds));
        assertEquals(View.GONE, visibility(one, R.id.header_percent));
        assertEquals(0.5f, ((ConstraintLayout.LayoutParams) one.findViewById(R.id.header_prize).getLayoutParams()).horizontalWeight, 0);

        LottoTicket ticket = mania();
        // Two extra rows. Row 3 lacks an amount, a remaining count and a percent; row 4 lacks odds
        // and a total.
        ticket.prizes.add(prize(-1, 1234.567, -1, 10, -1));
        ticket.prizes.add(prize(100, -1, 4, -1, 5));
        GameInfoActivity activity = show(ticket).get();
        assertEquals("Top Prizes", text(activity.getWindow().getDecorView(), R.id.top_prizes_header));
        RecyclerView table = activity.findViewById(R.id.top_prizes_recycler_view);
        // Measuring and laying out the RecyclerView makes it create holders for row() to find.
        table.measure(0, 0);
        table.layout(0, 0, 1080, 1920);
        assertEquals("$1,000,000", text(row(table, 0), R.id.prize_amount));
        assertEquals("1 in 1,080,000", text(row(table, 0), R.id.prize_odds));
        assertEquals("9 / 12", text(row(table, 0), R.id.prize_remaining));
        assertEquals("75.00%", text(row(table, 0), R.id.prize_percent_remaining));
        assertEquals(activity.getColor(R.color.remaining_high),
                ((TextView) row(table, 0).findViewById(R.id.prize_percent_remaining)).getCurrentTextColor());
        assertEquals("?", text(row(table, 3), R.id.prize_amount));
        // Odds are rounded to two decimals with grouping, so 1234.567 prints as 1,234.57. An
        // unknown count beside a known total prints as "? / 10".
        assertEquals("1 in 1,234.57", text(row(table, 3), R.id.prize_odds));
        assertEquals("? / 10", text(row(table, 3), R.id.prize_remaining));
        assertEquals("?", text(row(table, 3), R.id.prize_percent_remaining));
        // With no total, remaining prints as a bare count with no " / ".
        assertEquals("4", text(row(table, 4), R.id.prize_remaining));
        assertEquals("?", text(row(table, 4), R.id.prize_odds));
        // With all four columns present each cell gets weight 0.25, against 0.5 for the prize
        // column in the two-column table above.
        assertEquals(0.25f, ((ConstraintLayout.LayoutParams) row(table, 0).findViewById(R.id.prize_odds).getLayoutParams()).horizontalWeight, 0);
        // Row 2 carries a text_light_gray ColorDrawable, while row 1 has no background at all.
        assertEquals(activity.getColor(R.color.text_light_gray), ((ColorDrawable) row(table, 2).getBackground()).getColor());
        assertNull(row(table, 1).getBackground());
    }

    /**
     * Returns whatever occupies image_fragment_container, or null once the preview is closed.
     */
    static Fragment preview(GameInfoActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.image_fragment_container);
    }

    @Test
    public void thePhotoOpensThePreviewThatATapOrBackCloses() {
        GameInfoActivity activity = show(mania()).get();
        View photo = activity.findViewById(R.id.game_photo);
        // Three ways to close the preview are covered: tapping the preview, tapping the photo
        // again, and pressing back.
        photo.performClick();
        Host.waitUntil(() -> preview(activity) instanceof ImagePreviewFragment && preview(activity).getView() != null);
        preview(activity).getView().performClick();
        Host.waitUntil(() -> preview(activity) == null);

        photo.performClick();
        Host.waitUntil(() -> preview(activity) != null);
        photo.performClick();
        Host.waitUntil(() -> preview(activity) == null);

        photo.performClick();
        Host.waitUntil(() -> preview(activity) != null);
        // Back must close only the preview and leave the detail screen running.
        activity.onBackPressed();
        Host.waitUntil(() -> preview(activity) == null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenShowsTheSameGame() {
        ActivityController<GameInfoActivity> controller = show(mania());
        // After recreation the title and the recomputed original sum must match the first
        // instance.
        controller.recreate();
        assertEquals("MILLIONAIRE MANIA", text(controller.get().getWindow().getDecorView(), R.id.game_name));
        assertEquals("$19,800,000", text(controller.get().findViewById(R.id.extra_info_original_prize_sum), R.id.extra_info_value));
    }
}
