// Stand-in for Google Play services' ConnectionResult (a device service not served here): the
// reason a location connection could not be made.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int RESOLUTION_REQUIRED = 6;
    public static final int INTERNAL_ERROR = 8;

    private final int errorCode;
    private final String errorMessage;

    public ConnectionResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
