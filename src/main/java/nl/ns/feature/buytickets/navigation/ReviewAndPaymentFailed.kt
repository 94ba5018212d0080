/*
 * Buy-tickets destination that kotlinx.serialization and Parcelize can both encode, carrying one
 * string argument.
 */
package nl.ns.feature.buytickets.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ReviewAndPaymentFailed(val reviewAndPaymentScreenJsonEncodedString: String) : BuyTicketsDestination, Parcelable
