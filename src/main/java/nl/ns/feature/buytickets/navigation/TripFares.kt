/*
 * Serializable, parcelable buy-tickets destination whose only state is one string, compared by
 * value.
 */
package nl.ns.feature.buytickets.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class TripFares(val tripFaresEncodedJsonString: String) : BuyTicketsDestination, Parcelable
