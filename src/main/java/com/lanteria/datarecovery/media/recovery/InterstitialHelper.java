/*
 * Keeps at most one loaded full-screen interstitial ad in a static field and shows it on request.
 * init must run first so the ad unit id is read from resources. showAd either runs the listener at
 * once and starts a load when nothing is cached, or shows the cached ad and runs the listener once
 * it is dismissed or fails to show. In both callbacks the cached ad is cleared afterwards, so each
 * ad object is shown at most once.
 */
package com.lanteria.datarecovery.media.recovery;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialHelper {

    /**
     * Ad unit id read from string resources by init; null until init runs.
     */
    private static String INTERSTITIAL_AD_ID;

    public static InterstitialAd interstitialAd;


    /**
     * Lets the caller continue its flow after the ad step, whether or not an ad appeared.
     */
    public interface OnCloseListener {
        void onExit();
    }


    public static void showAd(AppCompatActivity activity, OnCloseListener onCloseListener) {
        // With no ad ready the caller proceeds immediately; the load started here only serves a
        // later call.
        if (interstitialAd == null) {
            onCloseListener.onExit();
            loadAd(activity);
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                onCloseListener.onExit();
                // No new load is requested here, so the next showAd call finds null, exits at once
                // and loads then.
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                onCloseListener.onExit();
                interstitialAd = null;
            }
        });
        interstitialAd.show(activity);
    }

    private static void loadAd(Context context) {
        // Skips the request when an ad is already cached.
        if (interstitialAd == null)
            InterstitialAd.load(
                    context,
                    INTERSTITIAL_AD_ID,
                    AdRequestProvider.getRequest(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            super.onAdLoaded(interstitialAd);
                            // Stored for the next showAd call.
                            interstitialAd = ad;
                        }
                    });
    }


    public static void init(Context context) {
        INTERSTITIAL_AD_ID = context.getString(R.string.admob_interstitial_ad);
    }
}
