/*
 * Removes duplicate autocomplete locations by comparing an integer key built from the location's
 * fields. filterDuplicates calls isSameAs once per pair of items, and isSameAs computes key on
 * both locations, so every comparison rebuilds two keys.
 */
package nl.ns.feature.search.items

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * Keeps the receiver's order and drops any item whose key matches one in other; an empty other
 * returns every item.
 */
fun List<AutoCompleteLocation>.filterDuplicates(other: List<AutoCompleteLocation>): List<AutoCompleteLocation> =
    filter { item ->
        other.none { it.isSameAs(item) }
    }

val AutoCompleteLocation.key: Int
    get() {
        // Each step multiplies the running value by 31 before adding the next field's hash, so
        // field order matters: fields hashing to a then b give 31*a + b, and Int overflow wraps
        // silently.
        var result = placeId.hashCode()
        result = 31 * result + (welneTiaLocationId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + lng.hashCode()
        result = 31 * result + openingHours.hashCode()
        result = 31 * result + infoImages.hashCode()
        result = 31 * result + infoLinks.hashCode()
        result = 31 * result + identifiers.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + extra.hashCode()
        result = 31 * result + street.hashCode()
        result = 31 * result + houseNumber.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + (stationCode?.hashCode() ?: 0)
        result = 31 * result + stopCode.hashCode()
        result = 31 * result + stopType.hashCode()
        // Nullable counts are added as their Int value, so null adds 0 just as a count of zero
        // does.
        result = 31 * result + (bicycleStock ?: 0)
        result = 31 * result + (hourlyRateRegular?.hashCode() ?: 0)
        result = 31 * result + (dailyRateRegular?.hashCode() ?: 0)
        result = 31 * result + (dailyRateTrainPassenger?.hashCode() ?: 0)
        result = 31 * result + (numberOfFreePublicParkingSpaces ?: 0)

        return result
    }

fun AutoCompleteLocation.isSameAs(other: AutoCompleteLocation): Boolean = key == other.key
