/*
 * Dialog button listener that closes its dialog by calling cancel() on it.
 */
package app.ui.menu;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
