/*
 * Keeps one traject in sync with the backend as an itinerary, using a persistent job that needs a
 * network connection. onAdded marks the traject pending in the local repository and asks the list
 * to refresh. onRun reloads the stored copy by backend id, builds an Itinerary from it and sends
 * it with saveItinerary. Success clears the pending flag and posts another refresh; failures keep
 * the traject pending and throw, so shouldReRunOnThrowable can choose exponential backoff or
 * cancellation. On cancellation the stored copy is unmarked and a failure event is posted.
 */
package nl.ns.android.trajectbewaking.jobs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import java.util.Optional;

import java.io.IOException;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Itinerary;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.boundary.TrajectToItineraryFactory;
import nl.ns.android.activity.mytrips.itineraries.traject.events.RefreshTrajectenRequiredEvent;
import nl.ns.android.activity.mytrips.itineraries.traject.events.TrajectMeldingenInstellenFailedEvent;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;
import nl.ns.android.trajectbewaking.service.TrajectBewakingApiService;
import nl.ns.android.util.job.BaseNetworkGsonJob;
import nl.ns.android.util.job.NetworkException;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Job that either creates or updates an itinerary
 */
public final class CreateOrUpdateItineraryJob extends BaseNetworkGsonJob {

    /**
     * Traject captured when the job was built; its backend id is the job tag and the key for
     * reloading the stored copy.
     */
    private final Traject traject;
    private final String userId;
    /**
     * Transient, so these are null after a persisted job is restored; getApiService and
     * getRepository fill them again from Configuration and Koin.
     */
    private transient TrajectBewakingApiService apiService;
    private transient TrajectenRepository repository;

    /**
     * Creates a new CreateOrUpdateItineraryJob
     *
     * @param traject      the traject to create or update
     * @param userId       the userId (from the server)
     * @param repository   the repository
     */
    public CreateOrUpdateItineraryJob(Traject traject, String userId, TrajectenRepository repository) {
        // Priority 10, network required, and persisted across restarts; tagging with the backend
        // id groups jobs for the same traject, and orElseThrow means a traject without a backend
        // id cannot be queued.
        super(new Params(10)
                  .requireNetwork()
                  .addTags(traject.getBackendId().orElseThrow())
                  .persist());

        this.repository = repository;
        this.apiService = Configuration.INSTANCE.getTrajectBewakingApiService();
        this.traject = traject;
        this.userId = userId;
    }

    /**
     * Saves the itinerary for the given traject on the backend.
     *
     * @param itinerary the traject to save as an itinerary.
     */
    public void insert(Traject itinerary) {
        // Runs the save at once on the caller's thread instead of through the queue, so it can
        // throw the same NetworkException as onRun.
        createItinerary(itinerary);
    }

    private void createItinerary(Traject traject) {
        try {
            Itinerary itinerary = TrajectToItineraryFactory.create(traject);
            Call<Itinerary> createCall = getApiService().saveItinerary(userId, itinerary.getId(), itinerary);
            Response<Itinerary> response = createCall.execute();

            if (response.isSuccessful()) {
                Timber.d("Itinerary created");
                setTrajectPending(false, traject);

                // New itinerary created, request to refresh the trajectenlijst.
                EventBus.getDefault().post(new RefreshTrajectenRequiredEvent());
            } else {
                // Kept pending before throwing, so the list still shows the change as unsynced
                // while the retry policy decides what happens next.
                setTrajectPending(true, traject);
                throw new NetworkException(response.code());
            }
        } catch (IOException e) {
            Timber.e("Error creating itinerary.");
            // IO errors also leave the traject pending before the exception is passed on.
            setTrajectPending(true, traject);
            createAndThrowException(e);
        }
    }

    private TrajectBewakingApiService getApiService() {
        if (apiService == null) {
            this.apiService = Configuration.INSTANCE.getTrajectBewakingApiService();
        }

        return apiService;
    }

    private TrajectenRepository getRepository() {
        if (repository == null) {
            this.repository = KoinJavaComponent.get(TrajectenRepository.class);
        }

        return repository;
    }

    @Override
    public void onAdded() {

        // update the client timestamp only if it is not a new traject and is not marked as pending
        if(!this.traject.isNewTraject() && !this.traject.isPending()) {
            traject.setClientUpdateTimestamp(System.currentTimeMillis());
        }
        // Marked pending and saved before the job runs, so the refresh posted below already shows
        // the traject as syncing.
        this.traject.setPending(true);
        getRepository().updateLocalStore(this.traject);

        EventBus.getDefault().post(new RefreshTrajectenRequiredEvent());
    }

    @Override
    public void onRun() {
        // Sends the copy reloaded from the repository rather than the captured field, so edits
        // saved while the job waited are included; if the traject is gone locally, nothing is sent
        // and the job ends without error.
        traject.getBackendId()
               .flatMap(this::findTrajectByBackendId)
               .ifPresent(this::createItinerary);
    }

    private Optional<Traject> findTrajectByBackendId(String backendId) {
        return getRepository().findByBackendId(backendId);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Runs once the queue gives up; if the stored copy still exists, it loses its pending flag
        // so it no longer shows as syncing.
        traject.getBackendId()
               .flatMap(this::lookupTrajectByBackendId)
               .ifPresent(this::markPendingFailed);
    }

    private void markPendingFailed(Traject trajectToBeUpdated) {
        trajectToBeUpdated.setPending(false);
        getRepository().updateLocalStore(trajectToBeUpdated);

        // Notify that setting up the notifications for this traject failed.
        EventBus.getDefault().post(new TrajectMeldingenInstellenFailedEvent());
    }

    private Optional<Traject> lookupTrajectByBackendId(String backendId) {
        return getRepository().findByBackendId(backendId);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {

        if (shouldRetry(throwable)) {
            // Delay grows with runCount from a 1000 ms base; any throwable that shouldRetry
            // rejects cancels the job and leads to onCancel.
            RetryConstraint constraint = RetryConstraint.createExponentialBackoff(runCount, 1000L);

            // Apply same backoff to all jobs in this group
            constraint.setApplyNewDelayToGroup(true);
            return constraint;
        }

        return RetryConstraint.CANCEL;
    }

    private void setTrajectPending(boolean isPending, Traject traject) {
        traject.setPending(isPending);
        // The new flag is cleared on success and on failure alike, so a later onAdded stamps the
        // client update time once the traject is no longer pending.
        traject.setNewTraject(false);
        getRepository().updateLocalStore(traject);
    }
}
