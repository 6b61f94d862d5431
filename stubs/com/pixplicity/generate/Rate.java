/*
 * Stand-in for the Generate library's rating prompt (not served): counts events in the app's
 * preferences and, once the trigger count is reached and the app has been installed for the
 * minimum time, shows its request: rate the app in the store, or send feedback.
 */
package com.pixplicity.generate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class Rate {
    private final Context context;
    private final SharedPreferences preferences;
    private final int triggerCount;
    private final long minimumInstallTime;
    private final String message;
    private final Uri feedbackAction;

    private Rate(Builder builder) {
        context = builder.context;
        preferences = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
        if (!preferences.contains("installed")) {
            preferences.edit().putLong("installed", System.currentTimeMillis()).apply();
        }
        triggerCount = builder.triggerCount;
        minimumInstallTime = builder.minimumInstallTime;
        message = builder.message;
        feedbackAction = builder.feedbackAction;
    }

    public void count() {
        preferences.edit().putInt("count", preferences.getInt("count", 0) + 1).apply();
    }

    public int getRemainingCount() {
        return Math.max(0, triggerCount - preferences.getInt("count", 0));
    }

    /** Shows the request when it is due, and starts counting again. */
    public void showRequest() {
        long installed = preferences.getLong("installed", 0);
        if (getRemainingCount() > 0 || System.currentTimeMillis() - installed < minimumInstallTime) {
            return;
        }
        preferences.edit().putInt("count", 0).apply();
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("Rate", (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName()))))
                .setNegativeButton("Feedback", (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, feedbackAction)))
                .show();
    }

    public static class Builder {
        private final Context context;
        private int triggerCount;
        private long minimumInstallTime;
        private String message;
        private Uri feedbackAction;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTriggerCount(int count) {
            triggerCount = count;
            return this;
        }

        public Builder setMinimumInstallTime(int millis) {
            minimumInstallTime = millis;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setFeedbackAction(Uri action) {
            feedbackAction = action;
            return this;
        }

        public Rate build() {
            return new Rate(this);
        }
    }
}
