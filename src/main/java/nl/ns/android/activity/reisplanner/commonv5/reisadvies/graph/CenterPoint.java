/*
 * A read-only point with a position and colour, an optional icon and time, and existence and
 * passed flags.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph;

import android.graphics.Point;

import hirondelle.date4j.DateTime;

import java.util.Optional;

public interface CenterPoint {
	boolean exists();
	int getColor();
	Optional<Integer> getIcon();
	Point getPoint();
	Optional<DateTime> getValue();
	boolean isPassed();

}
