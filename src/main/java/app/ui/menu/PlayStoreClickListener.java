/*
 * Dialog button listener that opens the address held in the play_store_listing_url string
 * resource. It does this with an ACTION_VIEW intent, so the system picks an app that can handle
 * that URI.
 */
package app.ui.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.prirorio.flscratchguide.R;

public final class PlayStoreClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public PlayStoreClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Resources resources = context.getResources();
        String url = resources.getString(R.string.play_store_listing_url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

}
