/*
 * Navigation destination for review and payment, carrying a buying flow and an encoded screen
 * string, both required.
 */
package nl.ns.feature.buytickets.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class ReviewAndPayment(
    val buyingFlow: String,
    val reviewAndPaymentScreenJsonEncodedString: String,
) : BuyTicketsDestination, Parcelable
