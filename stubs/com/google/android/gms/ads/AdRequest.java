// Stand-in for the ad service's AdRequest: carries nothing, no ad is asked for.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
