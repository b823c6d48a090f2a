// Stand-in for Google UMP's ConsentRequestParameters: accepted and ignored.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static final class Builder {
        /**
         * Dropped here; UMP sends this flag with the request.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
