package app.main.controller;

import android.view.View;

/**
 * Retries the ticket fetch from the no network screen.
 */
public class NoNetworkRetryListener implements View.OnClickListener {
    public final MainActivityController controller;
    public NoNetworkRetryListener(MainActivityController controller) {
        this.controller = controller;
    }
    @Override
    public void onClick(View v) {
        // Same path as the empty-list retry: with no connectivity the no-network screen stays
        // visible.
        controller.checkNetworkAndFetch();
    }
}
