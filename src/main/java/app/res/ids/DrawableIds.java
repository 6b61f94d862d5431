/*
 * Holds five fixed int constants, each public, static and final.
 */
package app.res.ids;

public final class DrawableIds
{
    /**
     * Callers inline these compile-time constants, so changing one requires recompiling them.
     */
    public static final int applovin_ic_check_mark         = 2131165286;
    public static final int applovin_ic_disclosure_arrow   = 2131165287;
    public static final int applovin_ic_x_mark             = 2131165288;
    public static final int mute_to_unmute                 = 2131165409;
    public static final int unmute_to_mute                 = 2131165438;

}
