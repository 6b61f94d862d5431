/*
 * Stand-in for AppLovin's full-screen ad implementation (an ad service, not rebuilt).
 */
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
}
