/*
 * Immutable row for the network detail list. Callers fill a mutable builder's public fields, or
 * use setText, and build copies them into a new item. The item passes its row type to the base
 * class and exposes its enabled flag and two resource ids through overrides.
 */
package sdk.core.impl.mediation.debugger.detail;

import android.text.SpannedString;

import sdk.core.impl.mediation.DetailListItemBase;

public class NetworkDetailListItemViewModel extends DetailListItemBase
{
    public final String name;

    public final int   firstResId;
    public final int   secondResId;

    public final boolean  enabled;

    /**
     * Private, so items come only from the builder; values are copied, so later builder changes
     * leave a built item unchanged.
     */
    private NetworkDetailListItemViewModel(final NetworkDetailListItemViewModelBuilder builder)
    {
        super( builder.type );
        text = builder.text;
        detailText = builder.detailText;
        name = builder.name;
        firstResId = builder.firstResId;
        secondResId = builder.secondResId;

        enabled = builder.enabled;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public int getFirstResId()
    {
        return firstResId;
    }

    @Override
    public int getSecondResId()
    {
        return secondResId;
    }

    @Override
    public String toString()
    {
        // Only text and detailText appear; name, resource ids and enabled are left out.
        return "NetworkDetailListItemViewModel{text=" + text + ", detailText=" + detailText + "}";
    }

    public static class NetworkDetailListItemViewModelBuilder
    {
        public DetailListItemBase.DetailViewType type;
        public SpannedString text;
        public SpannedString detailText;
        public String        name;
        public int           firstResId;
        public int           secondResId;

        public boolean   enabled;

        /**
         * Defaults to a disabled DETAIL row; unset ids stay 0 and the text fields stay null.
         */
        public NetworkDetailListItemViewModelBuilder()
        {
            type = DetailListItemBase.DetailViewType.DETAIL;
            enabled = false;
        }

        /**
         * Wraps the plain string as a SpannedString with no spans.
         */
        public NetworkDetailListItemViewModelBuilder setText(final String text)
        {
            this.text = new SpannedString( text );
            return this;
        }

        public NetworkDetailListItemViewModel build()
        {
            return new NetworkDetailListItemViewModel( this );
        }
    }
}
