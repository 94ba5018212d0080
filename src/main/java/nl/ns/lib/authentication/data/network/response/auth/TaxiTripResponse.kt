package nl.ns.lib.authentication.data.network.response.auth

/**
 * The trips response data object.
 *
 * @property trips the trips.
 */
data class TaxiTripResponse(
    val trips: List<TaxiTrip>
)
