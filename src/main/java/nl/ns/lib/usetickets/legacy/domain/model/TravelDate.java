/*
 * Serializable value wrapper around a date4j DateTime; two TravelDates are equal when the wrapped
 * values are equal, with null matching null.
 */
package nl.ns.lib.usetickets.legacy.domain.model;

import hirondelle.date4j.DateTime;

import java.util.Objects;

import java.io.Serializable;

public final class TravelDate implements Serializable {
    private final DateTime dateTime;

    public TravelDate(final DateTime dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj instanceof TravelDate) {
            final TravelDate that = (TravelDate) obj;
            return Objects.equals(dateTime, that.dateTime);
        }
        return false;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    /**
     * The hash follows the same wrapped value, keeping equal dates consistent in hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(dateTime);
    }
}
