package com.prirorio.main.game_full_list;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirorio.flscratchguide.Host;
import com.prirorio.flscratchguide.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import site.LotterySite;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static LotterySite site;

    @BeforeClass
    public static void startSite() throws Exception {
        site = Host.site("stubs/site/pages");
    }

    @AfterClass
    public static void stopSite() {
        site.stop();
    }

    @Before
    public void freshProcess() {
        Host.freshProcess();
    }

    @Test
    public void startsAndListsTheSiteGames() {
        MainActivity activity = Host.startMain().get();
        RecyclerView list = activity.findViewById(R.id.cardList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.game_name);
        assertEquals("Lucky 7'S", name.getText().toString());
    }
}
