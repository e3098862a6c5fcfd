// Stand-in for the ads SDK's AdRequest: a request that holds its test devices and is never sent.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            // Test devices are dropped here; the SDK's AdRequest keeps them.
            return new AdRequest();
        }
    }
}
