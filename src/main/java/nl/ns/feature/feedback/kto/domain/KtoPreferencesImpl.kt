/*
 * Stores the feedback user id and the unread count in a key-value store under fixed keys.
 */
package nl.ns.feature.feedback.kto.domain

import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.ehijr.domain.KtoPreferences
import java.util.UUID

/**
 * Keeps the feedback user id and the unread-message count of the feedback inbox in [store]; the
 * user id is made once, on first read.
 */
class KtoPreferencesImpl(private val store: KeyValueStore) : KtoPreferences {

    /**
     * The first read makes a random UUID and stores it, so every later read returns the same id
     * while the stored value remains.
     */
    override val ktoUserId: String
        get() = store.getStringOrNull(KEY_USER_ID)
            ?: UUID.randomUUID().toString().also { store.setString(KEY_USER_ID, it) }

    override var unreadMessages: Long
        get() = store.getLong(KEY_UNREAD_MESSAGES)
        set(value) = store.setLong(KEY_UNREAD_MESSAGES, value)

    private companion object {
        const val KEY_USER_ID = "kto3_userid"
        const val KEY_UNREAD_MESSAGES = "kto_unread_messages"
    }
}
