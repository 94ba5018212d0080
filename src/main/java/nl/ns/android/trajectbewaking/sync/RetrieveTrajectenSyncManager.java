/*
 * Delivers trajecten to a listener in two steps. The locally stored list is sent at once. Then,
 * when a user id is given, the user is fetched asynchronously, its interval itineraries are turned
 * into trajecten, and these are merged with the local ones, including those marked for deletion. A
 * merge that changes something is written back to the repository and sent to the listener a second
 * time, so the listener may be called once or twice. The stored ETag is sent with the request and
 * replaced after a successful answer.
 */
package nl.ns.android.trajectbewaking.sync;

import android.content.Context;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Itinerary;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.User;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.boundary.ItineraryToTrajectFactory;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;
import nl.ns.android.trajectbewaking.service.TrajectBewakingApiService;
import nl.ns.component.common.legacy.ui.util.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public final class RetrieveTrajectenSyncManager {

	private static boolean isNotDeletedRemote(Traject t) {
		return !t.isDeletedRemote();
	}

	/**
	 * A traject counts as active while the backend has not reported it deleted.
	 */
	public static boolean isActive(Traject traject) {
		return isNotDeletedRemote(traject);
	}

	private final TrajectenRepository repository;
	private final TrajectBewakingApiService apiService;

	public RetrieveTrajectenSyncManager(TrajectenRepository repository, TrajectBewakingApiService apiService) {
		this.repository = repository;
		this.apiService = apiService;
	}

	public void retrieveTrajecten(Context context, String userId, RetrieveListener retrieveListener) {
		// This first callback happens before any network call, so the screen shows stored data at
		// once.
		retrieveListener.retrieved(this.repository.retrieveTrajecten());
		if (!StringUtil.isNullOrEmpty(userId)) {
			// Trajecten marked for deletion are included so the merger can drop remote copies of
			// trajecten the user deleted locally.
			final List localTrajecten = this.repository.retrieveTrajectenIncludingMarkedForDeletion();
			this.fetchUser(context, userId, localTrajecten, retrieveListener);
		}
	}

	private void fetchUser(Context context, String userId, List localTrajecten, RetrieveListener retrieveListener) {
		final Optional<AppUser> optionalUser = UserPreferences.getUser();
		// Without a saved user, an empty ETag is sent.
		final String etag = optionalUser.isPresent() ? optionalUser.get().getEtag() : "";
		this.apiService.retrieveUser(etag, userId).enqueue(new Callback<User>() {
			@Override
			public void onResponse(Call<User> call, Response<User> response) {
				// A non-2xx answer, including 304, or an empty body leaves the store untouched and
				// skips the second callback.
				if (response.isSuccessful() && response.body() != null) {
					// The header can be absent, in which case null is stored as the ETag.
					final String eTag = response.headers().get("ETag");
					//Save the new etag so it can be used next time
					if (optionalUser.isPresent()) {
						optionalUser.get().setEtag(eTag);
						UserPreferences.saveUser(optionalUser.get());
					}
					applyMerge(RetrieveTrajectenSyncManager.this, context, localTrajecten, response.body().getItineraries(), retrieveListener);
				}
			}

			@Override
			public void onFailure(Call<User> call, Throwable t) {
				// On failure the listener keeps the list it already received.
				Timber.w(t, "Unable to retrieve user and itineraries");
			}
		});
	}

	static void applyMerge(RetrieveTrajectenSyncManager manager, Context context, List localTrajecten, List remoteItineraries, RetrieveListener retrieveListener) {
		manager.mergeAndStore(context, localTrajecten, remoteItineraries, retrieveListener);
	}

	private void mergeAndStore(Context context, List localTrajecten, List remoteItineraries, RetrieveListener retrieveListener) {
		final List remoteTrajecten = new ArrayList();
		for (Itinerary itinerary : (List<Itinerary>) remoteItineraries) {
			// Only INTERVAL itineraries are converted; other types never reach the merger.
			if (Itinerary.Type.INTERVAL == itinerary.getType()) {
				remoteTrajecten.add(ItineraryToTrajectFactory.create(itinerary));
			}
		}

		final LocalRemoteTrajectenMerger.MergeResult mergeResult = new LocalRemoteTrajectenMerger().merge(localTrajecten, remoteTrajecten);
		// When nothing changed, there are no writes and no second callback.
		if (mergeResult.isMerged()) {
			final List<Traject> trajecten = mergeResult.getTrajecten();

			for (Traject traject : trajecten) {
				// Copies taken from the backend are in sync with it; a local version kept by the merge
				// stays pending until its own upload ends.
				if (!localTrajecten.contains(traject)) {
					traject.setPending(false);
				}
				// Each merged traject is routed to exactly one store action: insert when it has no
				// database row yet, remove when deleted remote, otherwise update.
				if (traject.isNotAddedToLocalDb()) {
					this.repository.insertLocalStore(traject);
				} else if (traject.isDeletedRemote()) {
					this.repository.removeFromLocalStore(traject);
				} else {
					this.repository.updateLocalStore(traject);
				}
			}

			// Trajecten that are deleted remote have just been removed from the store, so they are
			// filtered out of what the listener gets.
			retrieveListener.retrieved(trajecten.stream().filter(RetrieveTrajectenSyncManager::isNotDeletedRemote).collect(Collectors.toList()));
		}
	}

	public interface RetrieveListener {
		void retrieved(List<Traject> trajecten);
	}
}
