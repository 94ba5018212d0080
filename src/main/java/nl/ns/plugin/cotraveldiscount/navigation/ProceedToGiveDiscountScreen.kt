/*
 * Destination holding a single code. Like GiveOrReceiveDiscount, it is both serializable and
 * Parcelable.
 */
package nl.ns.plugin.cotraveldiscount.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ProceedToGiveDiscountScreen(
    val code: String,
) : CoTravelDestination, Parcelable
