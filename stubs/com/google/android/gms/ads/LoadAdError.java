// Stand-in for Google Mobile Ads' LoadAdError: what a load callback gets when no ad is filled.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
