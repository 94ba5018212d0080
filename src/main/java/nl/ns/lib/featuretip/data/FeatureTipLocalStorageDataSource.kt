/*
 * Keeps feature-tip state in a KeyValueStore: disabling writes false under the key, and a key that
 * was never written reads as active.
 */
package nl.ns.lib.featuretip.data

import nl.ns.framework.storage.KeyValueStore

internal class FeatureTipLocalStorageDataSource(
    private val store: KeyValueStore
) : FeatureTipDataSource {

    override fun disableFeatureTip(key: String) {
        store.setBoolean(key, false)
    }

    override fun isFeatureTipActive(key: String): Boolean {
        return store.getBoolean(key, true)
    }
}
