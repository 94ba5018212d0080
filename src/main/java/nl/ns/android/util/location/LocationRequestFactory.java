package nl.ns.android.util.location;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;

import nl.ns.component.common.legacy.ui.util.datetime.DurationInMillis;

/**
 * Builds location requests for the fused location provider.
 */
public final class LocationRequestFactory
{
	private LocationRequestFactory()
	{
	}

	/**
	 * Requests a single high-accuracy fix, at most one update, with updates no closer than one
	 * second apart.
	 */
	public static LocationRequest oneTimeHighAccuracy()
	{
		return new LocationRequest.Builder(DurationInMillis.ONE_SECOND) //
				.setPriority(Priority.PRIORITY_HIGH_ACCURACY) //
				.setMinUpdateIntervalMillis(DurationInMillis.ONE_SECOND) //
				.setMaxUpdates(1) //
				.build();
	}

	/**
	 * Requests high-accuracy updates every given number of seconds, delivered only once the device
	 * has moved at least the given distance in meters.
	 */
	public static LocationRequest continuousUpdatesHighAccuracy(int updateIntervalInSeconds, float minimalDisplacement)
	{
		return new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, updateIntervalInSeconds * DurationInMillis.ONE_SECOND) //
				.setMinUpdateDistanceMeters(minimalDisplacement) //
				.build();
	}
}
