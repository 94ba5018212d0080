/*
 * Sorts autocomplete locations by ascending score, then by name in case-sensitive String order.
 * For example, score 3 comes before 5, and at equal scores "Amsterdam" comes before "amsterdam".
 */
package nl.ns.android.domein.autocomplete;

import java.util.Comparator;

import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation;

public class AutoCompleteLocationComparator implements Comparator<AutoCompleteLocation> {
    @Override
    public int compare(AutoCompleteLocation lhs, AutoCompleteLocation rhs) {
        // first sort on score, then on name
        int result = Integer.compare(lhs.getScore(), rhs.getScore());
        if (result == 0) {
            result = lhs.getName().compareTo(rhs.getName());
        }
        return result;
    }
}
