/*
 * Rows come straight from the network's item list. Each row's view type is its DetailViewType
 * ordinal, which also indexes LAYOUTS, so a recycled view always has the layout of the row it is
 * given. getView fills text1 on every row. Where the layout has text2, it also fills the detail
 * text and two icons. Enabled rows send their detail text to instructionsClickListener.
 */
package sdk.core.impl.mediation.debugger.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import sdk.core.impl.mediation.DetailListItemBase;
import sdk.core.impl.mediation.NetworkDetailData;

/**
 * Lists a network's rows, each in the layout of its type. Tapping an enabled row hands its detail
 * text, the instructions, to the listener.
 */
public class DetailListAdapter extends BaseAdapter
{
    /**
     * The listener receives the tapped row's detail text as a plain String.
     */
    public interface OnInstructionsClickListener
    {
        void onInstructionsClick(String instructions);
    }

    /** Row layouts in the order of DetailViewType. */
    private static final int[] LAYOUTS = { LayoutIds.list_section, LayoutIds.list_item_detail, LayoutIds.list_item_right_detail };

    public final NetworkDetailData network;
    public final Context context;
    /**
     * The click lambda calls this without a null check, so it must be set before an enabled row
     * can be tapped.
     */
    public OnInstructionsClickListener instructionsClickListener;

    public DetailListAdapter(final NetworkDetailData network, final Context context)
    {
        this.network = network;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return network.items.size();
    }

    @Override
    public DetailListItemBase getItem(final int position)
    {
        return network.items.get( position );
    }

    @Override
    public long getItemId(final int position)
    {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        // Three layouts, matching the three DetailViewType constants.
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(final int position)
    {
        // For example, RIGHT_DETAIL has ordinal 2, which selects list_item_right_detail.
        // Reordering either the enum or LAYOUTS breaks this match.
        return getItem( position ).type.ordinal();
    }

    @Override
    public boolean isEnabled(final int position)
    {
        // ListView checks this before allowing a tap or selection; section rows return false from
        // the base class.
        return getItem( position ).isEnabled();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        final DetailListItemBase item = getItem( position );
        // Reusing convertView is correct because ListView only passes back a view of the same view
        // type.
        final View view = convertView != null ? convertView
                : LayoutInflater.from( context ).inflate( LAYOUTS[item.type.ordinal()], parent, false );

        ( (TextView) view.findViewById( android.R.id.text1 ) ).setText( item.text );
        final TextView detailView = view.findViewById( android.R.id.text2 );
        // A layout without text2 gets only its first line of text.
        if ( detailView != null )
        {
            detailView.setText( item.detailText );
            ( (ImageView) view.findViewById( ViewIds.imageView ) ).setImageResource( item.getFirstResId() );
            ( (ImageView) view.findViewById( android.R.id.icon ) ).setImageResource( item.getSecondResId() );
        }
        // Disabled rows get a null listener, so a recycled view does not keep the previous row's
        // click. A null detailText reaches the listener as the string "null".
        view.setOnClickListener( item.isEnabled() ? v -> instructionsClickListener.onInstructionsClick( String.valueOf( item.detailText ) ) : null );
        return view;
    }
}
