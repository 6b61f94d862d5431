/*
 * Stand-in for MoPub's banner view (an ad service, not rebuilt): an empty view that keeps what it
 * is set up with.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MoPubView extends View {
    public String keywords;
    public String userDataKeywords;
    public boolean autorefreshEnabled;
    public String adUnitId;
    public boolean loaded;
    public boolean destroyed;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setUserDataKeywords(String keywords) {
        userDataKeywords = keywords;
    }

    public void setAutorefreshEnabled(boolean enabled) {
        autorefreshEnabled = enabled;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        loaded = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
