/*
 * Stores saved trips through a local SQLite adapter and keeps them in step with a disk cache and a
 * backend itinerary service. Plain reads go straight to the adapter. getGecorrigeerdeMijnReizen
 * adds corrections on top: it advances repeat days, sorts by departure, removes expired one-off
 * trips and, when needed, starts a section-monitoring update. Deletion has two phases. When a user
 * with a backend id exists, the server itinerary is deleted asynchronously, and the local row and
 * cache entry are removed once that call ends; a refresh event on the EventBus follows.
 * Dependencies other than the adapter are resolved lazily through Koin.
 */
package nl.ns.android.service;

import android.content.Context;

import androidx.annotation.NonNull;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.time.ZonedDateTime;
import java.util.Optional;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Lazy;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser;
import nl.ns.android.activity.mytrips.savedtrips.events.RefreshOpgeslagenReizenRequiredEvent;
import nl.ns.android.database.OpgeslagenReizenSqliteAdapter;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.domein.seintjes.ItineraryRepository;
import nl.ns.android.domein.seintjes.OpgeslagenReizenUpdater;
import nl.ns.android.domein.trajecten.OpgeslagenReisHerhaalDagen;
import nl.ns.android.util.Preferences;
import nl.ns.core.travelplanner.domain.model.Trip;
import nl.ns.framework.storage.cache.Cache;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class SavedTripsServiceImpl implements SavedTripsService {
    /**
     * Resolved on the first getValue(); used only to drop a trip's cache entry after its row is
     * deleted.
     */
    private final Lazy<Cache> cacheDisk = KoinJavaComponent.inject(Cache.class);

    private final Lazy<OpgeslagenReizenUpdater> opgeslagenReizenUpdater = KoinJavaComponent.inject(OpgeslagenReizenUpdater.class);

    private final Context context;
    /**
     * Holds the asynchronous server-delete subscriptions started by verwijderMijnReis.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final Lazy<ItineraryRepository> itineraryRepository = KoinJavaComponent.inject(ItineraryRepository.class);
    /**
     * Orders trips by the departure time of the first leg; trips without a trip come first.
     */
    private final Comparator<MijnReis> mijnReisInformatieComparator = (mijnReisInformatie1, mijnReisInformatie2) -> {
        Trip trip1 = mijnReisInformatie1.getTrip();
        Trip trip2 = mijnReisInformatie2.getTrip();
        if (trip1 == null || trip2 == null) {
            // Here false sorts before true; when both trips are null the result is 0.
            return Boolean.compare(trip1 != null, trip2 != null);
        }
        // With both trips present, the origin date-times of the first legs are compared, so
        // earlier departures sort first.
        return trip1.getFirstLeg().getOrigin().getDateTime().compareTo(trip2.getFirstLeg().getOrigin().getDateTime());
    };
    private final OpgeslagenReizenSqliteAdapter opgeslagenReizenAdapter;

    public SavedTripsServiceImpl(Context context) {
        this.context = context;
        opgeslagenReizenAdapter = new OpgeslagenReizenSqliteAdapter(context);
    }

    private void deleteReisFromDatabase(long id) {
        // Try to delete mijnReisInformatie; failures are logged and ignored.
        try {
            opgeslagenReizenAdapter.verwijderMijnReis(id);
            // Invalidation runs only if the row delete did not throw, so a failed delete leaves
            // the cached copy in place.
            cacheDisk.getValue().invalidate(MijnReis.getCacheKey(id));
            Timber.d("Success deleting reis from database");
        } catch (Exception e) {
            Timber.e("Kan mijnReisInformatie met id: %d niet verwijderen", id);
        }
        // Posted even when the delete failed, so listeners always reload the list.
        EventBus.getDefault().post(new RefreshOpgeslagenReizenRequiredEvent());
    }

    private boolean isTripsMigrated() {
        // A true result means the stored version is below ALL_UPDATED with no update running;
        // getGecorrigeerdeMijnReizen then starts updateSectionMonitoring.
        return Preferences.sectionMonitoringVersion() < OpgeslagenReizenUpdater.Companion.getALL_UPDATED() &&
               !opgeslagenReizenUpdater.getValue().updateStarted();
    }

    private boolean itinerariesWithoutId(List<MijnReis> mijnReizen) {
        if (mijnReizen != null && !mijnReizen.isEmpty()) {
            OpgeslagenReizenUpdater updater = opgeslagenReizenUpdater.getValue();
            // Null or empty lists never trigger an update. Otherwise an update is due only if the
            // updater finds an itinerary without an id and no update has started.
            return updater.itinerariesWithoutId(mijnReizen) && !updater.updateStarted();
        }
        return false;
    }

    @Override
    public Optional<Long> contains(Trip trip) {
        List<MijnReis> mijnReizen = getMijnReizen();
        if (mijnReizen != null) {
            for (MijnReis mijnReis : mijnReizen) {
                // Linear scan that returns the id of the first stored trip that isSame reports as
                // matching.
                if (mijnReis.isSame(trip)) {
                    return Optional.of(mijnReis.id);
                }
            }
        }
        return Optional.empty();
    }

    @Override
    public int deleteMijnReizen() {
        return opgeslagenReizenAdapter.deleteMijnReizen();
    }

    @Override
    public List<MijnReis> getGecorrigeerdeMijnReizen(ZonedDateTime clock, boolean updateFromBackend) {
        List<MijnReis> mijnReizen = getMijnReizen();
        // updateFromBackend is passed through unchanged as removeIfOutdated for each trip's
        // repeat-day update.
        updateTripsForNextRepeatDay(mijnReizen, clock, updateFromBackend);
        Collections.sort(mijnReizen, mijnReisInformatieComparator);
        // Cleanup loads trips again from the adapter, so it works on the stored rows and not on
        // the list sorted above.
        opschonenEenmaligeMeldingen();
        // Either condition starts updateSectionMonitoring on the same list that is returned.
        if (isTripsMigrated() || itinerariesWithoutId(mijnReizen)) {
            OpgeslagenReizenUpdater updater = opgeslagenReizenUpdater.getValue();
            updater.updateSectionMonitoring(context, mijnReizen);
        }
        return mijnReizen;
    }

    @Override
    public MijnReis getMijnReis(Long mijnReisId) {
        MijnReis mijnReisInfo = null;
        try {
            mijnReisInfo = opgeslagenReizenAdapter.getMijnReis(mijnReisId);
        } catch (Exception e) {
            // Any exception is logged and turns into a null result, so callers must handle null.
            Timber.e(e, "Probleem bij het ophalen van het opgeslagen reisadvies");
        }
        return mijnReisInfo;

    }

    @Override
    public MijnReis getMijnReisByItineraryId(@NonNull String itineraryId) {
        for (MijnReis mijnReis : getMijnReizen()) {
            // Trips with a null itenaryId are skipped; the first match is returned, or null if
            // there is none.
            if (mijnReis.itenaryId != null && mijnReis.itenaryId.equals(itineraryId)) {
                return mijnReis;
            }
        }
        return null;
    }

    @Override
    public List<MijnReis> getMijnReizen() {
        return opgeslagenReizenAdapter.getMijnReizen();
    }

    @Override
    public List<MijnReis> getMijnReizenVoorCalender() {
        // Goes through the full correction path, so repeat-day updates, cleanup and a possible
        // section-monitoring update all happen as side effects.
        List<MijnReis> mijnReisInformatieList = getGecorrigeerdeMijnReizen(ZonedDateTime.now(), true);
        if (mijnReisInformatieList != null) {
            Collections.sort(mijnReisInformatieList, mijnReisInformatieComparator);
        }
        // A null result becomes an empty immutable list.
        return mijnReisInformatieList == null ? Collections.emptyList() : mijnReisInformatieList;
    }

    @Override
    public boolean isNotMaximumMijnReizenReached() {
        // Each check runs the corrections of getMijnReizenVoorCalender before counting against the
        // limit of 30.
        return getMijnReizenVoorCalender().size() < 30;
    }

    @Override
    public void opschonenEenmaligeMeldingen() {
        Timber.d("opschonenEenmaligeMeldingen");
        try {
            // Only trips without repeat days are considered here.
            List<MijnReis> mijnReizen = getMijnReizen(true);
            // The cutoff is two hours before now. At 12:00 the cutoff is 10:00, so a trip whose
            // last leg arrives at 09:59 is removed and one arriving at 10:30 is kept.
            ZonedDateTime now = ZonedDateTime.now().minusHours(2);
            if (mijnReizen != null) {
                for (MijnReis mijnReis : mijnReizen) {
                    // A stored reis with no trip has no arrival time to check, so it is removed.
                    if (mijnReis.trip == null) {
                        verwijderMijnReis(mijnReis);
                    } else {
                        if (now.isAfter(mijnReis.getTrip().getLastLeg().getDestination().getDateTime())) {
                            verwijderMijnReis(mijnReis);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception while reading the dates ends the loop, and the remaining trips wait for
            // the next call.
            Timber.e(e, "An error occurred during opschonenEenmaligeMeldingen.");
        }
    }

    @Override
    public Long saveOrUpdate(MijnReis mijnReis) {
        Long id = null;
        try {
            // Only IOException is caught, and it yields a null id; other exceptions propagate to
            // the caller.
            id = opgeslagenReizenAdapter.saveOrUpdate(mijnReis);
        } catch (IOException e) {
            Timber.e(e, "informatie kan niet worden opgeslagen");
        }
        return id;
    }

    @Override
    public boolean shouldShowNotification(String itineraryId) {
        boolean showNotification = false;
        for (MijnReis mijnReis : getMijnReizen()) {
            // A null itineraryId never matches. A matching trip without notifications keeps the
            // search going; the first match with notifications enabled ends it.
            if (itineraryId != null && itineraryId.equals(mijnReis.itenaryId)) {
                if (mijnReis.notificationsEnabled()) {
                    showNotification = true;
                    break;
                }
            }
        }
        return showNotification;
    }

    @Override
    public void updateTripsForNextRepeatDay(List<MijnReis> mijnReizen, ZonedDateTime now, boolean removeIfOutdated) {
        // A null list is a no-op; otherwise each trip is updated in place with the same now and
        // flag.
        if (mijnReizen == null) {
            return;
        }
        for (MijnReis mijnReis : mijnReizen) {
            OpgeslagenReisHerhaalDagen.updateTripForNextRepeatDay(mijnReis, now, removeIfOutdated);
        }
    }

    @Override
    public void verwijderMijnReis(MijnReis mijnReis) {
        verwijderMijnReis(mijnReis.id);
    }

    /**
     * The local row is deleted only after the backend call terminates. If there is no user or no
     * backend id, only the local row is deleted.
     */
    private void verwijderMijnReis(long id) {
        try {
            // Any exception while loading the row or reading its itenaryId is caught below, and
            // nothing is deleted locally or on the server.
            MijnReis reis = opgeslagenReizenAdapter.getMijnReis(id);

            Timber.d("Verwijder itenary van de server. ItenaryId is %s", reis.itenaryId);

            Optional<AppUser> user = UserPreferences.getUser();
            if (user.isPresent()) {
                Optional<String> userId = user.get().getBackendId();
                // With a backend id, the server delete runs on the io scheduler, and doOnTerminate
                // removes the local row whether that delete succeeds or fails; the error handler
                // only logs.
                if (userId.isPresent()) {
                    // User id should be present now
                    compositeDisposable.add(itineraryRepository
                                                   .getValue()
                                                   .deleteItinerary(userId.get(), reis.itenaryId)
                                                   .doOnTerminate(() -> deleteReisFromDatabase(id))
                                                   .subscribeOn(Schedulers.io())
                                                   .observeOn(AndroidSchedulers.mainThread())
                                                   .subscribe(() -> Timber.d("Success deleting itinerary from server"),
                                                              error -> Timber.d("Error deleting itinerary from server")));

                } else {
                    // A user without a backend id gets only an immediate local delete.
                    deleteReisFromDatabase(id);
                }
            } else {
                // Without a user there is no server copy to address, so only the local row is
                // deleted.
                deleteReisFromDatabase(id);
            }
        } catch (Exception ignore) {
            Timber.d("Error getting reis. Id %d", id);
        }
    }

    @Override
    public List<MijnReis> getMijnReizen(boolean withoutRepeatDays) {
        List<MijnReis> mijnReizen = getMijnReizen();
        List<MijnReis> mijnReizenFiltered = new ArrayList<>();

        if (mijnReizen != null) {
            for (MijnReis mijnReis : mijnReizen) {
                // Keeps trips whose repetition state differs from the flag: true keeps trips
                // without repetitions, and false keeps only repeating ones. A null stored list
                // yields an empty result.
                if (withoutRepeatDays != mijnReis.herhaalDagen.heeftHerhalingen()) {
                    mijnReizenFiltered.add(mijnReis);
                }
            }
        }
        return mijnReizenFiltered;
    }

}
