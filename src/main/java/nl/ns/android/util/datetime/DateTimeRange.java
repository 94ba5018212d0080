/*
 * Holds an immutable pair of zoned instants and tests whether a moment falls between them, both
 * ends included. One factory derives both bounds from a single moment.
 */
package nl.ns.android.util.datetime;

import java.time.ZonedDateTime;

import nl.ns.android.util.DateTimeUtil;

public final class DateTimeRange {

    private final ZonedDateTime from;
    private final ZonedDateTime to;

    private DateTimeRange(ZonedDateTime from, ZonedDateTime to) {
        this.from = from;
        this.to = to;
    }

    /**
     * No ordering is enforced, and if to is before from, isBetween is false for every input.
     */
    public static DateTimeRange create(ZonedDateTime from, ZonedDateTime to) {
        return new DateTimeRange(from, to);
    }

    public static DateTimeRange createValidRitInfoRange(ZonedDateTime dateTime) {
        return DateTimeRange.create(
                DateTimeUtil.getRitInfoValidFromDateTime(dateTime),
                DateTimeUtil.getRitInfoValidToDateTime(dateTime)
        );
    }

    public ZonedDateTime getFrom() {
        return from;
    }

    public ZonedDateTime getTo() {
        return to;
    }

    /**
     * With from 10:00 and to 11:00, both 10:00 and 11:00 count as inside and 11:01 does not.
     * isEqual compares instants, so the zone offsets do not matter.
     */
    public boolean isBetween(ZonedDateTime dateTime) {
        return (dateTime.isAfter(from) || dateTime.isEqual(from))
                && (dateTime.isBefore(to) || dateTime.isEqual(to));
    }
}
