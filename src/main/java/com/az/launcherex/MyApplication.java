package com.az.launcherex;

import android.app.Activity;
import android.app.Application;

import com.az.launcherex.activities.FirstScreenActivity;
import com.az.launcherex.activities.FirstScreenActivity.AdStatus;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds the splash screen's full-screen (app-open) ad. adStatus is ADS_SHOWED_FULL_SCREEN once an ad
 * is loaded and ready, ADS_NOT_AVAILABLE after a failed load, and the show outcome afterwards.
 */
public class MyApplication extends Application {
    public AdStatus adStatus = AdStatus.NONE;
    public AppOpenAd appOpenAd;
    public boolean isLoadingAd;

    /** Starts a load unless an ad is held or one is already loading. */
    public void pollAd() {
        if (appOpenAd != null || isLoadingAd) return;
        isLoadingAd = true;
        AppOpenAd.load(this, getString(R.string.unit_id_test_app_open), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        isLoadingAd = false;
                        appOpenAd = ad;
                        adStatus = AdStatus.ADS_SHOWED_FULL_SCREEN;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                        adStatus = AdStatus.ADS_NOT_AVAILABLE;
                    }
                });
    }

    /**
     * Shows the loaded ad and reports its dismissal or failure. Without one it reports
     * ADS_NOT_AVAILABLE and starts a new load.
     */
    public void showAd(Activity activity, FirstScreenActivity.ResultCallback<AdStatus> callback) {
        if (appOpenAd == null) {
            adStatus = AdStatus.ADS_NOT_AVAILABLE;
            callback.onResult(adStatus);
            pollAd();
            return;
        }
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                adStatus = AdStatus.ADS_DISMISSED_STAR_N;
                callback.onResult(adStatus);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                adStatus = AdStatus.ADS_FAILED_TO_SHOW_FULL;
                callback.onResult(adStatus);
            }
        });
        ad.show(activity);
    }
}
