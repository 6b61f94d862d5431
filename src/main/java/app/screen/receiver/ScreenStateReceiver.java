/*
 * Forwards screen broadcasts to AvidStateWatcher.a. Screen off passes true, user present passes
 * false, and screen on passes false only when the keyguard is not restricting input.
 */
package app.screen.receiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.integralads.avid.library.mopub.AvidStateWatcher;

public class ScreenStateReceiver extends BroadcastReceiver {

    public final AvidStateWatcher watcher;

    public ScreenStateReceiver(AvidStateWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, so getAction is never called on it.
        if (intent == null) return;

        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            AvidStateWatcher.a(this.watcher, true);
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            AvidStateWatcher.a(this.watcher, false);
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // A screen-on while locked passes nothing; the user-present broadcast that follows
            // unlocking supplies the false instead.
            if (keyguard != null && !keyguard.inKeyguardRestrictedInputMode()) {
                AvidStateWatcher.a(this.watcher, false);
            }
        }
    }
}
