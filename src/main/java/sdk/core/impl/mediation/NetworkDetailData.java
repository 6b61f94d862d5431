package sdk.core.impl.mediation;

import java.util.List;

/**
 * One ad network as the detail screen shows it: its title and the rows to list.
 */
public class NetworkDetailData
{
    public final String title;
    public final List<DetailListItemBase> items;

    public NetworkDetailData(final String title, final List<DetailListItemBase> items)
    {
        this.title = title;
        this.items = items;
    }
}
