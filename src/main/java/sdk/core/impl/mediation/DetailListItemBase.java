package sdk.core.impl.mediation;

import android.text.SpannedString;

/**
 * A row of the network detail list. Its type picks the row layout; a plain row is a section
 * header, which is not enabled and has no icons.
 */
public class DetailListItemBase
{
    public enum DetailViewType
    {
        SECTION,
        DETAIL,
        RIGHT_DETAIL
    }

    public final DetailViewType type;
    public SpannedString text;
    public SpannedString detailText;

    public DetailListItemBase(final DetailViewType type)
    {
        this.type = type;
    }

    public boolean isEnabled()
    {
        return false;
    }

    public int getFirstResId()
    {
        return 0;
    }

    public int getSecondResId()
    {
        return 0;
    }
}
