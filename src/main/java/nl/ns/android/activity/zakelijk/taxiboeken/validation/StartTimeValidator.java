/*
 * Checks a requested taxi start time against the current time. A null time gives only the required
 * error. Otherwise the checks are independent and can add several errors: past, more than 42 days
 * ahead, and too early. Too early means under 30 minutes ahead during day hours, or under 24 hours
 * ahead at night.
 */
package nl.ns.android.activity.zakelijk.taxiboeken.validation;

import hirondelle.date4j.DateTime;

import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import nl.ns.commonandroid.validation.ValidationError;
import nl.ns.commonandroid.validation.ValidationResult;
import nl.ns.commonandroid.validation.Validator;
import nl.ns.component.common.legacy.ui.R;

public class StartTimeValidator implements Validator<DateTime> {

	private static final int MAX_DAYS_IN_THE_FUTURE = 42;
	private static final int MIN_MINUTES_DAYS_IN_THE_FUTURE = 30;
	private static final int MIN_HOUR_NIGHT_IN_THE_FUTURE = 24;

	/**
	 * Day hours are 7 through 23 plus 0 and 1, so only starts from 02:00 to 06:59 count as night.
	 */
	private static final Set<Integer> DAY_TIME_HOURS = initDayTimeHours();

	private static Set<Integer> initDayTimeHours() {
		final Set<Integer> dayTimeHours = new HashSet<>();
		for (int i = 7; i <= 23; i++) {
			dayTimeHours.add(i);
		}
		dayTimeHours.add(0);
		dayTimeHours.add(1);
		return dayTimeHours;
	}

	private boolean isDayTime(DateTime dateTime) {
		return DAY_TIME_HOURS.contains(dateTime.getHour());
	}

	/**
	 * Overridable so tests can fix the clock; it is called anew for each check.
	 */
	protected DateTime now() {
		return DateTime.now(TimeZone.getDefault());
	}

	@Override
	public ValidationResult validate(DateTime startTime) {
		final ValidationResult result = new ValidationResult();

		if (startTime == null) {
			result.addError(ValidationError.forResourceId(R.string.zakelijk_taxi_time_required));
			return result;
		}

		// A past time also fails the too-early check below, so it yields two errors.
		if (startTime.lt(now())) {
			result.addError(ValidationError.forResourceId(R.string.zakelijk_taxi_time_past));
		}

		// Shifting the start back 42 days and comparing with now flags anything later than six
		// weeks ahead.
		if (startTime.minusDays(MAX_DAYS_IN_THE_FUTURE).gt(now())) {
			result.addError(ValidationError.forResourceId(R.string.zakelijk_taxi_time_future));
		}

		if (isDayTime(startTime)) {
			// Example: now 10:00 and start 10:20 gives 09:50, which is before now, so the
			// too-early error is added. A 10:30 start passes.
			if (startTime.minus(0, 0, 0, 0, MIN_MINUTES_DAYS_IN_THE_FUTURE, 0, 0, DateTime.DayOverflow.Spillover).lt(now())) {
				result.addError(ValidationError.forResourceId(R.string.zakelijk_taxi_time_too_early));
			}
		} else {
			// Example: a 03:00 start booked at 05:00 the day before gives 03:00 two days earlier,
			// which is before now, so it fails. Night rides need a full day's notice.
			if (startTime.minus(0, 0, 0, MIN_HOUR_NIGHT_IN_THE_FUTURE, 0, 0, 0, DateTime.DayOverflow.Spillover).lt(now())) {
				result.addError(ValidationError.forResourceId(R.string.zakelijk_taxi_time_too_early_night));
			}
		}
		return result;
	}
}
