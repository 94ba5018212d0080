/*
 * Wraps a date4j DateTime as a serializable value whose equality and hash code follow that
 * DateTime.
 */
package nl.ns.android.mobiletickets.domain;

import hirondelle.date4j.DateTime;

import java.util.Objects;

import java.io.Serializable;

public final class TravelDate implements Serializable {
    private static final long serialVersionUID = -7846929213757120379L;
    private final DateTime dateTime;

    public TravelDate(final DateTime dateTime) {
        super();
        this.dateTime = dateTime;
    }

    @Override
    public boolean equals(final Object that) {
        if (this == that) {
            return true;
        }

        if (that instanceof TravelDate) {
            TravelDate otherKey = (TravelDate) that;
            // Objects.equals also makes two instances holding a null date equal, matching
            // hashCode, which gives 0 for null.
            return Objects.equals(this.dateTime, otherKey.dateTime);
        }

        return false;
    }

    public DateTime getDateTime() {
        return this.dateTime;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.dateTime);
    }
}
