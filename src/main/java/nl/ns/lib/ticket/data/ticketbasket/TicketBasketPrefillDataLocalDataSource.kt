/*
 * Persists a few ticket basket fields in the given SharedPreferences so that a later basket can be
 * prefilled. Email and payment method are stored as plain strings, while the bank and passenger
 * lists are stored as JSON through kotlinx.serialization. Each store method overwrites one key,
 * and the matching getter reads that key back, returning null or an empty list when nothing is
 * stored. Reset clears the whole preferences file.
 */
package nl.ns.lib.ticket.data.ticketbasket

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Local data source to store some information of the ticket basket for prefilling purposes.
 */
internal class TicketBasketPrefillDataLocalDataSource(private val prefs: SharedPreferences) {

    /**
     * A null email makes putString remove the key, so getEmail returns null afterwards. apply
     * updates the in-memory values at once and writes to disk in the background.
     */
    fun storeEmail(email: String?) {
        prefs.edit().putString(KEY_EMAIL, email).apply()
    }

    fun getEmail(): String? = prefs.getString(KEY_EMAIL, null)

    fun storePaymentMethod(method: String?) {
        prefs.edit().putString(KEY_PAYMENT_METHOD, method).apply()
    }

    fun getPaymentMethod(): String? = prefs.getString(KEY_PAYMENT_METHOD, null)

    fun storeBank(bank: BankData) {
        val serializedBank = Json.encodeToString(bank)
        prefs.edit().putString(KEY_BANK, serializedBank).apply()
    }

    /**
     * Decodes the JSON written by storeBank; stored text that is not valid JSON for BankData makes
     * decodeFromString throw.
     */
    fun getBank(): BankData? {
        val serializedBank: String? = prefs.getString(KEY_BANK, null)
        return if (serializedBank != null) {
            Json.decodeFromString<BankData?>(serializedBank)
        } else {
            null
        }
    }

    fun storeAdults(adults: List<PassengerData>) {
        val serializedPassengers = Json.encodeToString(adults)
        prefs.edit().putString(KEY_ADULTS, serializedPassengers).apply()
    }

    /**
     * Returns an empty list rather than null when no adults were ever stored, so callers can map
     * the result directly.
     */
    fun getAdults(): List<PassengerData> {
        val serializedAdults: String? = prefs.getString(KEY_ADULTS, null)
        return if (serializedAdults != null) {
            Json.decodeFromString<List<PassengerData>>(serializedAdults)
        } else {
            emptyList()
        }
    }

    fun storeChildren(children: List<PassengerData>) {
        val serializedPassengers = Json.encodeToString(children)
        prefs.edit().putString(KEY_CHILDREN, serializedPassengers).apply()
    }

    fun getChildren(): List<PassengerData> {
        val serializedChildren: String? = prefs.getString(KEY_CHILDREN, null)
        return if (serializedChildren != null) {
            Json.decodeFromString<List<PassengerData>>(serializedChildren)
        } else {
            emptyList()
        }
    }

    /**
     * clear removes every entry in this SharedPreferences instance, including keys other than the
     * ones listed below.
     */
    fun reset() {
        prefs.edit { clear() }
    }

    @Serializable
    data class PassengerData(val initials: String?, val lastName: String?)

    @Serializable
    data class BankData(val id: String, val name: String, val iconUrl: String? = null)

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        const val KEY_EMAIL = "TICKET_BASKET_EMAIL"
        const val KEY_PAYMENT_METHOD = "TICKET_BASKET_PAYMENT_METHOD"
        const val KEY_BANK = "TICKET_BASKET_BANK"
        const val KEY_ADULTS = "TICKET_BASKET_ADULTS"
        const val KEY_CHILDREN = "TICKET_BASKET_CHILDREN"
    }
}
