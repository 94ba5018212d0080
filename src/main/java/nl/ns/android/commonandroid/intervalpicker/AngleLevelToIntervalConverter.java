/*
 * Turns a position on a 12-hour dial (angle in degrees) and an arc length (level) into an
 * Interval. The angle sets the start time and the level sets the duration added to it, with
 * minutes rounded to a multiple of minuteStep.
 */
package nl.ns.android.commonandroid.intervalpicker;

import hirondelle.date4j.DateTime;

public final class AngleLevelToIntervalConverter {
	public static final int ANGLE_CORRECTION = 90;
	private final int minuteStep;

	public AngleLevelToIntervalConverter(int minuteStep) {
		this.minuteStep = minuteStep;
	}

	private int getHourOffset(DateTime endTime, int hour) {
		return (endTime.getHour() + hour) % 24;
	}

	private int identity(int x) {
		return x;
	}

	private int getMinuteFromLevel(float startMinutes) {
		// Takes the part of the hour value after the decimal point as minutes and rounds it to a
		// multiple of minuteStep. With step 5, 3.5 gives 30 and 3.99 gives 60.
		return minuteStep * Math.round((startMinutes * 60) % 60 / minuteStep);
	}

	private int getHourFromAngle(int hour, boolean isDaytime) {
		return (isDaytime ? hour + 12 : hour) % 24;
	}

	public DateTime calculateEndTime(final DateTime start, int hour, int additionalHour) {
		// additionalHour holds minutes, so 60 or more adds one hour to the end time.
		final int additionalFullHours = (start.getMinute() + additionalHour) >= 60 ? 1
				: 0;
		return DateTime.forTimeOnly(getHourOffset(start, hour + additionalFullHours),
				(start.getMinute() + additionalHour) % 60, 0, 0);
	}

	public Interval fromAngleAndLevel(float angle, float level, boolean isDaytime) {
		// Adds 90 degrees, then divides by 30 degrees per hour, so angle 0 gives 3.0, which is
		// hour 3, or 15 in daytime.
		float correctAngle = (angle + ANGLE_CORRECTION) / 30;
		float correctLevel = level / 30;
		final Integer startHour = getHourFromAngle((int) correctAngle, isDaytime);
		final Integer startMinute = getMinuteFromLevel(correctAngle);
		// startMinute can round up to 60, so it carries into the hour here.
		DateTime start = DateTime.forTimeOnly((startHour + startMinute / 60) % 24, startMinute % 60, 0, 0);
		return new Interval(start, calculateEndTime(start,
				identity((int) correctLevel), getMinuteFromLevel(correctLevel)));
	}

}
