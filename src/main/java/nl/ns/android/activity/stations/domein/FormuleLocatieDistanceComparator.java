package nl.ns.android.activity.stations.domein;

import android.location.Location;

import androidx.annotation.NonNull;

import java.util.Comparator;

/**
 * Orders locations by straight-line distance to one user location, nearest first. Formule uses it
 * to pick its nearest location.
 */
public class FormuleLocatieDistanceComparator implements Comparator<Locatie> {
	private final Location userLocation;

	public FormuleLocatieDistanceComparator(Location userLocation) {
		this.userLocation = userLocation;
	}

	@Override
	public int compare(Locatie lhs, Locatie rhs) {
		final float distance = createStaticLocation(lhs).distanceTo(userLocation) -
			createStaticLocation(rhs).distanceTo(userLocation);


		// The difference in metres is truncated to int. For example, 120.4 minus 119.8 gives 0.6,
		// which becomes 0, so locations less than a metre apart compare as equal.
		return (int) distance;
	}

	@NonNull
	private Location createStaticLocation(Locatie lhs) {
		// A temporary Location built from the stored coordinates so distanceTo can be used. The
		// provider name is only a label.
		final Location staticLocation = new Location("static");
		staticLocation.setLatitude(lhs.getLat());
		staticLocation.setLongitude(lhs.getLng());
		return staticLocation;
	}
}
