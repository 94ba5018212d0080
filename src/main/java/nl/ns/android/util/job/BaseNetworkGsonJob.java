/*
 * Base for network jobs on the job queue. createAndThrowException wraps any failure in a
 * NetworkException that carries an HTTP status. shouldRetry reads that status back to decide
 * whether the queue tries again, up to DEFAULT_RETRY_LIMIT attempts.
 */
package nl.ns.android.util.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;

import java.net.HttpURLConnection;

import retrofit2.HttpException;

public abstract class BaseNetworkGsonJob extends Job {

    private static final long serialVersionUID = -8824192407331175083L;

    public static final int DEFAULT_RETRY_LIMIT = 5;
    protected static final int INITIAL_BACK_OFF_IN_MS = 1000;

    public static final int UI_HIGH = 10;
    public static final int BACKGROUND = 1;

    protected BaseNetworkGsonJob(Params params) {
        super(params);
    }

    protected void createAndThrowException(Throwable e) {
        if (e instanceof HttpException) {
            @SuppressWarnings("ThrowableResultOfMethodCallIgnored") HttpException httpException = (HttpException) e;
            throw new NetworkException(httpException.code(), e);
        } else {
            // Any failure that is not an HttpException is reported as 400, which
            // NetworkException.shouldRetry treats as final.
            throw new NetworkException(HttpURLConnection.HTTP_BAD_REQUEST, e);
        }
    }

    protected boolean shouldRetry(Throwable e) {
        if (e instanceof NetworkException) {
            return ((NetworkException) e).shouldRetry();
        }
        // Throwables other than NetworkException are always retried.
        return true;
    }

    @Override
    protected int getRetryLimit() {
        return BaseNetworkGsonJob.DEFAULT_RETRY_LIMIT;
    }
}
