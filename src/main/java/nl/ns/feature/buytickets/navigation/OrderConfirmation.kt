/*
 * Destination of the order confirmation screen, carrying the order ids and the screen's content as
 * a JSON-encoded string.
 */
package nl.ns.feature.buytickets.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class OrderConfirmation(
    val orderId: String,
    val orderNumber: String,
    val orderConfirmationScreenJsonEncodedString: String,
) : BuyTicketsDestination, Parcelable
