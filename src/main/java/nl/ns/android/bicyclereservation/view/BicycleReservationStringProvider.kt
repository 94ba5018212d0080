/*
 * Turns one localized text into bullet items.
 */
package nl.ns.android.bicyclereservation.view

import android.content.Context
import nl.ns.android.util.extensions.split
import nl.ns.framework.localization.content.R

class BicycleReservationStringProvider(val context: Context) {

    fun getBullets(): List<CharSequence> {
        // Splits on the bullet character, trims each piece and drops empty ones, such as the piece
        // before a leading bullet.
        return context.getText(R.string.bike_reservation_info_bullets)
            .split("\u2022")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
    }
}
