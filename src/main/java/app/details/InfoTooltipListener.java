/*
 * When a statistic row's info icon is tapped, opens an alert dialog with that row's title and
 * explanation, plus an OK button wired to a listener that does nothing.
 */
package app.details;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.prirorio.flscratchguide.R;

public class InfoTooltipListener implements View.OnClickListener {
    public final GameInfoBinder binder;
    public final String title;
    public final String message;

    public InfoTooltipListener(GameInfoBinder binder, String title, String message){
        this.binder = binder;
        this.title = title;
        this.message = message;
    }
    @Override
    public void onClick(View view) {
        // The binder supplies the activity, which serves as the dialog's context and as the source
        // of the OK label.
        AlertDialog.Builder builder = new AlertDialog.Builder(binder.activity);
        builder.setTitle(title);
        builder.setMessage(message);
        String okLabel = binder.activity.getResources().getString(R.string.popup_ok);
        builder.setPositiveButton(okLabel, new DismissListener(binder));
        builder.create().show();
    }
}
