/*
 * Handles the report-problem button by showing a two-button dialog. The positive button formats
 * the subject resource with the state abbreviation and passes that subject and the body text to
 * ViewUtils.sendFeedbackEmail. The negative button only cancels the dialog. All strings are read
 * through the controller's activity at click time.
 */
package app.main.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import app.util2.ViewUtils;

import com.prirorio.flscratchguide.R;

/**
 * Shows a dialog offering to report a problem by e-mail.
 */
public class ReportProblemListener implements View.OnClickListener {
    public final MainActivityController controller;
    public ReportProblemListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        final Resources resources = controller.activity.getResources();

        AlertDialog alertDialog = new AlertDialog.Builder(controller.activity).create();
        alertDialog.setTitle(resources.getString(R.string.problem_dialog_title));
        alertDialog.setMessage(resources.getString(R.string.problem_dialog_message));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, resources.getString(R.string.problem_button_positive),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {

                        Context context = controller.activity;
                        Resources res = context.getResources();

                        String subjectFormatString = res.getString(R.string.problem_subject_from_reportButton);
                        String state = res.getString(R.string.state_abbreviation);
                        String emailText = res.getString(R.string.problem_text_from_reportButton);
                        // The state abbreviation fills the format specifier in the subject
                        // resource; String.format ignores the extra argument if the resource has
                        // no specifier.
                        String emailSubject = String.format(subjectFormatString, state);
                        Log.d("EmailNotification", emailText);

                        ViewUtils.sendFeedbackEmail(context, emailSubject, emailText);
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, resources.getString(R.string.problem_button_negative),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Closes the dialog without sending anything.
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }
}
