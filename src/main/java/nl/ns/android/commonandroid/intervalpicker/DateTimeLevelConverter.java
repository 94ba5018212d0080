/*
 * Turns the time between two points into a level of half the whole minutes: 90 minutes gives 90 /
 * 7.2 * 3.6 = 45. A null time gives 0.
 */
package nl.ns.android.commonandroid.intervalpicker;

import hirondelle.date4j.DateTime;

public final class DateTimeLevelConverter {
	public static final float LEVEL_UNIT = 7.2f;

	public float toLevel(DateTime startTime, DateTime endTime) {
		if (startTime == null || endTime == null) {
			return 0;
		}

		long elapsed = startTime.numSecondsFrom(endTime);
		return ((elapsed / 60) / LEVEL_UNIT) * 3.6F;
	}

}
