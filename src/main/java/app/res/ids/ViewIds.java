/*
 * Holds two fixed int constants that callers inline at compile time.
 */
package app.res.ids;

public final class ViewIds
{
    public static final int imageView = 2131230957;
    public static final int listView  = 2131230977;
}
