/*
 * Checks how format() turns an autocomplete location into the name, details and icon shown in
 * search results. The location helper fills every database column with fixed values. Each test
 * varies only the name, place type, identifiers, extra map and favourite fields. A location counts
 * as a favourite exactly when a favourite type is given. Most checks take the icon from the result
 * itself, so they pin the text and details rather than the icon.
 */
package nl.ns.component.places.format

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.BasicAutoCompleteLocation
import org.junit.Assert.assertEquals
import org.junit.Test

class AutoCompleteLocationFormatterTest {

    private fun location(
        name: String,
        type: PlaceType,
        identifiers: List<String> = emptyList(),
        extra: Map<String, String> = emptyMap(),
        myLocationType: MyLocationType? = null,
        myLocationName: String = "",
    ) = BasicAutoCompleteLocation.fromDatabaseValues(
        name, "Bikes for rent", 52.09, 5.12, identifiers, type, extra, "Stationsplein", "1", "3511CE", "Utrecht", null,
        isRecentLocation = false, isMyLocation = myLocationType != null, myLocationType = myLocationType, myLocationName = myLocationName,
    )

    @Test
    fun `search results show an address split at its first comma, a stop by its stop type and an OV-fiets place as OV-fiets`() {
        // The name is cut at the first comma. The part before it becomes the name, and the rest
        // after the comma and space becomes the details.
        val address = location("Stationsplein 1, Utrecht, NL", PlaceType.ADDRESS).format()
        assertEquals("Stationsplein 1", address.name)
        assertEquals(ResString.String("Utrecht, NL"), address.details)

        val stop = location("Utrecht, Jaarbeursplein", PlaceType.STOP, extra = mapOf("stopType" to "ONSTREET_BUS")).format()
        // A stop keeps its full name, comma included. Its details come from the stopType in the
        // extra map, where ONSTREET_BUS maps to the bus stop string.
        assertEquals(FormattedLocation(stop.icon, "Utrecht, Jaarbeursplein", ResString.ResId(R.string.location_stoptype_bus_stop)), stop)

        val bikes = location("Utrecht Centraal", PlaceType.STATION, identifiers = listOf("ovfiets")).format()
        // The "ovfiets" identifier replaces the station name, and the details become the
        // description passed as the second database value.
        assertEquals(FormattedLocation(bikes.icon, "OV-fiets", "Bikes for rent"), bikes)
    }

    @Test
    fun `a named favourite shows its own name over the place, a postal code name with the street and city`() {
        val home = location("Stationsplein 1, Utrecht", PlaceType.ADDRESS, myLocationType = MyLocationType.HOME, myLocationName = "Home").format()
        // A favourite with its own name shows that name and the home icon. The part of the place
        // name before the first comma becomes the details.
        assertEquals(FormattedLocation(nl.ns.nessie.icons.R.drawable.ic_nes_32x32_home, "Home", "Stationsplein 1"), home)

        val postalCode = location("Stationsplein 1, Utrecht", PlaceType.ADDRESS, myLocationType = MyLocationType.DEFAULT, myLocationName = "3511CE").format()
        // Here the favourite's name equals the postal code column. The details then drop the house
        // number and give the street and city columns.
        assertEquals(ResString.String("Stationsplein, Utrecht"), postalCode.details)

        // A favourite named like the place itself reads as the place.
        val unnamed = location("Stationsplein 1, Utrecht", PlaceType.ADDRESS, myLocationType = MyLocationType.WORK, myLocationName = "stationsplein 1, utrecht").format()
        // The name comparison ignores case, so the lower-case favourite name still counts as the
        // place's own name.
        assertEquals("Stationsplein 1", unnamed.name)
    }
}
