/*
 * Unchecked exception that keeps an HTTP status code and decides from it whether the failed
 * request is worth another try.
 */
package nl.ns.android.util.job;

import java.net.HttpURLConnection;

public class NetworkException extends RuntimeException {

    private static final long serialVersionUID = 7342701504536591821L;
    public static final int CONFLICT = 409;

    private final int mErrorCode;

    public NetworkException(int errorCode) {
        super();
        mErrorCode = errorCode;
    }

    public NetworkException(int errorCode, Throwable throwable) {
        super(throwable);
        mErrorCode = errorCode;
    }

    public boolean shouldRetry() {
        if (mErrorCode == CONFLICT) {
            return false;
        } else {
            // Client errors 400 to 499 are final, and 409 is listed separately; e.g. 503 gives
            // true and 404 gives false.
            return mErrorCode < HttpURLConnection.HTTP_BAD_REQUEST || mErrorCode > 499;
        }
    }
}
