/*
 * Reads the stored theme id from the key-value store and maps it to a Theme.
 */
package nl.ns.framework.theme

import nl.ns.framework.storage.KeyValueStore

internal class GetConfiguredThemeImpl(
    private val keyValueStore: KeyValueStore,
) : GetConfiguredTheme {

    override fun invoke(): Theme {
        // Falls back to SYSTEM's id when nothing is stored.
        val selectedThemeId = keyValueStore.getInt(
            KEY_SELECTED_THEME_ID,
            Theme.SYSTEM.id,
        )
        return Theme.fromId(selectedThemeId)
    }
}
