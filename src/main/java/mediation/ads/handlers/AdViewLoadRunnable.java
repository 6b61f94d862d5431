/*
 * Runnable that, when executed, calls a on the wrapped ad view implementation, passing its h field
 * as read at that moment.
 */
package mediation.ads.handlers;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public class AdViewLoadRunnable implements Runnable {

    public final MaxAdViewImpl impl;

    public AdViewLoadRunnable(MaxAdViewImpl impl) {
        this.impl = impl;
    }

    @Override
    public void run() {
        this.impl.a(this.impl.h);
    }
}
