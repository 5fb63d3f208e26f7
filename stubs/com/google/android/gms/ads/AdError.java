// Stand-in for Google Mobile Ads' AdError (com.google.android.gms.ads): the code and message of a
// failed ad load or show.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
