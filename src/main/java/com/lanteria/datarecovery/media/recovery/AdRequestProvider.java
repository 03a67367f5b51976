/*
 * Builds a new Google Mobile Ads request with default settings on each call.
 */
package com.lanteria.datarecovery.media.recovery;

import com.google.android.gms.ads.AdRequest;

public class AdRequestProvider {
    public static AdRequest getRequest() {
        return new AdRequest.Builder().build();
    }
}
