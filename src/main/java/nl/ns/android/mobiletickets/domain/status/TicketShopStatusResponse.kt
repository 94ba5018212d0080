/*
 * Pairs a shop status with an optional reason and description; OPEN is a shared instance with both
 * left null.
 */
package nl.ns.android.mobiletickets.domain.status

import androidx.annotation.Nullable

data class TicketShopStatusResponse(val status: TicketShopStatus, @Nullable val reason: String? = null, @Nullable val description: String? = null) {
    companion object {
        val OPEN = TicketShopStatusResponse(TicketShopStatus.OPEN)
    }
}
