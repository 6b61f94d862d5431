/*
 * The receiver is registered for screen off, screen on and user present. The test sends those
 * broadcasts and idles the main looper so each one is delivered, then checks the watcher's locked
 * flag.
 */
package app.screen.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.integralads.avid.library.mopub.AvidStateWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateReceiverTest {

    @Test
    public void screenChangesTellTheWatcherWhetherTheScreenIsLocked() {
        Application app = RuntimeEnvironment.getApplication();
        AvidStateWatcher watcher = new AvidStateWatcher();
        ScreenStateReceiver receiver = new ScreenStateReceiver(watcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        app.registerReceiver(receiver, filter);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(watcher.locked);
        // While the keyguard restricts input, screen on alone leaves the watcher locked; only user
        // present clears it.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(watcher.locked);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(watcher.locked);

        // Direct calls: screen off locks, and a null intent is handled without changing the flag.
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        receiver.onReceive(app, null);
        assertTrue(watcher.locked);
        // Once the keyguard no longer restricts input, screen on by itself clears the lock.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(watcher.locked);
    }
}
