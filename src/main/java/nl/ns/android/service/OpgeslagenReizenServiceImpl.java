/*
 * Stores the user's saved trips in SQLite through an adapter that each method opens before its
 * access and closes afterwards. It also keeps the badge count, a disk cache and the server copy in
 * step. getGecorrigeerdeMijnReizen rolls repeating trips forward, sorts by first departure,
 * deletes expired one-time trips and may start a section-monitoring update. Deleting a trip asks
 * the itinerary repository to remove it on the server when a user with a backend id exists, and
 * removes the local row when that call ends; otherwise it removes the row at once. Each local
 * delete posts a refresh event on the EventBus.
 */
package nl.ns.android.service;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.api.client.util.Lists;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser;
import nl.ns.android.activity.mytrips.opgeslagenreizen.events.RefreshOpgeslagenReizenRequiredEvent;
import nl.ns.android.database.OpgeslagenReizenSqliteAdapter;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.domein.global.BadgeModel;
import nl.ns.android.domein.seintjes.ItenaryRepository;
import nl.ns.android.domein.seintjes.OpgeslagenReizenUpdater;
import nl.ns.android.domein.trajecten.OpgeslagenReisHerhaalDagen;
import nl.ns.android.featuretoggle.RuntimeBehavior;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.util.CacheDisk;
import nl.ns.android.util.Constants;
import nl.ns.android.util.Preferences;
import nl.ns.commonandroid.util.Optional;
import nl.ns.lib.featuretoggle.domain.FeatureFlag;

