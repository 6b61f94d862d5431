/*
 * Stand-in for AppLovin's banner implementation (an ad service, not rebuilt): a load of its ad
 * unit does nothing.
 */
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public String h;

    public void a(String adUnitId) {
    }
}
