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
        String problem_subject = resources.getString(R.string.problem_subject);
        String abbrev = resources.getString(R.string.state_abbreviation);
        String problem_text = resources.getString(R.string.problem_text);

        // problem_subject must be a format string with a slot for the state abbreviation.
        String subject = String.format(problem_subject, abbrev);
        Log.d("EmailNotification", problem_text);
        ViewUtils.sendFeedbackEmail(context, subject, problem_text);
    }

}
