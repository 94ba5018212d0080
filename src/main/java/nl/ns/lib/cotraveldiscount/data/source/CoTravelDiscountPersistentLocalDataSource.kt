/*
 * Persists active co-travel discount card numbers as a string set, and provider names per card, in
 * SharedPreferences. It mirrors the card list into a StateFlow for observers. Every list change
 * goes through storeActiveCardsAndEmit, which writes preferences first and then emits, keeping
 * storage and flow in step. The flow is seeded from storage lazily, on first access.
 */
package nl.ns.lib.cotraveldiscount.data.source

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

internal class CoTravelDiscountPersistentLocalDataSource(private val sharedPreferences: SharedPreferences) {
    private val cardsFlow: MutableStateFlow<List<String>> by lazy { MutableStateFlow(getActiveCoTravelDiscountCards()) }

    fun getActiveCoTravelDiscountCards(): List<String> {
        // A missing key gives an empty list, and because a set is stored, list order is not
        // preserved.
        return (sharedPreferences.getStringSet(ACTIVE_CO_TRAVEL_DISCOUNT_CARDS_KEY, null) ?: emptySet()).toList()
    }

    fun observeActiveCoTravelDiscountCards(): Flow<List<String>> = cardsFlow

    suspend fun removeActiveCoTravelDiscountCard(ovChipCardNumber: OVChipCardNumber) {
        val cards = getActiveCoTravelDiscountCards().toMutableList()
        // Removing an absent card changes nothing but still rewrites and emits the same list.
        cards.remove(ovChipCardNumber.value)
        storeActiveCardsAndEmit(cards)
    }

    // The provider name is stored under the card number itself as key
    fun retrieveCoTravelDiscountProviderName(ovChipCardNumber: OVChipCardNumber): String? = sharedPreferences.getString(ovChipCardNumber.value, null)

    @VisibleForTesting
    fun saveCardsToSharedPreferences(cards: List<String>) = sharedPreferences.edit {
        putStringSet(ACTIVE_CO_TRAVEL_DISCOUNT_CARDS_KEY, cards.toSet())
    }

    suspend fun storeActiveCoTravelDiscountCard(ovChipCardNumber: OVChipCardNumber) {
        val cards = getActiveCoTravelDiscountCards().toMutableList()
        // Skipping a known number keeps duplicates out of the emitted list.
        if (cards.contains(ovChipCardNumber.value).not()) {
            cards.add(ovChipCardNumber.value)
        }
        storeActiveCardsAndEmit(cards)
    }

    fun storeCoTravelDiscountProviderName(ovChipCardNumber: OVChipCardNumber, discountProviderName: String) = sharedPreferences.edit {
        putString(ovChipCardNumber.value, discountProviderName)
    }

    suspend fun wipeActiveCoTravelDiscountCards() {
        storeActiveCardsAndEmit(listOf())
    }

    private suspend fun storeActiveCardsAndEmit(cards: List<String>) {
        saveCardsToSharedPreferences(cards)
        cardsFlow.emit(cards)
    }
}
