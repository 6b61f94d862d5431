/*
 * Stand-in for MoPub's SDK configuration (an ad service, not rebuilt): built and handed on.
 */
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

public class SdkConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {
        }

        public Builder withLogLevel(MoPubLog.LogLevel level) {
            return this;
        }

        public Builder withLegitimateInterestAllowed(boolean allowed) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
