/*
 * Destination holding a card number and card type. It is both kotlinx-serializable and Parcelable,
 * so it can be carried either way.
 */
package nl.ns.plugin.cotraveldiscount.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GiveOrReceiveDiscount(
    val ovChipCardNumber: String,
    val cardType: String,
) : CoTravelDestination, Parcelable
