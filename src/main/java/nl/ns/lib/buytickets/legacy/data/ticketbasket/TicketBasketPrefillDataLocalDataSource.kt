/*
 * Keeps checkout prefill values (email, bank, payment method, adult and child passengers) in
 * SharedPreferences: plain strings as they are, and structured values as JSON via
 * kotlinx.serialization. Each store method writes one key in its own edit, and each getter reads
 * that key back and decodes it. A missing key yields null, or an empty list for passengers.
 */
package nl.ns.lib.buytickets.legacy.data.ticketbasket

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class TicketBasketPrefillDataLocalDataSource(private val prefs: SharedPreferences) {
    companion object {
        const val KEY_EMAIL = "TICKET_BASKET_EMAIL"
        const val KEY_BANK = "TICKET_BASKET_BANK"
        const val KEY_PAYMENT_METHOD = "TICKET_BASKET_PAYMENT_METHOD"
        const val KEY_ADULTS = "TICKET_BASKET_ADULTS"
        const val KEY_CHILDREN = "TICKET_BASKET_CHILDREN"
    }

    @Serializable
    data class PassengerData(val initials: String?, val lastName: String?)

    @Serializable
    data class BankData(val id: String, val name: String, val iconUrl: String? = null)

    /**
     * Passing a null email to putString removes the key, so getEmail then returns null.
     */
    fun storeEmail(email: String?) {
        prefs.edit { putString(KEY_EMAIL, email) }
    }

    fun getEmail(): String? = prefs.getString(KEY_EMAIL, null)

    fun storeBank(bank: BankData) {
        prefs.edit { putString(KEY_BANK, Json.encodeToString(bank)) }
    }

    /**
     * A stored string that is not valid BankData JSON makes decodeFromString throw instead of
     * returning null.
     */
    fun getBank(): BankData? {
        val json = prefs.getString(KEY_BANK, null)
        return if (json != null) Json.decodeFromString<BankData?>(json) else null
    }

    fun storePaymentMethod(method: String?) {
        prefs.edit { putString(KEY_PAYMENT_METHOD, method) }
    }

    fun getPaymentMethod(): String? = prefs.getString(KEY_PAYMENT_METHOD, null)

    fun storeAdults(adults: List<PassengerData>) {
        prefs.edit { putString(KEY_ADULTS, Json.encodeToString(adults)) }
    }

    /**
     * A missing key gives an empty list, but a malformed stored value throws a serialization
     * exception.
     */
    fun getAdults(): List<PassengerData> {
        val json = prefs.getString(KEY_ADULTS, null) ?: return emptyList()
        return Json.decodeFromString<List<PassengerData>>(json)
    }

    fun storeChildren(children: List<PassengerData>) {
        prefs.edit { putString(KEY_CHILDREN, Json.encodeToString(children)) }
    }

    fun getChildren(): List<PassengerData> {
        val json = prefs.getString(KEY_CHILDREN, null) ?: return emptyList()
        return Json.decodeFromString<List<PassengerData>>(json)
    }

    /**
     * clear() wipes every entry in this SharedPreferences instance, not just the five keys above.
     */
    fun reset() {
        prefs.edit { clear() }
    }
}
