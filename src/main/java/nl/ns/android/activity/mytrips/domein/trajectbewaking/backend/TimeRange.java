/*
 * An immutable pair of time strings. Nothing here parses or checks them, so either value may be
 * null or in any format.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.backend;

/**
 * The from and to times of a schedule entry, as the text the backend exchanges.
 */
public final class TimeRange {

    private final String from;
    private final String to;

    public TimeRange(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
