/*
 * Describes the serializable request body for starting a taxi booking, with one nested location
 * type used for both origin and destination; kotlinx.serialization writes the wire keys named in
 * SerialName instead of the Kotlin property names.
 */
package nl.ns.plugin.taxi.booking.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * origin, destination and startBookingContext are serialized as from, to and context;
 * notesForDriver defaults to null so callers can omit it.
 */
@Serializable
data class StartBookingRequest(
    val date: String,
    @SerialName("from")
    val origin: StartBookingRequestLocation?,
    @SerialName("to")
    val destination: StartBookingRequestLocation?,
    @SerialName("context")
    val startBookingContext: String?,
    val phoneNumber: String?,
    val numberOfPassengers: Int,
    val notesForDriver: String? = null
) {
    /**
     * Every address part is nullable, and zipCode uses the key postalCode.
     */
    @Serializable
    data class StartBookingRequestLocation(
        @SerialName("postalCode")
        val zipCode: String?,
        val houseNumber: String?,
        val street: String?,
        val city: String?,
        val displayName: String?,
        val type: String?
    )

}
