/*
 * Activity that shows one mediation network's details as a list and pops up an instructions dialog
 * when a row asks for it. onCreate inflates the layout and finds the list view, then setNetwork
 * sets the title and attaches an adapter built from the network data, so setNetwork must come
 * after onCreate.
 */
package sdk.core.impl.mediation.debugger.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import sdk.core.impl.mediation.NetworkDetailData;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;

public class NetworkDetailActivity extends Activity
{
    public ListView listView;

    public void setNetwork(final NetworkDetailData network)
    {
        setTitle( network.title );
        DetailListAdapter adapter = new DetailListAdapter( network, NetworkDetailActivity.this );
        // The adapter routes instruction clicks here; the text is shown in a light dialog whose OK
        // button, having a null listener, just closes it.
        adapter.instructionsClickListener = new DetailListAdapter.OnInstructionsClickListener()
        {
            @Override
            public void onInstructionsClick(final String instructions)
            {
                new AlertDialog.Builder( NetworkDetailActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog )
                        .setTitle( StringIds.applovin_instructions_dialog_title )
                        .setMessage( instructions )
                        .setNegativeButton( android.R.string.ok, null )
                        .create()
                        .show();
            }
        };
        listView.setAdapter( adapter );
    }


    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        // The layout must be inflated first, because findViewById below finds views only after the
        // content view is set.
        setContentView( LayoutIds.mediation_debugger_detail_activity );

        // The layout's listView id must belong to a ListView.
        listView = findViewById( ViewIds.listView );
    }
}
