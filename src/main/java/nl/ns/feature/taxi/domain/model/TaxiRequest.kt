/*
 * Taxi request with an optional origin and destination, each located by zip code and house number
 * and tagged with a Type.
 */
package nl.ns.feature.taxi.domain.model

data class TaxiRequest(
    val origin: Location? = null,
    val destination: Location? = null
) {
    data class Location(val zipCode: String, val houseNo: String, val type: Type) {
        enum class Type { ORIGIN, DESTINATION }
    }
}
