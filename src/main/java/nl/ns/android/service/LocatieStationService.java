/*
 * Offers static queries over the station list from StationsProvider: filtering it by
 * StationCriteria, keeping the three stations nearest a location, and wrapping that work in RxJava
 * streams. Each query fetches the list again through getStations(), which takes its Context from
 * Koin. getStations(criteria) filters that list, getStationsNearby sorts and trims the filtered
 * copy, and the Rx methods defer both steps until subscription. The Service itself does no work: a
 * start only logs and then stops the service.
 */
package nl.ns.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ns.android.commonandroid.models.LocationExtensionsKt;
import nl.ns.android.commonandroid.models.Station;
import nl.ns.android.commonandroid.stations.StationsProvider;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * Service to get stations
 */
public class LocatieStationService extends Service {

    /**
     * Only logs; the intent is never read.
     */
    private void handleCommand(final Intent intent) {
        Timber.d("starting LocatieStaitonsService");

    }

    /**
     * Returning null means clients cannot bind to this service.
     */
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        handleCommand(intent);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        handleCommand(intent);
        // Nothing to keep running, so stop right away.
        stopSelf();
        return START_NOT_STICKY;
    }

    /**
     * Takes the up to three nearest stations in distance order and emits the first one the user is
     * strictly within half the radius of, otherwise Optional.empty. For example, radius 400 gives
     * a 200 m limit, and exactly 200 m fails. Because of defer, the lookup runs on subscription on
     * the computation scheduler, and exceptions thrown while building the list become an error
     * signal.
     */
    public static Single<Optional<Station>> getStationClosestToUserLocation(final Location userLocation, final StationCriteria stationsCriteria) {
        return Single.defer(() -> {
                    try {
                        return Observable.fromIterable(getStationsNearby(userLocation, stationsCriteria))
                                .filter(station -> userLocation.distanceTo(LocationExtensionsKt.getLocation(station)) < station.getRadius() / 2.0)
                                .map(station -> Optional.of(station))
                                .defaultIfEmpty(Optional.empty())
                                .firstOrError();
                    } catch (final Exception e) {
                        return Single.error(e);
                    }
                }
        )
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Emits the same up to three nearest stations, nearest first; with the flag false every one
     * passes, otherwise only those with travel assistance, so it may emit none.
     */
    public static Observable<Station> getStationsNearby(final Location userLocation, final StationCriteria stationsCriteria, boolean requireHasTravelAssistance) {
        return Observable.defer(() -> {
                    try {
                        return Observable.fromIterable(getStationsNearby(userLocation, stationsCriteria))
                                .filter(station -> !requireHasTravelAssistance || station.getHasTravelAssistance());
                    } catch (final Exception e) {
                        return Observable.error(e);
                    }
                }
        )
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Get stations observable.
     *
     * @return Observable of stations.
     */
    public static Observable<Station> getStationsObservable() {
        // Each subscription loads the list again on the io scheduler, emits the stations one by
        // one, and delivers them on the main thread.
        return Observable.fromCallable(LocatieStationService::getStations)
                .flatMapIterable(v -> v)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Get stations matching the criteria.
     *
     * @param criteria Criteria to select only appropriate items.
     * @return List of stations.
     */
    public static List<Station> getStations(StationCriteria criteria) {
        // A station must pass both the alias check and the departure-time check; the result is a
        // new list in the provider's order.
        List<Station> stations = getStations();
        final List<Station> filteredStations = new ArrayList<>(stations.size());

        for (Station station : stations) {
            // ALIAS_NVT accepts every station, ALIAS_NIET only non-aliases, and ALIAS_WEL only
            // aliases; a null setting matches no branch, so nothing is kept.
            if ((criteria.getAliases() == StationCriteria.CriteriaAlias.ALIAS_NVT)
                    || (criteria.getAliases() == StationCriteria.CriteriaAlias.ALIAS_NIET && !station.isAlias()) // Aliassen negeren
                    || (criteria.getAliases() == StationCriteria.CriteriaAlias.ALIAS_WEL && station.isAlias())) { // Alleen aliassen tonen

                // AVT_NVT accepts every station; as written, AVT_NIET keeps stations whose
                // getHasDepartureTimes is true, and AVT_WEL keeps those where it is false.
                if ((criteria.getVertrektijden() == StationCriteria.CriteriaVertrektijden.AVT_NVT)
                        || (criteria.getVertrektijden() == StationCriteria.CriteriaVertrektijden.AVT_NIET && station.getHasDepartureTimes())
                        || (criteria.getVertrektijden() == StationCriteria.CriteriaVertrektijden.AVT_WEL && !station.getHasDepartureTimes())) {
                    filteredStations.add(station);
                }
            }
        }

        return filteredStations;
    }

    /**
     * Get stations from the StationsProvider.
     *
     * @return List of stations.
     */
    public static List<Station> getStations() {
        return StationsProvider.getStations(KoinJavaComponent.get(Context.class));
    }

    /**
     * Geef maximaal 3 stations in de omgeving van de opgegeven locatie.
     *
     * @param userLocation Location object to search stations near.
     * @return List of stations.
     */
    public static List<Station> getStationsNearby(final Location userLocation, StationCriteria stationsCriteria) {
        // getStations(criteria) returns a fresh list, so sorting it here leaves the provider's
        // list untouched.
        List<Station> stationsList = getStations(stationsCriteria);
        // Sorts in ascending distance from the user, nearest first.
        Collections.sort(stationsList, (s1, s2) -> {
            Location station1Location = LocationExtensionsKt.getLocation(s1);
            Location station2Location = LocationExtensionsKt.getLocation(s2);
            // Distances are truncated to whole metres, so stations within the same whole metre compare
            // as equal. For example, 12.7 m and 12.2 m give 0.
            return (int) station1Location.distanceTo(userLocation) - (int) station2Location.distanceTo(userLocation);
        });
        // The result is a view on the sorted list, capped at three entries: five matches give the
        // first three, two give both, and none gives an empty list.
        return stationsList.subList(0, stationsList.size() < 3 ? stationsList.size() : 3);
    }

    /**
     * @param stationString kan zowel de code als de naam zijn. case insensitive.
     */
    public Station getStation(final String stationString, final StationCriteria criteria) {
        List<Station> stations;

        // A loading error is logged and reported as null, the same value returned when nothing
        // matches.
        try {
            stations = getStations(criteria);
        } catch (final Exception e) {
            Timber.e(e, "Error retrieving the stations");
            return null;
        }

        for (final Station station : stations) {
            if (station.getCode().equalsIgnoreCase(stationString) || station.getName().equalsIgnoreCase(stationString)) {
                return station;
            }
        }
        return null;
    }
}
