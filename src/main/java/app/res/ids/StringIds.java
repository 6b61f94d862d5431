/*
 * Holds two consecutive int constants, each inlined wherever it is used.
 */
package app.res.ids;

public final class StringIds
{
    public static final int applovin_instructions_dialog_title   = 2131755047;
    public static final int applovin_list_item_image_description = 2131755048;
}
