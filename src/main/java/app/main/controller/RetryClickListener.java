package app.main.controller;

import android.view.View;

/**
 * Retries the ticket fetch from the empty list screen.
 */
public class RetryClickListener implements View.OnClickListener {
    public final MainActivityController controller;
    public RetryClickListener(MainActivityController controller) {
        this.controller = controller;
    }
    @Override
    public void onClick(View v) {
        // Goes through the connectivity check first, so with no network this shows the no-network
        // screen instead of fetching.
        controller.checkNetworkAndFetch();
    }
}
