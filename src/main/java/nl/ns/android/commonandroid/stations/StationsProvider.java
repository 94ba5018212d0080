/*
 * Looks up stations through injected Rx use cases and converts each result into the legacy Station
 * model with LegacyLocationMapper. Every lookup resolves its dependencies from Koin on each call.
 * Each lookup then blocks the calling thread with blockingGet until the source delivers, so these
 * methods must only run where blocking is allowed.
 */
package nl.ns.android.commonandroid.stations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.stream.Collectors;

import java.util.List;

import nl.ns.android.commonandroid.models.Station;
import nl.ns.android.mivatec.mapper.LegacyLocationMapper;
import nl.ns.lib.locations.stations.GetStationByCodeRx;
import nl.ns.lib.locations.stations.GetStationByNameRx;
import nl.ns.lib.locations.stations.GetStationsRx;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public final class StationsProvider {

    public static Station convertStation(LegacyLocationMapper legacyLocationMapper, nl.ns.lib.locations.Station entity) {
        return mapToStation(legacyLocationMapper, entity);
    }

    private static Station mapToStation(LegacyLocationMapper lelegacyLocationMapper, nl.ns.lib.locations.Station entity) {
        return lelegacyLocationMapper.map(entity);
    }

    @Nullable
    public static Station getStation(@NonNull String query) {
        GetStationByNameRx getStationByName = KoinJavaComponent.get(GetStationByNameRx.class);
        LegacyLocationMapper legacyLocationMapper = KoinJavaComponent.get(LegacyLocationMapper.class);

        try {
            // Blocks until the name lookup completes; a null result and a RuntimeException thrown
            // by the lookup both end in null for the caller.
            nl.ns.lib.locations.Station station = getStationByName.invoke(query).blockingGet();

            return station != null ? legacyLocationMapper.map(station) : null;
        } catch (RuntimeException exception) {
            // Logs the exception's cause rather than the exception itself, then falls back to
            // null.
            Timber.w(exception.getCause(), "Error getting station by name");
            return null;
        }
    }

    @Nullable
    public static Station getStationByCode(@NonNull String code) {
        GetStationByCodeRx getStationByCode = KoinJavaComponent.get(GetStationByCodeRx.class);
        LegacyLocationMapper legacyLocationMapper = KoinJavaComponent.get(LegacyLocationMapper.class);

        try {
            nl.ns.lib.locations.Station station = getStationByCode.invoke(code).blockingGet();
            return station != null ? legacyLocationMapper.map(station) : null;
        } catch (RuntimeException exception) {
            Timber.w(exception.getCause(), "Error getting station by code");
            return null;
        }
    }

    @Nullable
    public static Station getStationByCode(@NonNull Context context, @NonNull String code) {
        // The context is ignored; this overload only delegates to the code lookup.
        return getStationByCode(code);
    }

    @NonNull
    public static List<Station> getStations() {
        GetStationsRx getStations = KoinJavaComponent.get(GetStationsRx.class);
        LegacyLocationMapper legacyLocationMapper = KoinJavaComponent.get(LegacyLocationMapper.class);

        // Unlike the single-station lookups there is no catch here, so a failure propagates to the
        // caller; the mapped list keeps the source order.
        List<nl.ns.lib.locations.Station> stations = getStations.invoke().blockingGet();

        return stations.stream()
                .map(station -> convertStation(legacyLocationMapper, station))
                .collect(Collectors.toList());
    }
}
