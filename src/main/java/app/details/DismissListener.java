/*
 * Handler for the tooltip dialog's OK button that does nothing; the dialog closes by itself.
 */
package app.details;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(GameInfoBinder binder) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // nothing to do
    }
}
