// Stand-in for Google Mobile Ads' AdSize: the anchored adaptive banner size for a width in dp; the
// banner stand-in stays empty, so no size is kept.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
