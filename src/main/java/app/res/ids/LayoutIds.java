/*
 * Holds five int constants, consecutive in declaration order.
 */
package app.res.ids;

public final class LayoutIds
{
    /**
     * Values are inlined into using classes at compile time.
     */
    public static final int list_item_detail             = 2131427389;
    public static final int list_item_right_detail       = 2131427390;
    public static final int list_section                 = 2131427391;
    public static final int mediation_debugger_activity  = 2131427392;
    public static final int mediation_debugger_detail_activity  = 2131427393;
}
