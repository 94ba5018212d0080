/*
 * Stores the card chosen for the active ride as two string entries in a KeyValueStore. set writes
 * both entries together, and the properties read them back one by one.
 */
package nl.ns.lib.sharedmodality.domain.paymentmethods.usecase

import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType

class ActiveRideSelectedCard(private val keyValueStore: KeyValueStore) {
    companion object {
        private const val ACTIVE_RIDE_SELECTED_CARD_KEY = "active_ride_selected_card"
        private const val ACTIVE_RIDE_SELECTED_CARD_TYPE_KEY = "active_ride_selected_cardtype"
    }

    val cardNumber: String?
        get() = keyValueStore.getString(ACTIVE_RIDE_SELECTED_CARD_KEY)

    /**
     * The type is parsed back from the enum name that set wrote. A missing entry still goes
     * through fromString instead of yielding null.
     */
    val cardType: CardType
        get() = CardType.fromString(keyValueStore.getString(ACTIVE_RIDE_SELECTED_CARD_TYPE_KEY) ?: "")

    fun set(cardNumber: String, cardType: CardType) {
        keyValueStore.setString(ACTIVE_RIDE_SELECTED_CARD_KEY, cardNumber)
        keyValueStore.setString(ACTIVE_RIDE_SELECTED_CARD_TYPE_KEY, cardType.name)
    }
}
