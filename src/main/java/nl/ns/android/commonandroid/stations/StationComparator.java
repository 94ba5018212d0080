package nl.ns.android.commonandroid.stations;

import java.util.Comparator;

import nl.ns.android.commonandroid.models.Station;

/**
 * Helper class for comparing {@link Station} object based on name.
 */
public class StationComparator implements Comparator<Station> {

    /**
     * Ignores case only; stations with equal names compare as 0, and a null name throws.
     */
    @Override
    public int compare(Station lhs, Station rhs) {
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}
