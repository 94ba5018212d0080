/*
 * Collects weekly entries in a HashSet. Because Entry equality uses only the day, a later add for
 * a day that is already present is ignored. Two schedules are equal when they hold the same days.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.backend;

import java.util.Objects;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Schedule {

    private final Set<Entry> entries = new HashSet<>();

    public void add(Entry entry) {
        this.entries.add(entry);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o instanceof Schedule) {
            Schedule schedule = (Schedule) o;
            return Objects.equals(entries, schedule.entries);
        }
        return false;
    }

    /**
     * The returned view reflects later add calls, but it throws UnsupportedOperationException if
     * changed.
     */
    public Set<Entry> getEntries() {
        return Collections.unmodifiableSet(entries);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(entries);
    }
}
