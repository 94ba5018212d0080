/*
 * Keeps one shared in-memory list of stations, backed by a disk cache entry under "stations" that
 * expires after a week. clearAndPopulate replaces the list and writes it to disk, getStations and
 * getInstance(Context) reload it from disk when memory is empty, and lookups by code or name
 * search only the in-memory list.
 */
package nl.ns.commonandroid.stations.v2;

import android.content.Context;

import java.util.List;

import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.cache.Cache;
import nl.ns.commonandroid.util.cache.CacheElement;
import nl.ns.commonandroid.util.functional.FArrayList;

/**
 * Cache voor alle Stations van NS.
 */
public final class StationsCache {

	private final static String STATIONS = "stations";
	private static final StationsCache SINGLETON = new StationsCache();
	private final Cache diskCache = Cache.getDiskCache();
	private final FArrayList<Station> stations = new FArrayList<Station>();

	private StationsCache() {
	}

	public static StationsCache getInstance() {
		return SINGLETON;
	}

	public void clearAndPopulate(List<Station> stationList, Context context) {
		// An empty list is ignored, so the existing stations and disk entry stay as they are.
		if (!stationList.isEmpty()) {
			stations.clear();
			stations.addAll(stationList);
			// Bewaard voor een week (in seconden).
			CacheElement updatedStationCache = new CacheElement(STATIONS, stationList, 604800);
			diskCache.put(context, updatedStationCache);
		}
	}

	/**
	 * Gets a Station by Code or Naam
	 *
	 * @param codeOrNaam
	 * @return Station
	 */
    public Optional<Station> getStationByCodeOrNaam(String codeOrNaam) {

		// Only the in-memory list is searched, so this finds nothing until the list has been
		// populated or loaded from disk.
		if (codeOrNaam == null) {
			return Optional.absent();
		}

		final String lowerCodeOrNaam = codeOrNaam.toLowerCase();

		return stations.find(new FArrayList.PredicateFunction<Station>() {

			@Override
			public boolean matches(Station station) {
				if (lowerCodeOrNaam.equalsIgnoreCase(station.getCode())) {
					return true;
				}
				if (station.matchesNameOrSynonym(lowerCodeOrNaam)) {
					return true;
				}
				return false;
			}

		});
	}

	public FArrayList<Station> getStations(Context context) {
		// Returns the shared internal list itself, so changes a caller makes to it change the
		// cache.
		if (!stations.isEmpty()) {
			return stations;
		}
		CacheElement cachedStations = diskCache.get(context, STATIONS);
		// When the disk entry is missing or expired, a new empty list is returned and nothing is
		// stored in memory.
		if(cachedStations != null && !cachedStations.isExpired()) {
			stations.addAll((List<Station>) cachedStations.getValue());
			return stations;
		}
		return new FArrayList<Station>();
	}
	/**
	 * Returns the cache, loading the stations from the disk cache if none are in memory yet.
	 *
	 * @return
	 */
	public static StationsCache getInstance(Context context) {
		StationsCache cache = SINGLETON;
		if (cache.stations.isEmpty()) {
			cache.getStations(context);
		}
		return cache;
	}

}
