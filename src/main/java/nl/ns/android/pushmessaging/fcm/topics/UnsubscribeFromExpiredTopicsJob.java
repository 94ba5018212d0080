/*
 * Runs a background job that gets the subscribed-topics repository lazily through Koin and asks it
 * to unsubscribe from expired topics, using the current local date-time as the cutoff. The job
 * runs at most once: adding or cancelling it does nothing extra, and any throwable cancels it
 * without a retry.
 */
package nl.ns.android.pushmessaging.fcm.topics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.time.LocalDateTime;
import java.time.ZoneId;

import kotlin.Lazy;

import nl.ns.android.util.job.BaseNetworkGsonJob;
import nl.ns.lib.pushmessaging.domain.SubscribedTopicsRepository;

import org.koin.java.KoinJavaComponent;

public class UnsubscribeFromExpiredTopicsJob extends BaseNetworkGsonJob {

    /**
     * Koin resolves this only on the first getValue in onRun. Because Lazy is raw here, the call
     * site needs the cast.
     */
    private Lazy subscribedTopicsRepository = KoinJavaComponent.inject(SubscribedTopicsRepository.class);

    public UnsubscribeFromExpiredTopicsJob(final Context context) {
        super(new Params(1));
    }

    @Override
    public void onAdded() {
    }

    /**
     * The cutoff is the current time, moved into the system default zone and back to a local
     * date-time.
     */
    @Override
    public void onRun() {
        ((SubscribedTopicsRepository) this.subscribedTopicsRepository.getValue()).unsubscribeFromExpiredTopics(LocalDateTime.now().atZone(ZoneId.systemDefault()).toLocalDateTime());
    }

    @Override
    protected void onCancel(final int cancelReason, @Nullable final Throwable throwable) {
    }

    /**
     * CANCEL drops a failed run whatever runCount and maxRunCount are, so the job is never
     * repeated.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull final Throwable throwable, final int runCount, final int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
