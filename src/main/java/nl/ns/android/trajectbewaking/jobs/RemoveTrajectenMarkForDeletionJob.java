/*
 * Sweeps every traject the repository reports as marked for deletion, deleting each on the backend
 * and then locally. It starts at least 10 seconds after being added, needs network, and never
 * retries, because the retry limit is 0 and every throwable yields CANCEL. A traject whose user or
 * traject backend id is missing is removed locally without a call. IO errors are logged and the
 * traject stays marked for a later sweep.
 */
package nl.ns.android.trajectbewaking.jobs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.Optional;

import java.io.IOException;
import java.util.List;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;
import nl.ns.android.trajectbewaking.service.TrajectBewakingApiService;
import nl.ns.android.util.job.BaseNetworkGsonJob;
import nl.ns.android.util.job.NetworkException;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class RemoveTrajectenMarkForDeletionJob extends BaseNetworkGsonJob {

    private final TrajectBewakingApiService apiService;
    private final TrajectenRepository repository;

    public RemoveTrajectenMarkForDeletionJob() {
        // Priority 1, lower than the per-traject jobs, with a delay of 10 000 ms before the first
        // run.
        super(new Params(1).requireNetwork().delayInMs(10_000L));

        this.apiService = Configuration.INSTANCE.getTrajectBewakingApiService();
        this.repository = KoinJavaComponent.get(TrajectenRepository.class);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Every failure ends the job; trajecten that are still marked wait for a later sweep.
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 0;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() {

        List<Traject> trajectToBeDeleted = repository.retrieveTrajectMarkedForDeletion();

        Timber.d("%d trajecten marked for deletion.", trajectToBeDeleted.size());

        // A NetworkException thrown for one traject ends the loop, so later trajecten in the list
        // are not handled in this run.
        for (Traject traject : trajectToBeDeleted) {
            // Delete on the backend and from the local store; IO errors are ignored.
            deleteMarkedTraject(traject, this.repository);
        }
    }

    private void deleteMarkedTraject(Traject traject, TrajectenRepository repository) {
        Optional<AppUser> user = UserPreferences.getUser();

        if (user.isEmpty() || user.get().getBackendId().isEmpty() || traject.getBackendId().isEmpty())  {
            // User is not yet registered on backend, just remove
            // the itinerary from the local store.
            repository.removeFromLocalStore(traject);
            return;
        }

        try {
            Call<Void> c = apiService.deleteItinerary(user.get().getBackendId().get(), traject.getBackendId().get());
            Response<Void> resp = c.execute();
            if (!resp.isSuccessful()) {
                NetworkException e = new NetworkException(resp.code());
                // Only responses whose NetworkException reports shouldRetry escape; any other
                // failed status falls through to local removal.
                if (e.shouldRetry()) {
                    throw e;
                }

                repository.removeFromLocalStore(traject);
            }
            repository.removeFromLocalStore(traject);
        } catch (IOException e) {
            // The traject stays marked in the store, so the next sweep tries it again.
            Timber.e("Error deleting traject marked for deletion, ignore.");
        }
    }
}
