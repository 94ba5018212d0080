package nl.ns.framework.storage

import java.util.UUID

const val APP_ID = "UUID"

/**
 * NsPreferences contains a set of preferences for an android app.
 *
 */
class NsPreferencesImpl(keyValueStore: KeyValueStore) : NsPreferences {

    private val store = keyValueStore

    override fun getApplicationUID(): String {

        // The id is only written when the key is absent, so later calls return the stored value.
        if (!store.contains(APP_ID)) {
            val uuid = UUID.randomUUID()
            store.setString(APP_ID, uuid.toString())
        }

        // The empty fallback is only reached if the store drops the value after it was written.
        return store.getString(APP_ID, "") ?: ""
    }
}
