/*
 * Destination that processes an order. Unlike the other screens it is public, and its JSON content
 * may be absent.
 */
package nl.ns.feature.buytickets.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ProcessOrder(
    val orderId: String,
    val orderNumber: String,
    val processOrderScreenJsonEncodedString: String? = null,
) : BuyTicketsDestination, Parcelable
