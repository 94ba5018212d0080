/*
 * Declares the parcelable, serializable root type for in-flow destinations and registers the
 * give-or-receive discount screen in a navigation graph, where the screen receives the card number
 * and card type decoded from its route.
 */
package nl.ns.plugin.cotraveldiscount.navigation

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import nl.ns.plugin.cotraveldiscount.giveorreceivediscount.GiveOrReceiveDiscountScreen

@VisibleForTesting
@Serializable
@Parcelize
sealed interface CoTravelDestination : Destination, Parcelable

internal fun NavGraphBuilder.giveOrReceive() {
    composable<GiveOrReceiveDiscount> { backStackEntry ->
        val parcel = backStackEntry.toRoute<GiveOrReceiveDiscount>()
        GiveOrReceiveDiscountScreen(parcel.ovChipCardNumber, parcel.cardType)
    }
}
