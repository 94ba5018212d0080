/*
 * Models one payment option as a kotlinx.serialization class, with nested data for opening an
 * external link and for starting a booking at a coordinate.
 */
package nl.ns.lib.sharedmodality.data.paymentmethods

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Properties defaulting to null may be absent from the JSON; title, subTitle, image and optionType
 * have no default, so decoding fails without them.
 */
@Serializable
@JsonClass
data class PaymentMethod(
    val cardNumber: String? = null,
    val title: String,
    val subTitle: String,
    val hrefActionData: HrefActionData? = null,
    @SerialName("startRideActionData")
    val startBookingActionData: StartBookingActionData? = null,
    val image: String,
    val optionType: String,
    val textColor: String? = null
) {

    @Serializable
    @JsonClass
    data class HrefActionData(
        val androidUrl: String,
        val webUrl: String
    )

    /**
     * The property holding this is read from the JSON key startRideActionData; all fields here are
     * required.
     */
    @Serializable
    @JsonClass
    data class StartBookingActionData(
        val provider: String,
        val modalityId: String,
        val cardNumber: String,
        val bookingContext: String,
        val sharedModalityLocation: SharedModalityLocation
    ) {

        /**
         * Coordinates are plain Double values with no range check.
         */
        @Serializable
        @JsonClass
        data class SharedModalityLocation(
            val lat: Double,
            val lng: Double
        )
    }
}
