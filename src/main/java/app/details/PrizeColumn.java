/*
 * The prize table's optional columns, each shown only when some prize has data for it.
 */
package app.details;

public enum PrizeColumn {
    AMOUNT,
    ODDS,
    PRIZES_REMAINING,
    PERCENT_REMAINING
}
