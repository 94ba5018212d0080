/*
 * Serializable backend user with an id, a language code, push notifiers and itineraries; it counts
 * as existing once it has a non-empty id.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.backend

import java.io.Serializable
import java.util.Locale

class User : Serializable {
    var id: String? = null
    var language: String = getLanguageFromLocale()

    private val notifiers: MutableList<Notifier> = ArrayList()
    var itineraries: MutableList<Itinerary> = ArrayList()
        private set

    fun addNotifier(registrationId: String?) {
        notifiers.add(Notifier(registrationId))
    }

    /**
     * Returns the notifier added first, or null when none was added.
     */
    val firstNotifier: Notifier?
        get() = if (notifiers.isEmpty()) null else notifiers[0]


    fun addItinerary(itinerary: Itinerary) {
        itineraries.add(itinerary)
    }

    val isExistingUser: Boolean
        get() = !id.isNullOrEmpty()

    private companion object {
        const val serialVersionUID = -9147678290365897731L
        // Returns en only when the default locale's language is English, ignoring case; every
        // other locale falls back to nl.
        fun getLanguageFromLocale(): String {
            val defaultLanguage = "nl"
            val usedLanguage = "en"
            return if (usedLanguage.equals(Locale.getDefault().language, ignoreCase = true)) usedLanguage else defaultLanguage
        }
    }
}
