// Stand-in for the User Messaging Platform's FormError: why a consent form could not load.
package com.google.android.ump;

public class FormError {
    private final int errorCode;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
