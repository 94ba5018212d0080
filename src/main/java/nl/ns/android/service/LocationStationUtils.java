/*
 * Finds the three stations nearest to a location by sorting the station list by straight-line
 * distance. A reactive variant emits them on the computation scheduler and can keep only stations
 * with travel assistance.
 */
package nl.ns.android.service;

import android.content.Context;
import android.location.Location;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import nl.ns.android.commonandroid.models.LocationExtensionsKt;
import nl.ns.android.commonandroid.models.Station;
import nl.ns.android.commonandroid.stations.StationsProvider;

import org.koin.java.KoinJavaComponent;

public final class LocationStationUtils
{

	private LocationStationUtils()
	{
	}

	private static List<Station> getStations()
	{
		return StationsProvider.getStations();
	}

	public static Observable<Station> getStationsNearby(final Location location, final boolean onlyTravelAssistedStations)
	{
		// Deferred so that the sort runs at subscription time on the computation scheduler, and a
		// thrown exception becomes an error event. The filter runs after the nearest three are
		// picked, so fewer than three can be emitted.
		return Observable.defer(() -> {
			try
			{
				return Observable.fromIterable(getStationsNearby(location)) //
						.filter(station -> !onlyTravelAssistedStations || station.getHasTravelAssistance());
			}
			catch(Exception exception)
			{
				return Observable.error(exception);
			}
		}).subscribeOn(Schedulers.computation());
	}

	public static List<Station> getStationsNearby(final Location location)
	{
		final List<Station> orderedStationList = getStations();

		// Closest stations first
		Collections.sort(orderedStationList, (station1, station2) -> {
			final Location loc1 = LocationExtensionsKt.getLocation(station1);
			final Location loc2 = LocationExtensionsKt.getLocation(station2);
			return Float.compare(loc1.distanceTo(location), loc2.distanceTo(location));
		});

		// The list is capped at three entries, and a shorter station list gives a shorter result.
		final int total = Math.min(orderedStationList.size(), 3);
		return orderedStationList.subList(0, total);
	}
}
