/*
 * Turns an AutoCompleteLocation into a FormattedLocation made of an icon, a primary name and a
 * details line. format picks the icon first. It then treats regular results and unlabelled saved
 * locations one way, and labelled saved locations, postal-code labels and POIs another. The
 * private helpers split "name, city" addresses at the first comma and map place types to string
 * and drawable resources.
 */
package nl.ns.component.places.format

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.autosuggest.Identifier
import nl.ns.component.places.format.PlaceTypeResources.Companion.toResources
import nl.ns.lib.autosuggest.isValidDutchPostalCode
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * Chooses the details text for regular results. Addresses show the part after the first comma, the
 * listed types show their type resource, and any other type falls back to the station_ns string.
 */
private fun resolveResString(location: AutoCompleteLocation) =
    when (location.type) {
        PlaceType.ADDRESS -> ResString.String(location.splitNameAndCity().second)
        PlaceType.POI, PlaceType.STATION, PlaceType.STOP, PlaceType.OV_FIETS,
        PlaceType.GREENWHEELS, PlaceType.Q_PARK, PlaceType.STATIONS_TAXI,
        ->
            ResString.ResId(location.type.toResources().textResource)
        else -> ResString.ResId(R.string.station_ns)
    }

/**
 * The checks run in order, and the first match wins. For example, a recent location that also
 * carries the OV_FIETS identifier gets the history icon, not the OV-fiets one.
 */
private fun AutoCompleteLocation.getLocationIcon(): Int {
    return when {
        name == "Voorbeeldlaan 1, 1234AB, Voorbeeldstad"
        -> nl.ns.nessie.icons.R.drawable.ic_nes_logo_ns_logo
        isMyLocation
        -> when (myLocationType) {
            MyLocationType.HOME -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_home
            MyLocationType.WORK -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_building
            MyLocationType.SCHOOL, MyLocationType.STATION, MyLocationType.DEFAULT, null -> type.toResources().drawable
        }
        isRecentLocation -> nl.ns.component.places.R.drawable.ic_location_history
        identifiers.contains(Identifier.OV_FIETS.code) ->
            PlaceType.OV_FIETS.toResources().drawable
        else -> type.toResources().drawable
    }
}

private fun getPrimaryName(location: AutoCompleteLocation): String {
    return when (location.type) {
        // For addresses only the part before the first comma is used, so "Main 1, Town" gives
        // "Main 1".
        PlaceType.ADDRESS -> location.splitNameAndCity().first
        else -> location.name
    }
}

/**
 * A regular location is one that is not saved, has no postal-code label and is not a POI.
 */
private fun AutoCompleteLocation.isRegularLocation() =
    !isMyLocation &&
            !myLocationName.isValidDutchPostalCode() &&
            PlaceType.POI != type

/**
 * A saved location counts as unnamed when its label is empty or equals its name, ignoring case.
 */
private fun AutoCompleteLocation.isUnnamedMyLocation() =
    isMyLocation &&
            (myLocationName.isEmpty() || myLocationName.equals(name, ignoreCase = true))

/**
 * Removes every ", " and then trims, so "1234 AB, " becomes "1234 AB".
 */
private fun AutoCompleteLocation.formatMyLocationName() =
    myLocationName.replace(", ", "").trim()

/**
 * Formats this AutoCompleteLocation for display
 *
 */
fun AutoCompleteLocation.format(): FormattedLocation {
    val icon = getLocationIcon()
    return when {
        // This branch names the entry by the location itself. The OV-fiets identifier takes
        // precedence over a stop type.
        isUnnamedMyLocation() || isRegularLocation() -> {
            when {
                identifiers.contains(Identifier.OV_FIETS.code) ->
                    FormattedLocation(icon, "OV-fiets", description)
                stopType.isNotEmpty() ->
                    FormattedLocation(icon, getPrimaryName(this), mapStopType(stopType))
                else -> FormattedLocation(icon, getPrimaryName(this), resolveResString(this))
            }
        }
        else -> {
            // An empty saved label falls back to the location's own name.
            val myLocationNameOrName = this.myLocationName.ifEmpty { name }
            when {
                PlaceType.POI == type ->
                    FormattedLocation(icon, myLocationNameOrName, description)
                // When the label is a postal code, the street and city become the details.
                myLocationNameOrName.isValidDutchPostalCode() ->
                    FormattedLocation(icon, formatMyLocationName(), "$street, $city")
                else -> FormattedLocation(icon, myLocationNameOrName, getPrimaryName(this))
            }
        }
    }
}

private fun AutoCompleteLocation.splitNameAndCity(): Pair<String, String> {
    // Only the first comma splits, so "A, B, C" gives ("A", "B, C"). With no comma the result is
    // the whole name and an empty city.
    val indexOfComma = name.indexOf(",")
    if (indexOfComma != -1) {
        return Pair(
            name.substring(0, indexOfComma).trim(),
            name.substring(indexOfComma + 1, name.length).trim(),
        )
    }
    return Pair(name, "")
}
