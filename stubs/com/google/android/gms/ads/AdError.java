// Stand-in for Google Mobile Ads' AdError (com.google.android.gms.ads): the message of a failed ad
// load or show (the app reads no code).
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
