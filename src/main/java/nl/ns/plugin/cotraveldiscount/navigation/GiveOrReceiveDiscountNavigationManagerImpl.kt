/*
 * Opens the co-travel discount activity from a host activity for a given destination. The public
 * destination type is converted into the internal one before it is passed on.
 */
package nl.ns.plugin.cotraveldiscount.navigation

import android.annotation.SuppressLint

import androidx.appcompat.app.AppCompatActivity

import nl.ns.plugin.cotraveldiscount.CoTravelDiscountActivity
import nl.ns.plugin.cotraveldiscount.managers.CoTravelDiscountDestination
import nl.ns.plugin.cotraveldiscount.managers.GiveOrReceiveDiscountNavigationManager

internal class GiveOrReceiveDiscountNavigationManagerImpl(
    val activity: AppCompatActivity,
) : GiveOrReceiveDiscountNavigationManager {
    /**
     * Turns off lint's visible-for-tests warning for the getIntent call below.
     */
    @SuppressLint("VisibleForTests")
    override fun navigateTo(destination: CoTravelDiscountDestination) {
        // The host activity is used both as the intent's context and as the launcher.
        activity.startActivity(
            CoTravelDiscountActivity.getIntent(
                context = activity,
                destination = destination.toInternalCoTravelDestination(),
            ),
        )
    }
}
