/*
 * Runs the whole app once under Robolectric against a LotterySite that serves the directory named
 * by the site.pages property, or stubs/site/pages when that property is unset. It waits for the
 * card list to fill, then prints the last-updated label and one line per card. Finally it writes a
 * PNG of the window.
 */
package com.prirorio.flscratchguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirorio.main.game_full_list.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import site.LotterySite;

/**
 * Starts the app as its host would (see README): the site stand-in serves the pages, MainActivity
 * starts, the service it starts runs. Prints what the main screen shows and saves a screenshot to
 * target/main-screen.png. Run by name only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        LotterySite site = Host.site(System.getProperty("site.pages", "stubs/site/pages"));
        Host.freshProcess();
        MainActivity activity = Host.startMain().get();
        RecyclerView list = activity.findViewById(R.id.cardList);
        // The loop below reads only laid-out children, so this waits until their count matches the
        // adapter's item count.
        Host.waitUntil(() -> list.getChildCount() == list.getAdapter().getItemCount());
        Thread.sleep(1000);
        Host.waitUntil(() -> true);

        System.out.println(((TextView) activity.findViewById(R.id.lastUpdated)).getText());
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            System.out.println(text(card, R.id.game_name) + " | price " + text(card, R.id.game_cost)
                    + " | top prize " + text(card, R.id.game_jackpot) + " | remaining " + text(card, R.id.num_available)
                    + text(card, R.id.fraction_divider) + text(card, R.id.num_total) + " " + text(card, R.id.percent_remaining));
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap is ARGB_8888 at the decor view's size, and the NATIVE graphics mode on the
        // class is what gives real pixels when drawing. The target directory must already exist,
        // or FileOutputStream throws FileNotFoundException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
        site.stop();
    }

    /**
     * Returns "" for any view that is not VISIBLE, so hidden fields drop out of the printed line
     * instead of adding their text.
     */
    private static String text(View card, int id) {
        TextView view = card.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }
}
