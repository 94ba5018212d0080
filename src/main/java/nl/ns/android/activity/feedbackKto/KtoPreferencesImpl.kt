/*
 * Stores the unread count as a Long, and null means no value is stored.
 */
package nl.ns.android.activity.feedbackKto

import nl.ns.framework.storage.KeyValueStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * Keeps the unread-message count of the feedback inbox in the travel planner preferences.
 */
object KtoPreferencesImpl : KtoPreferences, KoinComponent {
    private const val KEY_UNREAD_MESSAGES = "kto_unread_messages"

    /**
     * Looked up from Koin on every access, so Koin must be started before the property is used.
     */
    private val store: KeyValueStore get() = get(named("TRAVELPLANNER_PREFS_STORAGE"))

    override var unreadMessages: Long?
        get() = if (KEY_UNREAD_MESSAGES in store) store.getLong(KEY_UNREAD_MESSAGES) else null
        set(value) {
            // Setting null removes the key, so a later read gives null rather than 0.
            if (value == null) store.remove(KEY_UNREAD_MESSAGES) else store.setLong(KEY_UNREAD_MESSAGES, value)
        }
}
