/*
 * Builds one coordinate line for a journey. Stops become station codes, neighbouring codes are
 * paired, each pair is matched with an item from SpoorkaartProvider.INSTANCE.spoorkaart() to look
 * up a traject geometry, and all coordinates are joined in travel order. If a LatLng is given, the
 * line is cut at the point nearest to it.
 */
package nl.ns.android.commonandroid.map;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.commonandroid.spoorkaart.SpoorkaartProvider;
import nl.ns.android.service.backendapis.reisinfo.domain.journey.JourneyStop;
import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.functional.Tuple;

import rx.Observable;

public final class StopsToPolyLinesConverter {

	private StopsToPolyLinesConverter() {}

	/**
	 * Measures each point's distance to latLng with Location.distanceTo and takes the first point
	 * with the smallest distance. It returns the points before that point followed by latLng; if
	 * point 3 is nearest, the result is points 0 to 2, then latLng.
	 */
	private static List<LatLng> truncatePolyLine(final List<LatLng> polyLine, final LatLng latLng) {
		Location latLngCenter = new Location("static");
		latLngCenter.setLatitude(latLng.latitude);
		latLngCenter.setLongitude(latLng.longitude);
		double[] distanceArray = new double[polyLine.size()];
		for (int i = 0; i < polyLine.size(); ++i) {
			Location locationB = new Location("static");
			locationB.setLatitude(polyLine.get(i).latitude);
			locationB.setLongitude(polyLine.get(i).longitude);
			distanceArray[i] = latLngCenter.distanceTo(locationB);
		}
		double minDist = Double.MAX_VALUE;
		int nearest = 0;
		for (int i = 0; i < distanceArray.length; ++i) {
			if (distanceArray[i] < minDist) {
				minDist = distanceArray[i];
				nearest = i;
			}
		}
		List<LatLng> subList = polyLine.subList(0,  nearest);
		subList.add(latLng);
		return subList;
	}

	/**
	 * Get a list of coordinates in travel order from a list of stops
	 * Truncate the polyline at nearest position to the given LatLng
	 */
	public static Observable<List<LatLng>> getPolyLineForStops(final List<JourneyStop> stops, LatLng latLng) {
		// Returns an Observable that emits nothing, whereas the main path emits exactly one list,
		// possibly empty.
		if (stops == null || stops.isEmpty()) {
			return Observable.empty();
		}

		// Stops whose UIC code maps to no station are dropped, so the stops on either side of them
		// become paired directly.
		final Observable<String> stationCodes = Observable.from(stops)
				.map(s -> StationsUtil.getStationByUicCode(s.getStop().getUicCode()))
				.filter(Optional::isPresent).map(o -> o.get().getCode());

		// Codes A, B, C give the pairs (A, B) and (B, C). A single code gives no pairs.
		final Observable<StationPair> segments =
				stationCodes.zipWith(
						stationCodes.skip(1),
						(station1, station2) -> new StationPair(station1, station2));
		// zip pairs items by position and ends with the shorter source.
		return segments
				.zipWith(
						SpoorkaartProvider.INSTANCE.spoorkaart(),
						Tuple::new
				).map(tuple ->
				SpoorkaartProvider.INSTANCE.getTraject(
						tuple.getValue2(),
						tuple.getValue1().fromCode.toLowerCase(), tuple.getValue1().toCode.toLowerCase())
		).filter(f -> f != null)
				.map(f -> f.getGeometry().getCoordinates())
				.collect(ArrayList::new, ArrayList::addAll)
				.map(latLngList -> latLng != null ? StopsToPolyLinesConverter.truncatePolyLine(latLngList, latLng) : latLngList);

	}

	private static class StationPair {
		private final String fromCode, toCode;

		private StationPair(String fromCode, String toCode) {
			this.fromCode = fromCode;
			this.toCode = toCode;
		}
	}
}
