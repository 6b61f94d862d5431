/*
 * Robolectric tests of the network detail screen. The first test hands the activity a
 * NetworkDetailData of a section row and two item rows, lays out its ListView and checks each
 * row's text, icons and nesting. It then clicks rows to check that only the enabled row opens an
 * instructions dialog. The second test checks each constant in the pinned id classes against the
 * resource entry of the same name, and each test builds its own activity through setup().
 */
package sdk.core.impl.mediation.debugger.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.SpannedString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.res.ids.DrawableIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sdk.core.impl.mediation.DetailListItemBase;
import sdk.core.impl.mediation.NetworkDetailData;

@RunWith(RobolectricTestRunner.class)
public class NetworkDetailActivityTest {

    /**
     * Builds an item row by setting the builder's fields directly after setText; every row gets
     * the disclosure arrow as its second icon, which the test later finds under android.R.id.icon.
     */
    static NetworkDetailListItemViewModel row(DetailListItemBase.DetailViewType type, String text, String detail, int first, boolean enabled) {
        NetworkDetailListItemViewModel.NetworkDetailListItemViewModelBuilder builder =
                new NetworkDetailListItemViewModel.NetworkDetailListItemViewModelBuilder().setText(text);
        builder.type = type;
        builder.detailText = new SpannedString(detail);
        builder.firstResId = first;
        builder.secondResId = DrawableIds.applovin_ic_disclosure_arrow;
        builder.enabled = enabled;
        return builder.build();
    }

    @Test
    public void theScreenListsTheNetworkRowsAndEnabledRowsShowTheirInstructions() {
        NetworkDetailActivity activity = Robolectric.buildActivity(NetworkDetailActivity.class).setup().get();
        DetailListItemBase section = new DetailListItemBase(DetailListItemBase.DetailViewType.SECTION);
        section.text = new SpannedString("INTEGRATIONS");
        activity.setNetwork(new NetworkDetailData("AppLovin", Arrays.asList(section,
                row(DetailListItemBase.DetailViewType.DETAIL, "Adapter", "Add the adapter to the build", DrawableIds.applovin_ic_x_mark, true),
                row(DetailListItemBase.DetailViewType.RIGHT_DETAIL, "SDK", "9.4.0", DrawableIds.applovin_ic_check_mark, false))));
        assertTrue(activity.getActionBar().isShowing());
        assertEquals("AppLovin", activity.getActionBar().getTitle().toString());
        ListView list = activity.listView;
        // A ListView attaches its child rows only during layout, so without measure and layout
        // getChildAt would return null for these rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals("INTEGRATIONS", ((TextView) list.getChildAt(0)).getText().toString());
        View detail = list.getChildAt(1);
        TextView detailText = detail.findViewById(android.R.id.text2);
        assertEquals("Adapter", ((TextView) detail.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Add the adapter to the build", detailText.getText().toString());
        // In a DETAIL row the detail text sits in a nested LinearLayout, unlike the RIGHT_DETAIL
        // row below, whose text2 is a direct child of the row.
        assertTrue(detailText.getParent() instanceof LinearLayout && detailText.getParent() != detail);
        assertEquals(DrawableIds.applovin_ic_x_mark, icon(detail, ViewIds.imageView));
        assertEquals(DrawableIds.applovin_ic_disclosure_arrow, icon(detail, android.R.id.icon));
        View rightDetail = list.getChildAt(2);
        assertSame(rightDetail, rightDetail.findViewById(android.R.id.text2).getParent());
        assertEquals(DrawableIds.applovin_ic_check_mark, icon(rightDetail, ViewIds.imageView));

        // The SDK row was built with enabled false, so clicking it must show no dialog; the
        // enabled Adapter row then shows its detail text as the dialog message.
        rightDetail.performClick();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        detail.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(StringIds.applovin_instructions_dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals("Add the adapter to the build", shadowOf(dialog).getMessage().toString());
        // The dialog offers only OK, placed on the negative button, and its positive button is
        // hidden.
        assertEquals(activity.getString(android.R.string.ok), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }

    /**
     * Returns the resource id that the row's ImageView drawable was loaded from, as Robolectric's
     * shadow records it.
     */
    static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void thePinnedIdsNameTheirResources() throws Exception {
        NetworkDetailActivity activity = Robolectric.buildActivity(NetworkDetailActivity.class).setup().get();
        for (Class<?> ids : new Class<?>[]{DrawableIds.class, LayoutIds.class, StringIds.class, ViewIds.class}) {
            for (Field field : ids.getFields()) {
                // Each public static int in the pinned id classes must resolve to a resource entry
                // of the same name, so a pinned number that no longer matches the app's resources
                // fails here.
                assertEquals(field.getName(), activity.getResources().getResourceEntryName(field.getInt(null)));
            }
        }
    }
}
