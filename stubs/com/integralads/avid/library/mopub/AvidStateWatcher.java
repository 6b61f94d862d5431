/*
 * Stand-in for the AVID viewability library's screen-state watcher (an ad service, not rebuilt):
 * keeps whether the screen is locked.
 */
package com.integralads.avid.library.mopub;

public class AvidStateWatcher {
    public boolean locked;

    public static void a(AvidStateWatcher watcher, boolean locked) {
        watcher.locked = locked;
    }
}
