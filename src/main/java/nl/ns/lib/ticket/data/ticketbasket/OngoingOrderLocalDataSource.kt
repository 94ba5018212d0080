/*
 * Keeps the basket being ordered as kotlinx JSON in shared preferences under one key and hands it
 * back only for a matching uuid.
 */
package nl.ns.lib.ticket.data.ticketbasket

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.serialization.json.Json
import nl.ns.lib.buytickets.legacy.data.ticketbasket.TicketBasket

/**
 * Local data source of the ticket basket that is being ordered; storing a basket replaces the
 * previous one.
 */
internal class OngoingOrderLocalDataSource(private val prefs: SharedPreferences) {

    fun store(ticketBasket: TicketBasket) {
        prefs.edit { putString(KEY_ONGOING_ORDER, Json.encodeToString(TicketBasket.serializer(), ticketBasket)) }
    }

    /**
     * Returns null when nothing is stored or when the stored basket has another uuid; a stored
     * value that does not decode throws.
     */
    fun find(uuid: String): TicketBasket? =
        prefs.getString(KEY_ONGOING_ORDER, null)
            ?.let { Json.decodeFromString(TicketBasket.serializer(), it) }
            ?.takeIf { it.uuid == uuid }

    private companion object {
        const val KEY_ONGOING_ORDER = "ongoing_order"
    }
}
