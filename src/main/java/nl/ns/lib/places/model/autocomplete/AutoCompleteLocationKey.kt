/*
 * Identifies locations by a hash of their place and address fields and uses equal hashes to drop
 * duplicates across lists.
 */
package nl.ns.lib.places.model.autocomplete

/**
 * Keeps, in order, each location here whose key matches no location in other; keys are recomputed
 * for every pair compared.
 */
fun List<AutoCompleteLocation>.filterDuplicates(other: List<AutoCompleteLocation>): List<AutoCompleteLocation> {
    return this.filter { location ->
        other.none { location.isSameAs(it) }
    }
}

/**
 * id, rates, stock, recent and favorite flags, names, links, hours, images and extra are not
 * hashed, so locations differing only there share a key.
 */
val AutoCompleteLocation.key: Int
    get() {
        var key = placeId.hashCode()
        key = 31 * key + name.hashCode()
        key = 31 * key + description.hashCode()
        key = 31 * key + lat.hashCode()
        key = 31 * key + lng.hashCode()
        key = 31 * key + identifiers.hashCode()
        key = 31 * key + type.hashCode()
        key = 31 * key + street.hashCode()
        key = 31 * key + houseNumber.hashCode()
        key = 31 * key + postalCode.hashCode()
        key = 31 * key + city.hashCode()
        key = 31 * key + (stationCode?.hashCode() ?: 0)
        key = 31 * key + stopCode.hashCode()
        key = 31 * key + stopType.hashCode()
        return key
    }

/**
 * Equal keys count as the same location, even when the underlying fields differ but hash alike.
 */
fun AutoCompleteLocation.isSameAs(other: AutoCompleteLocation): Boolean {
    return this.key == other.key
}
