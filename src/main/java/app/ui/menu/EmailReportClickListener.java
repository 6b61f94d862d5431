/*
 * Dialog button listener that starts a problem-report email. It reads the subject format, the
 * state abbreviation and the body text from string resources, and fills the abbreviation into the
 * subject format. It then logs the body and passes the subject and body to
 * ViewUtils.sendFeedbackEmail.
 */
package app.ui.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;

import app.util2.ViewUtils;

import com.prirorio.flscratchguide.R;

public final class EmailReportClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public EmailReportClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Resources resources = context.getResources();
        String subjectFormat = resources.getString(R.string.problem_subject);
        String abbrev = resources.getString(R.string.state_abbreviation);
        String problemText = resources.getString(R.string.problem_text);

        String subject = String.format(subjectFormat, abbrev);
        Log.d("EmailNotification", problemText);
        ViewUtils.sendFeedbackEmail(context, subject, problemText);
    }

}
