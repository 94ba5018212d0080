/*
 * Holds a start and end time. Size is the whole minutes between them.
 */
package nl.ns.android.commonandroid.intervalpicker;

import hirondelle.date4j.DateTime;

public final class Interval {
	private final DateTime from;
	private final DateTime to;

	public Interval(DateTime from, DateTime to) {
		this.from = from;
		this.to = to;
	}

	public DateTime getFrom() {
		return from;
	}

	public int getSizeInMinutes() {
		// Integer division drops any leftover seconds.
		return (int) (from.numSecondsFrom(to) / 60);
	}

	public DateTime getTo() {
		return to;
	}

	public boolean isDayTime() {
		// Start hours 12 to 23 count as daytime.
		return from.getHour() >= 12;
	}

	@Override
	public String toString() {
		return "Interval{" +
				"from=" + from +
				", to=" + to +
				'}';
	}
}
