/*
 * Registers the app user on the backend, or refreshes the push registration token of a user who
 * already exists there, as a network-bound job tagged create_user. When no user is stored yet,
 * onAdded saves a pending placeholder built from the token. onRun loads the stored user and, if
 * its token needs a refresh, either saves a new backend user with the given trajecten attached as
 * itineraries or updates the notifier of the existing user. The backend id and first notifier id
 * from the response are copied into UserPreferences. Pending flags on the user and the trajecten
 * follow the call, and failures keep the user pending and throw so the retry policy applies.
 */
package nl.ns.android.trajectbewaking.jobs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import java.util.stream.Collectors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Notifier;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.User;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.boundary.AppUserToUserFactory;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.boundary.TrajectToItineraryFactory;
import nl.ns.android.activity.mytrips.itineraries.traject.events.RefreshTrajectenRequiredEvent;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;
import nl.ns.android.trajectbewaking.service.TrajectBewakingApiService;
import nl.ns.android.util.job.BaseNetworkGsonJob;
import nl.ns.android.util.job.NetworkException;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public final class CreateUserJob extends BaseNetworkGsonJob {

    /**
     * Shared tag for every job of this kind, so queued user-creation jobs can be found or
     * cancelled by tag.
     */
    public static final String CREATE_USER_TAG = "create_user";

    /**
     * Push token that seeds the placeholder user, is checked by needsTokenRefresh to decide
     * whether any call is made, and is sent to the notifier endpoint for existing users.
     */
    private final String registrationToken;

    /**
     * Raw List; the constructor swaps null for an empty list, so the stream calls below never meet
     * null.
     */
    private final List trajecten;
    private final TrajectenRepository repository;
    private final Traject traject;
    private final TrajectBewakingApiService apiService;

    public CreateUserJob(String registrationToken, List<Traject> trajecten, Traject traject, TrajectenRepository repository) {
        // Unlike the itinerary job, these Params do not call persist, so the queue keeps this job
        // only in memory.
        super(new Params(10)
                  .requireNetwork()
                  .addTags(CREATE_USER_TAG));

        this.registrationToken = registrationToken;
        this.trajecten = trajecten != null ? trajecten : new ArrayList<Traject>();
        this.apiService = Configuration.INSTANCE.getTrajectBewakingApiService();

        this.repository = repository;
        this.traject = traject;
    }

    private void createNewUser(AppUser appUser, User user) {
        try {
            // The user is set pending before the call and cleared only after a successful
            // response, so an interrupted call leaves it pending.
            setUserPending(appUser, true);
            Call<User> createCall = apiService.saveUser(user);
            Response<User> response = createCall.execute();
            if (response.isSuccessful()) {
                // The response body replaces the request user; its id becomes the app user's
                // backend id.
                user = response.body();
                Timber.d("created/updated user with id %s", user.getId());

                appUser.setBackendId(user.getId());
                // When the response has no notifier, the stored notifier id stays as it was.
                if (user.getFirstNotifier() != null) {
                    appUser.setNotifierId(user.getFirstNotifier().getId());
                }
                setUserPending(appUser, false);
            } else {
                throw new NetworkException(response.code());
            }
        } catch (IOException e) {
            Timber.e("Error creating user.");
            setUserPending(appUser, true);
            createAndThrowException(e);
        }
    }

    private void createUserWithTrajecten(AppUser appUser, User user) {
        // Every traject is kept. As a side effect, the bewaking of the given traject is copied
        // onto the list entry with the same backend id; e.g. for list [A, B] and traject B'
        // holding a bewaking, the result is [A, B] with B now carrying B''s bewaking.
        List<Traject> trajectBewakingList = selectTrajectsMatching(trajecten, traject);
        // Trajecten are set pending before the upload and cleared only on success, so after a
        // failure they stay pending.
        setTrajectsPending(trajectBewakingList, true);

        // Each traject becomes an itinerary inside the same saveUser request, so the user and its
        // itineraries are sent in one call.
        attachTrajectsToUser(user, trajectBewakingList);

        try {
            setUserPending(appUser, true);
            Call<User> createCall = apiService.saveUser(user);
            Response<User> response = createCall.execute();
            if (response.isSuccessful()) {
                setTrajectsPending(trajectBewakingList, false);
                user = response.body();
                Timber.d("created/updated user with id %s", user.getId());

                appUser.setBackendId(user.getId());
                if (user.getFirstNotifier() != null) {
                    appUser.setNotifierId(user.getFirstNotifier().getId());
                }
                setUserPending(appUser, false);

                // Client is registered, request to refresh the trajectenlijst.
                EventBus.getDefault().post(new RefreshTrajectenRequiredEvent());
            } else {
                throw new NetworkException(response.code());
            }
        } catch (IOException e) {
            Timber.e("Error creating user.");
            setUserPending(appUser, true);
            createAndThrowException(e);
        }
    }

    private void attachTrajectsToUser(User user, List<Traject> trajectBewakingList) {
        trajectBewakingList.stream()
                .map(TrajectToItineraryFactory::create)
                .forEach(user::addItinerary);
    }

    /**
     * The filter predicate returns true for every entry; it is used only for the copy it performs.
     */
    private List<Traject> selectTrajectsMatching(List<Traject> trajecten, Traject traject) {
        return trajecten.stream()
                .filter(otherTraject -> copyTrajectBewaking(traject, otherTraject))
                .collect(Collectors.toList());
    }

    // Copies the traject bewaking onto the other traject when both have the same backend id; keeps every traject.
    private static boolean copyTrajectBewaking(Traject traject, Traject otherTraject) {
        if (traject != null && traject.getBackendId().get().equals(otherTraject.getBackendId().get())
                && traject.getTrajectBewaking().isPresent()) {
            otherTraject.setTrajectBewaking(traject.getTrajectBewaking().get());
        }
        return true;
    }

    @Override
    public void onAdded() {
        // Only when nothing is stored is a placeholder written; an existing stored user is left
        // alone until onRun.
        if (UserPreferences.getUser().isEmpty()) {
            setUserPending(new AppUser(registrationToken), true);
        }
    }

    @Override
    public void onRun() {
        // Without a stored user the job does nothing and ends without error.
        UserPreferences.getUser().ifPresent(appUser -> {
            refreshUser(appUser);
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {

        if(shouldRetry(throwable)) {
            RetryConstraint constraint = RetryConstraint.createExponentialBackoff(runCount, 1000L);

            // Apply same backoff to all jobs in this group
            constraint.setApplyNewDelayToGroup(true);
            return constraint;
        }

        return RetryConstraint.CANCEL;
    }

    private void refreshUser(AppUser appUser) {
        // When the stored token needs no refresh, no call is made and the job ends without error.
        if (appUser.needsTokenRefresh(registrationToken)) {
            User user = AppUserToUserFactory.create(appUser);
            // isExistingUser on the mapped User chooses between the full create and the notifier
            // update.
            if (!user.isExistingUser()) {
                if(trajecten != null || traject != null || repository != null ){
                    createUserWithTrajecten(appUser, user);
                } else {
                    createNewUser(appUser, user);
                }
            } else {
                updateNotifierRegistration(appUser, user, registrationToken);
            }
        }
    }

    private void updateTrajectPendingLocally(boolean isPending, Traject traject) {
        traject.setPending(isPending);
        repository.updateLocalStore(traject);
    }

    private void setUserPending(AppUser appUser, boolean isPending) {
        appUser.setPending(isPending);
        UserPreferences.saveUser(appUser);
    }

    private void setTrajectsPending(List<Traject> traject, boolean isPending) {
        traject.forEach(item -> updateTrajectPendingLocally(isPending, item));
    }

    /**
     * Only the notifier record is updated; the stored registration id switches to the new token
     * only after success, so a failed call keeps the old token stored.
     */
    private void updateNotifierRegistration(AppUser appUser, User user, String registrationToken) {
        try {
            Notifier notifier = new Notifier(registrationToken);
            Call<Void> registerCall = apiService.updateNotifier(user.getId(), appUser.getNotifierId(), notifier);
            Response<Void> resp = registerCall.execute();
            if (resp.isSuccessful()) {
                appUser.setRegistrationId(registrationToken);
                // Clears pending directly so that the new token and the flag are written in a
                // single save.
                appUser.setPending(false);

                UserPreferences.saveUser(appUser);
            } else {
                setUserPending(appUser, true);
                throw new NetworkException(resp.code());
            }
        } catch (IOException e) {
            Timber.e("Error updating registration token.");
            setUserPending(appUser, true);
            createAndThrowException(e);
        }
    }
}
