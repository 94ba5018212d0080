/*
 * Orders locations alphabetically by their myLocationName, ignoring case under the default locale.
 */
package nl.ns.framework.storage.database.locations

import java.util.Comparator
import java.util.Locale

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

class MyLocationComparator : Comparator<AutoCompleteLocation?> {

    override fun compare(o1: AutoCompleteLocation?, o2: AutoCompleteLocation?): Int {
        // A null location or a null name counts as the empty string, so it sorts before any named
        // location.
        val n1 = o1?.myLocationName?.lowercase(Locale.getDefault()) ?: ""
        val n2 = o2?.myLocationName?.lowercase(Locale.getDefault()) ?: ""

        return n1.compareTo(n2)
    }
}
