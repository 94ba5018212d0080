/*
 * Keeps the current rental only in memory, so it is gone when the object or process is gone, while
 * tokens and push flags persist in the given SharedPreferences. Card numbers and tokens are both
 * used directly as preference keys in one shared store. Writes go through the androidx edit
 * helper, which applies changes asynchronously by default.
 */
package nl.ns.lib.ovfiets.data.network

import android.content.SharedPreferences
import androidx.core.content.edit
import nl.ns.lib.ovfiets.domain.model.Rental

class OvFietsLocalDataSource(private val preferences: SharedPreferences) {
    private var rental: Rental? = null

    fun getRental(): Rental? {
        return rental
    }

    /**
     * Passing null clears the held rental.
     */
    fun storeRental(rental: Rental?) {
        this.rental = rental
    }

    fun isSubscribedForPush(token: String): Boolean {
        // A token never stored reads as not subscribed.
        return preferences.getBoolean(token, false)
    }

    fun storePushStatus(token: String, isRegistered: Boolean) {
        return preferences.edit { putBoolean(token, isRegistered) }
    }

    fun fetchToken(cardNumber: String): String? {
        return preferences.getString(cardNumber, null)
    }

    /**
     * True exactly when fetchToken would return a non-null token for this card.
     */
    fun isActivated(cardNumber: String): Boolean {
        return preferences.getString(cardNumber, null) != null
    }

    fun storeToken(cardNumber: String, token: String) {
        preferences.edit { putString(cardNumber, token) }
    }
}
