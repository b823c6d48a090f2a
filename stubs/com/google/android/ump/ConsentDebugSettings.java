// Stand-in for Google UMP's ConsentDebugSettings: accepted and ignored.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public static final class Builder {
        public Builder(Context context) {
        }

        /**
         * Ignored here; UMP uses it to simulate a region.
         */
        public Builder setDebugGeography(int geography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String id) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
