package mediation.ads.handlers;

import android.content.DialogInterface;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

/**
 * Adapts a plain Runnable to a dialog dismiss callback.
 */
public class DismissRunnableListener implements DialogInterface.OnDismissListener {

    public final Runnable onDismissAction;

    // The ad instance is accepted but not kept; only the action is run on dismiss.
    public DismissRunnableListener(MaxFullscreenAdImpl impl, Runnable onDismissAction) {
        this.onDismissAction = onDismissAction;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismiss; a null action fails here.
        onDismissAction.run();
    }
}
