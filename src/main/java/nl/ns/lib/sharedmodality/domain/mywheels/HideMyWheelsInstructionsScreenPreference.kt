/*
 * Stores a boolean flag in the key-value store under one fixed key, and reads fall back to false
 * when nothing is stored.
 */
package nl.ns.lib.sharedmodality.domain.mywheels

import nl.ns.framework.storage.KeyValueStore

class HideMyWheelsInstructionsScreenPreference (private val keyValueStore: KeyValueStore) {

    companion object

    fun get(): Boolean {
        return keyValueStore.getBoolean("hide_nearby_me_mywheels_instructions_screen", false)
    }

    fun set(shouldShow: Boolean) {
        keyValueStore.setBoolean("hide_nearby_me_mywheels_instructions_screen", shouldShow)
    }
}
