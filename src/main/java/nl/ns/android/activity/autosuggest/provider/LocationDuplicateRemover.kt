/*
 * Removes duplicate auto-complete locations by reducing each one to a text key and keeping the
 * first location per key, in list order. A station uses its code as the key. A POI uses its full
 * name when local, or the text before the first comma when remote. A stop uses its name plus city,
 * street and stop type. Anything else uses its name plus a type detail. Addresses are split at the
 * first comma into street and city, and getName and getDetails both reuse that split.
 */
package nl.ns.android.activity.autosuggest.provider

import nl.ns.component.common.legacy.ui.location.TypeResources
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.data.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.Origin
import nl.ns.lib.places.model.PlaceType

object LocationDuplicateRemover {

    private const val SEPARATOR = ","

    @JvmStatic
    fun List<AutoCompleteLocation>.distinctLocations(): List<AutoCompleteLocation> {
        val uniqueDescriptions = HashSet<String>()
        val uniqueLocations = ArrayList<AutoCompleteLocation>()
        for (location in this) {
            // HashSet.add returns false for a key already seen, which is what skips later
            // duplicates.
            if (uniqueDescriptions.add(format(location))) {
                uniqueLocations.add(location)
            }
        }
        return uniqueLocations
    }

    private fun format(autoCompleteLocation: AutoCompleteLocation): String {
        val location = autoCompleteLocation
        return when {
            // This is checked before any type branch, so a station object is keyed by its code
            // whatever its type says.
            location is StationAutoCompleteLocation -> location.station.code.value
            location.type == PlaceType.POI -> {
                if (autoCompleteLocation.origin == Origin.LOCAL) {
                    autoCompleteLocation.name
                } else {
                    // For example, a remote "Museum, Amsterdam" becomes "Museum", which then
                    // collides with a local POI named "Museum".
                    getRemotePoiName(autoCompleteLocation)
                }
            }

            location.type == PlaceType.STOP -> {
                with(autoCompleteLocation) {
                    // Parts are joined without separators, and a null field is appended as the
                    // text null.
                    getName(this) + city + street + stopType
                }
            }

            else -> getName(autoCompleteLocation) + getDetails(autoCompleteLocation)
        }
    }

    /**
     * For an address this is the city half of the split; for other types it is the toString of a
     * type-specific value, and a null result is appended as null by the caller.
     */
    private fun getDetails(location: AutoCompleteLocation): String? {
        return when (location.type) {
            PlaceType.ADDRESS -> splitAddress(location).second
            PlaceType.STATION -> TypeResources.fromType(location.type).textResource
            PlaceType.OV_FIETS -> TypeResources.fromType(location.type).textResource
            PlaceType.GREENWHEELS -> TypeResources.fromType(location.type).textResource
            PlaceType.STATIONS_TAXI -> TypeResources.fromType(location.type).textResource
            PlaceType.Q_PARK -> TypeResources.fromType(location.type).textResource
            PlaceType.POI -> TypeResources.fromType(location.type).textResource
            else -> R.string.station_ns
        }?.toString()
    }

    private fun getName(autoCompleteLocation: AutoCompleteLocation): String {
        return when (autoCompleteLocation.type) {
            PlaceType.ADDRESS -> splitAddress(autoCompleteLocation).first
            PlaceType.STATION -> autoCompleteLocation.name
            PlaceType.OV_FIETS -> autoCompleteLocation.name
            PlaceType.GREENWHEELS -> autoCompleteLocation.name
            PlaceType.STATIONS_TAXI -> autoCompleteLocation.name
            PlaceType.Q_PARK -> autoCompleteLocation.name
            PlaceType.POI -> autoCompleteLocation.name
            else -> autoCompleteLocation.name
        }
    }

    private fun getRemotePoiName(autoCompleteLocation: AutoCompleteLocation): String {
        // Only the first comma counts, so any later commas stay in the dropped tail.
        val separatorIndex = autoCompleteLocation.name.indexOf(SEPARATOR)
        var poiName = autoCompleteLocation.name
        if (separatorIndex != -1) {
            poiName = autoCompleteLocation.name.substring(0, separatorIndex)
        }
        return poiName
    }

    /**
     * For example, "Main Street 1, Utrecht" gives ("Main Street 1", "Utrecht"), "Main Street 1"
     * gives the whole name and "", and "Street," gives ("Street", "") because substring at the end
     * is empty.
     */
    private fun splitAddress(autoCompleteLocation: AutoCompleteLocation): Pair<String, String> {
        val address = autoCompleteLocation.name
        val separatorIndex = address.indexOf(SEPARATOR)
        //Empty if there is no separator
        var city = ""
        return if (separatorIndex != -1) {
            val street = address.substring(0, separatorIndex).trim()
            val remainingAddress = separatorIndex + 1
            if (remainingAddress <= address.length) {
                city = address.substring(remainingAddress, address.length).trim()
            }
            Pair(street, city)
        } else {
            Pair(autoCompleteLocation.name, city)
        }
    }
}
