/*
 * Stores one card number under a fixed key in the key-value store and reads it back.
 */
package nl.ns.lib.sharedmodality.domain.paymentmethods.usecase

import nl.ns.framework.storage.KeyValueStore

/**
 * Remembers the card number the user last chose to pay a shared modality with.
 */
class LastSelectedCardForPayment(private val keyValueStore: KeyValueStore) {
    private companion object {
        const val LAST_SELECTED_CARD_KEY = "last_selected_card_for_payment"
    }

    /**
     * Returns what the store holds for the key; the result is nullable.
     */
    fun get(): String? = keyValueStore.getString(LAST_SELECTED_CARD_KEY)

    fun set(cardNumber: String) {
        // Overwrites any earlier card, so only the latest choice is kept.
        keyValueStore.setString(LAST_SELECTED_CARD_KEY, cardNumber)
    }
}
