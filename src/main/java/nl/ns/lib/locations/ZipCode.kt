/*
 * A zip-code location whose display name combines the zip code with the name of its evaluated
 * address.
 */
package nl.ns.lib.locations

data class ZipCode(
    val zipCode: String? = null,
    val evaluatedAddress: Address? = null,
    override val customName: String? = null,

    override val latitude: Double,
    override val longitude: Double
) : Location() {

    override val prettyName: String? get() {
        if (zipCode.isNullOrBlank()) {
            return null
        }
        // If the address name is missing or blank, the result is just the zip code, e.g. "1234AB".
        return if (evaluatedAddress?.prettyName.isNullOrBlank()) {
            zipCode
        } else {
            "$zipCode ${evaluatedAddress?.prettyName}"
        }
    }
}
