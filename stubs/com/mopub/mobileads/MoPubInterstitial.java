/*
 * Stand-in for MoPub's interstitial ad (an ad service, not rebuilt): a load finishes on the main
 * thread's next turn, makes it ready and tells the listener; show tells the listener it was shown.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private InterstitialAdListener listener;
    private boolean ready;
    public boolean destroyed;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.onInterstitialLoaded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready) return false;
        ready = false;
        if (listener != null) listener.onInterstitialShown(this);
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
