/*
 * Dialog button listener that cancels its dialog, which also runs any OnCancelListener set on it.
 */
package app.ui.menu;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
