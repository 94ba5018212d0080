/*
 * Deletes one traject's itinerary from the backend and then from the local store. onAdded marks
 * the traject for deletion, saves it, and posts a refresh so the list shows the mark at once.
 * onRun calls deleteItinerary only when both the stored user and the traject have backend ids. A
 * failed call throws and leaves the mark in place, and shouldReRunOnThrowable then retries with
 * exponential backoff or cancels.
 */
package nl.ns.android.trajectbewaking.jobs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import java.util.Optional;

import java.io.IOException;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.activity.mytrips.itineraries.traject.events.RefreshTrajectenRequiredEvent;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;
import nl.ns.android.trajectbewaking.service.TrajectBewakingApiService;
import nl.ns.android.util.job.BaseNetworkGsonJob;
import nl.ns.android.util.job.NetworkException;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class RemoveItineraryJob extends BaseNetworkGsonJob {

    private final TrajectBewakingApiService apiService;
    private final Traject traject;
    private final TrajectenRepository repository;

    public RemoveItineraryJob(Traject traject) {
        // Priority 10 and network required, but not persisted and not tagged.
        super(new Params(10).requireNetwork());

        this.traject = traject;
        this.apiService = Configuration.INSTANCE.getTrajectBewakingApiService();
        // The repository is resolved from Koin when the job is built rather than passed in.
        this.repository = KoinJavaComponent.get(TrajectenRepository.class);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // Delay grows with runCount from a 1000 ms base; throwables rejected by shouldRetry
            // cancel the job.
            RetryConstraint constraint = RetryConstraint.createExponentialBackoff(runCount, 1000L);

            // Apply same backoff to all jobs in this group
            constraint.setApplyNewDelayToGroup(true);
            return constraint;
        }

        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
        // The traject is marked instead of removed here, so it stays in the store until the
        // backend delete in onRun has succeeded.
        this.traject.setMarkedForDeletion(true);
        repository.updateLocalStore(traject);

        // Refresh trajectenlijst.
        EventBus.getDefault().post(new RefreshTrajectenRequiredEvent());
    }

    @Override
    public void onRun() {
        Optional<AppUser> user = UserPreferences.getUser();
        try {

            // With no registered user or no traject backend id there is nothing on the backend to
            // delete, so the call is skipped.
            if (user.isPresent() && user.get().getBackendId().isPresent() && traject.getBackendId().isPresent()) {
                Call<Void> deleteCall = apiService.deleteItinerary(user.get().getBackendId().get(), traject.getBackendId().get());
                Response<Void> response = deleteCall.execute();
                if (!response.isSuccessful()) {
                    throw new NetworkException(response.code());
                }
            }
            // Reached only after a successful delete or when no backend user or traject backend id
            // exists; failures throw first and leave the mark in place.
            this.repository.removeFromLocalStore(traject);
        } catch (IOException e) {
            Timber.e("Error deleting itinerary.");
            createAndThrowException(e);
        }
    }

}
