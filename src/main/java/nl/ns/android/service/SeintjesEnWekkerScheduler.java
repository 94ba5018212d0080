/*
 * Turns a saved trip's notification and alarm settings into a backend itinerary. Callers change
 * the trip's alarms or repeat schedule and save it locally through SavedTripsService.
 * setupSeintjesEnWekkersForASingleReis then advances the trip to its next repeat day and, if
 * seintjes are enabled, saves the itinerary on the server, creating a backend user first when none
 * exists. The itinerary id returned by the server is written back to the trip and saved locally
 * again. Network calls run on the io scheduler, their results are handled on the main thread, and
 * all of them are tracked in one CompositeDisposable.
 */
package nl.ns.android.service;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.time.ZonedDateTime;
import java.util.Optional;

import java.util.List;

import kotlin.Lazy;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Itinerary;
import nl.ns.android.activity.mytrips.savedtrips.wijzigen.MijnReisHerhaalDagenHelper;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.domein.seintjes.ItineraryRepository;
import nl.ns.android.domein.seintjes.Wekker;
import nl.ns.android.domein.trajecten.OpgeslagenReisHerhaalDagen;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class SeintjesEnWekkerScheduler {

    private final SavedTripsService opgeslagenReizenService;
    private final Lazy<ItineraryRepository> itineraryRepository = KoinJavaComponent.inject(ItineraryRepository.class);
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public SeintjesEnWekkerScheduler(SavedTripsService opgeslagenReizenService) {
        this.opgeslagenReizenService = opgeslagenReizenService;
    }

    private void saveItenary(MijnReis mijnReis, Optional<AppUser> user, Long version) {
        Timber.d("Zet seintjes aan voor mijnreis met id: %s", mijnReis.id);

        // Requires user to be present, because get() on an empty Optional throws; a missing
        // backend id only logs and skips the save.
        Optional<String> backendId = user.get().getBackendId();
        if (!backendId.isPresent()) {
            Timber.w("Error, user not present");
            return;
        }

        ItineraryRepository repository = itineraryRepository.getValue();
        // version is passed on unchanged and is null for a first save.
        Itinerary itinerary = repository.makeItinerary(mijnReis, version);

        compositeDisposable.add(repository.saveItinerary(backendId.get(), itinerary)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(savedItenary -> {
                                            Timber.d("Success! itinerary ID is %s version is %s",
                                                     savedItenary.getId(),
                                                     savedItenary.getVersion());
                                            // The server's itinerary id is written onto the trip
                                            // and saved locally, so later updates and deletes can
                                            // address the server copy.
                                            mijnReis.setItenaryId(savedItenary.getId());
                                            opgeslagenReizenService.saveOrUpdate(mijnReis);
                                                   },
                                                   e -> Timber.e(e)));
    }

    private void setupSeintjesEnWekkersForASingleReis(MijnReis mijnReis, Long version) {
        // Advances the trip to its next repeat day, with removeIfOutdated set, before anything is
        // sent.
        OpgeslagenReisHerhaalDagen.updateTripForNextRepeatDay(mijnReis, ZonedDateTime.now(), true);

        // Without seintjes enabled, nothing is sent to the backend.
        if (mijnReis.travelRequest.isSeintjesEnabled()) {

            Optional<AppUser> user = UserPreferences.getUser();

            if (user.isEmpty() || user.get().getBackendId().isEmpty()) {
                // No user with a backend id yet - create one first.
                compositeDisposable.add(itineraryRepository.getValue()
                                                .createUser(false)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .doOnError(error -> Timber.e(error))
                                                .doOnComplete(() -> {
                                                    Timber.d("Saved a user");
                                                    // The user is read again after creation instead of
                                                    // reusing the Optional captured before it.
                                                    saveItenary(mijnReis, UserPreferences.getUser(), version);
                                                })
                                                .subscribe(() -> { }, error -> { }));
            } else {
                // The user has a backend id, so the itinerary can be saved in the backend.
                saveItenary(mijnReis, user, version);
            }

        }
    }

    public void saveTripNotificationsAndAlarms(MijnReis meijnReis, List<Wekker> wekkerList) {
        if (meijnReis != null) {
            // Enables seintjes and adds the given alarms to any existing ones; wekkerList must not
            // be null.
            meijnReis.getTravelRequest().setSeintjesEnabled(true);
            for (Wekker wekker : wekkerList) {
                meijnReis.seintjesEnWekkers.addWekker(wekker);
            }
            // The local save comes first; the backend setup then uses a null version.
            opgeslagenReizenService.saveOrUpdate(meijnReis);
            setupSeintjesEnWekkersForASingleReis(meijnReis, null);
        }
    }

    public void updateMijnReis(MijnReis mijnReis, List<Wekker> wekkerList, RepeatSchedule schedule) {
        // The schedule replaces the repeat days, and the given list replaces all alarms, before
        // the local save.
        MijnReisHerhaalDagenHelper.setRepeatScheduleAsHerhaalDagen(schedule, mijnReis);

        mijnReis.seintjesEnWekkers.removeWekkers();
        for (Wekker wekker : wekkerList) {
            mijnReis.seintjesEnWekkers.addWekker(wekker);
        }
        opgeslagenReizenService.saveOrUpdate(mijnReis);

        Timber.d("Retrieve itinerary from backend: %s", mijnReis.itenaryId);
        Optional<AppUser> user = UserPreferences.getUser();
        // Without a user that has a backend id, only the local save happens, and no backend user
        // is created.
        if (!user.isEmpty() && !user.get().getBackendId().isEmpty()) {
            String backendId = user.get().getBackendId().get();

            if (mijnReis.itenaryId != null) {
                compositeDisposable.add(itineraryRepository.getValue().getItinerary(backendId, mijnReis.itenaryId)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(itinerary -> {
                                                    Timber.d("Retrieved itinerary! Id is %s version is %d",
                                                             itinerary.getId(),
                                                             itinerary.getVersion());
                                                    // Example: a server version of 3 is sent as 4 with
                                                    // the next save.
                                                    Long version = itinerary.getVersion();
                                                    if (version == null) {
                                                        // No version known, start at version 1
                                                        version = 1L;
                                                    } else {
                                                        version++;
                                                    }
                                                    // Runs only after a successful fetch; a fetch error
                                                    // only logs, so the backend is not updated in that
                                                    // case.
                                                    setupSeintjesEnWekkersForASingleReis(mijnReis, version);
                                                },
                                                error -> Timber.e(error)));
            } else {
                // No itinerary id known, so save it without a version
                setupSeintjesEnWekkersForASingleReis(mijnReis, null);
            }
        }

    }
}
