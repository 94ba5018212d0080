/*
 * Looks up a station by code through the Rx use case resolved from Koin. It blocks the calling
 * thread until a result arrives, then maps that result to the legacy Station type.
 */
package nl.ns.component.legacy.commonandroid.stations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.ns.component.legacy.commonandroid.stations.mapper.LocationMapperKt;
import nl.ns.component.legacy.commonandroid.stations.models.Station;
import nl.ns.lib.locations.stations.GetStationByCodeRx;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public final class StationsProvider {

  @Nullable
  public static Station getStationByCode(@NonNull final String code) {
    final GetStationByCodeRx getStationByCodeRx = KoinJavaComponent.get(GetStationByCodeRx.class);
    try {
      @Nullable final nl.ns.lib.locations.Station station = getStationByCodeRx.invoke(code).blockingGet();
      if (station != null) {
        return (Station) LocationMapperKt.asLegacyLocation(station);
      }
    } catch (RuntimeException e) {
      Timber.w(e.getCause(), "Error getting station by code");
    }

    return null;
  }
}
