/*
 * Maps a time to the hour-hand angle on a 12-hour dial, so 3:30 gives 105; null gives 0.
 */
package nl.ns.android.commonandroid.intervalpicker;

import hirondelle.date4j.DateTime;

public final class DateTimeAngleConverter {

	public int toAngle(DateTime time) {
		if (time == null) {
			return 0;
		}
		return (((time.getHour() % 12) * 60 + time.getMinute()) / 2);
	}
}