import org.koin.java.KoinJavaComponent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OpgeslagenReizenServiceImpl implements OpgeslagenReizenService {

    private static final String TAG = OpgeslagenReizenServiceImpl.class.getSimpleName();

    /**
     * Opened and closed around each access, so no connection is held between calls.
     */
    private final OpgeslagenReizenSqliteAdapter opgeslagenReizenAdapter;
    /**
     * Resolved from Koin at construction, so these bindings must be registered before this service
     * is created.
     */
    private OpgeslagenReizenUpdater opgeslagenReizenUpdater = KoinJavaComponent.inject(OpgeslagenReizenUpdater.class).getValue();
    /**
     * Collects the server-delete subscriptions started by verwijderMijnReis.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private ItenaryRepository itenaryRepository = KoinJavaComponent.inject(ItenaryRepository.class).getValue();
    // Sorteert op vertrektijd van de eerste etappe
    private final Comparator<MijnReis> mijnReisInformatieComparator = (reis, andereReis) -> {
        // Trips without trip data sort first: Boolean.compare(false, true) is -1, so a null-trip
        // entry precedes one with a trip, and two null-trip entries compare equal.
        if (reis.trip == null || andereReis.trip == null) {
            return Boolean.compare(reis.trip != null, andereReis.trip != null);
        }
        return reis.getTrip().getFirstLeg().getOrigin().getDateTime()
                .compareTo(andereReis.getTrip().getFirstLeg().getOrigin().getDateTime());
    };
    /**
     * Holds cached trip data keyed by MijnReis.getCacheKey; the entry is invalidated when its row
     * is deleted.
     */
    private final CacheDisk cacheDisk = new CacheDisk();

    public OpgeslagenReizenServiceImpl() {
        opgeslagenReizenAdapter = new OpgeslagenReizenSqliteAdapter(ReisplannerApplication.getAppContext());
    }

    public OpgeslagenReizenServiceImpl(final Context context) {
        opgeslagenReizenAdapter = new OpgeslagenReizenSqliteAdapter(context);
    }

    @Override
    public Optional<Long> contains(final Trip trip) {
        final List<MijnReis> mijnReisInformatieList = getMijnReizen();
        if (mijnReisInformatieList != null) {
            for (final MijnReis mijnReisInformatie : mijnReisInformatieList) {
                if (mijnReisInformatie.isSame(trip)) {
                    return Optional.of(mijnReisInformatie.id);
                }
            }
        }
        return Optional.absent();
    }

    /**
     * Deletes the row, drops its cache entry and refreshes the badge count; a failure stops the
     * remaining steps and is only logged, but the adapter is still closed and the refresh event
     * still posted.
     */
    private void deleteReisFromDatabase(final long id) {
        opgeslagenReizenAdapter.open();
        try {
            opgeslagenReizenAdapter.verwijderMijnReis(id);
            cacheDisk.invalidate(MijnReis.getCacheKey(id));
            updateOpgeslagenReizenCount();
            Log.d(TAG, "Succes deleting reis from database");
        } catch (final Exception e) {
            Log.e("MijnReizenService", "Kan mijnReisInformatie met id: " + id + " niet verwijderen");
        }
        opgeslagenReizenAdapter.close();
        EventBus.getDefault().post(new RefreshOpgeslagenReizenRequiredEvent());
    }

    @Override
    public void deleteWekker(final long mijnReisId) {
        try {
            opgeslagenReizenAdapter.open();
            opgeslagenReizenAdapter.deleteWekker(mijnReisId);
        } finally {
            opgeslagenReizenAdapter.close();
        }
    }

    @Override
    public List<MijnReis> getGecorrigeerdeMijnReizen(final DateTime now, final boolean toonHerhalingen) {
        final List<MijnReis> mijnReisInformatieList = getMijnReizen();

        updateTripsForNextRepeatDay(mijnReisInformatieList, now, toonHerhalingen);

        // Sorteer de mijnreizen
        Collections.sort(mijnReisInformatieList, mijnReisInformatieComparator);

        opschonenEenmaligeMeldingen();

        // An update starts when the stored version lags the level the feature flag requires, or
        // when some trip lacks an itinerary id; each check also requires that no update is
        // running.
        if (migrateSectionMonitoringEnabledAndNotMigrated()
                || migrateSectionMonitoringNotEnabledAndTripsNotMigrated()
                || itinerariesWithoutId(mijnReisInformatieList)) {
            opgeslagenReizenUpdater.updateSectionMonitoring(ReisplannerApplication.getAppContext(), mijnReisInformatieList);
        }

        return mijnReisInformatieList;
    }

    /**
     * A null or empty list never triggers an update.
     */
    private boolean itinerariesWithoutId(List<MijnReis> mijnReisInformatieList) {
        return mijnReisInformatieList != null && !mijnReisInformatieList.isEmpty() && opgeslagenReizenUpdater.itinerariesWithoutId(mijnReisInformatieList) && !opgeslagenReizenUpdater.updateStarted();
    }

    private boolean migrateSectionMonitoringNotEnabledAndTripsNotMigrated() {
        // With the migration flag off, reaching the TRIPS_UPDATED level is enough.
        return Preferences.sectionMonitoringVersion() < OpgeslagenReizenUpdater.Companion.getTRIPS_UPDATED()
                && !RuntimeBehavior.isFeatureEnabled(FeatureFlag.MIGRATE_SECTION_MONITORING) && !opgeslagenReizenUpdater.updateStarted();
    }

    private boolean migrateSectionMonitoringEnabledAndNotMigrated() {
        // With the migration flag on, the stored version must reach ALL_UPDATED.
        return Preferences.sectionMonitoringVersion() < OpgeslagenReizenUpdater.Companion.getALL_UPDATED()
                && RuntimeBehavior.isFeatureEnabled(FeatureFlag.MIGRATE_SECTION_MONITORING) && !opgeslagenReizenUpdater.updateStarted();
    }

    /**
     * Used as the doOnTerminate action of the server delete in verwijderMijnReis.
     */
    private void onItineraryDeleted(long id) {
        deleteReisFromDatabase(id);
    }

    @Override
    public MijnReis getMijnReis(final Long id) {
        opgeslagenReizenAdapter.open();
        MijnReis mijnReisInformatie = null;
        try {
            mijnReisInformatie = opgeslagenReizenAdapter.getMijnReis(id);
        } catch (final Exception e) {
            Log.e("MijnReizenService", "Probleem bij het ophalen van het opgeslagen reisadvies", e);
        }
        opgeslagenReizenAdapter.close();
        return mijnReisInformatie;
    }

    @Override
    public MijnReis getMijnReisByItineraryId(@NonNull String itineraryId) {
        List<MijnReis> mijnReizen = getMijnReizen();
        for (MijnReis mijnReis : mijnReizen) {
            if (itineraryId.equals(mijnReis.itenaryId)) return mijnReis;
        }

        return null;
    }

    @Override
    public List<MijnReis> getMijnReizen() {
        try {
            opgeslagenReizenAdapter.open();
            return opgeslagenReizenAdapter.getMijnReizen();
        } finally {
            opgeslagenReizenAdapter.close();
        }
    }

    @Override
    public List<MijnReis> getMijnReizenVoorCalender() {
        final DateTime now = DateTime.now(Constants.DEFAULT_TIMEZONE);
        final List<MijnReis> mijnReisInformatieList = getGecorrigeerdeMijnReizen(now, true);

        if (mijnReisInformatieList != null) {
            Collections.sort(mijnReisInformatieList, mijnReisInformatieComparator);
        }

        return mijnReisInformatieList == null ? Lists.<MijnReis>newArrayList() : mijnReisInformatieList;
    }

    @Override
    public boolean isNotMaximumMijnReizenReached() {
        // Counts trips after rollover and cleanup, so calling it also deletes expired one-time
        // trips: 29 saved trips allow another, 30 do not.
        return getMijnReizenVoorCalender().size() < 30;
    }

    @Override
    public void opschonenEenmaligeMeldingen() {
        Log.d(TAG, "opschonenEenmaligeMeldingen");
        try {
            final List<MijnReis> mijnReisInformatieList = getMijnReizen(true);
            // minus(0, 0, 0, 2, ...) subtracts two hours: at 14:00 the cutoff is 12:00, so a trip
            // arriving at 11:59 is removed and one arriving at 12:30 is kept.
            final DateTime now = DateTime.now(Constants.DEFAULT_TIMEZONE).minus(0, 0, 0, 2, 0, 0, 0, DateTime.DayOverflow.Spillover);

            if (mijnReisInformatieList != null) {
                for (final MijnReis mijnReisInformatie : mijnReisInformatieList) {
                    if (mijnReisInformatie.trip == null) {
                        verwijderMijnReis(mijnReisInformatie);
                        continue;
                    }
                    if (now.gt(mijnReisInformatie.getTrip().getLastLeg().getDestination().getDateTime())) {
                        verwijderMijnReis(mijnReisInformatie);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "An error occurrec during opschonenEenmaligeMeldingen.", e);
        }
    }

    @Override
    public Long saveOrUpdate(final MijnReis mijnReisInformatie) {
        Long id = null;
        try {
            opgeslagenReizenAdapter.open();
            id = opgeslagenReizenAdapter.saveOrUpdate(mijnReisInformatie);
            opgeslagenReizenAdapter.close();
            updateOpgeslagenReizenCount();
        } catch (IOException e) {
            Log.e("MijnReizenService", "informatie kan niet worden opgeslagen", e);
        }

        return id;
    }

    @Override
    public boolean shouldShowNotification(final String uuid) {
        final List<MijnReis> mijnReisInformatieList = getMijnReizen();
        for (final MijnReis opgeslagenReis : mijnReisInformatieList) {
            if (uuid != null && uuid.equals(opgeslagenReis.itenaryId)
                    && opgeslagenReis.notificationsEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads all trips to count them, opening and closing the adapter itself.
     */
    private void updateOpgeslagenReizenCount() {
        BadgeModel.getInstance().updateOpgeslagenReizenCount(getMijnReizen().size());
    }

    @Override
    public void updateTripsForNextRepeatDay(final List<MijnReis> mijnReisInformatieList, final DateTime now, boolean tripIsOpgeslagen) {

        if (mijnReisInformatieList == null) {
            return;
        }

        for (final MijnReis mijnReisInformatie : mijnReisInformatieList) {
            OpgeslagenReisHerhaalDagen.updateTripForNextRepeatDay(mijnReisInformatie, now, tripIsOpgeslagen);
        }
    }

    @Override
    public void verwijderMijnReis(final MijnReis mijnReis) {
        // Unboxes the id, so a trip with a null id throws here. On the server path this count
        // refresh runs before the row is gone; deleteReisFromDatabase refreshes it again
        // afterwards.
        verwijderMijnReis(mijnReis.id.longValue());
        updateOpgeslagenReizenCount();
    }

    @Override
    public void verwijderMijnReizen() {
        opgeslagenReizenAdapter.open();
        for (MijnReis mijnReisInformatie : getMijnReizen()) {
            verwijderMijnReis(mijnReisInformatie);
        }
        opgeslagenReizenAdapter.close();
    }

    /**
     * Local removal happens via the server call's completion; without a user or backend id only
     * the local trip is deleted, and when the trip lookup fails nothing is deleted.
     */
    private void verwijderMijnReis(final long id) {
        try {
            MijnReis reis = getMijnReis(id);
            // Reads through getMijnReis, which opens and closes the adapter itself.
            Log.d(TAG, "Verwijder itenary van de server. ItenaryId is " + reis.itenaryId);
            Optional<AppUser> user = UserPreferences.getUser();
            if (user.isPresent()) {
                Optional<String> backendId = user.get().getBackendId();
                if (backendId.isPresent()) {
                    // doOnTerminate fires on both success and error, so the local row is removed
                    // even when the server delete fails.
                    compositeSubscription.add(
                            itenaryRepository.deleteItenary(backendId.get(), reis.itenaryId)
                                    .doOnTerminate(() -> onItineraryDeleted(id))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            o -> Log.d(TAG, "Succes deleting itenary from server"),
                                            error -> Log.d(TAG, "Error deleting itenary from server"))
                    );

                } else {
                    deleteReisFromDatabase(id);
                }
            } else {
                deleteReisFromDatabase(id);
            }
        } catch (Exception e) {
            Log.d(TAG, "Error getting reis. Id " + id);
        }
    }

    @Override
    public List<MijnReis> getMijnReizen(final boolean zonderHerhalingen) {
        List<MijnReis> mijnReisInformatieList = getMijnReizen();
        final List<MijnReis> herhalingen = new ArrayList<>();
        if (mijnReisInformatieList != null) {
            for (final MijnReis opgeslagenReis : mijnReisInformatieList) {
                if (zonderHerhalingen != opgeslagenReis.herhaalDagen.heeftHerhalingen()) {
                    herhalingen.add(opgeslagenReis);
                }
            }
        }
        return herhalingen;
    }
}
