/*
 * Persists the chosen theme id, then applies it app-wide as the AppCompat default night mode. The
 * no-argument call re-applies whatever GetConfiguredTheme reads back from the same store.
 */
package nl.ns.framework.theme

import androidx.appcompat.app.AppCompatDelegate
import nl.ns.framework.storage.KeyValueStore

internal class SetConfiguredThemeImpl(
    private val keyValueStore: KeyValueStore,
    private val getConfiguredTheme: GetConfiguredTheme,
) : SetConfiguredTheme {

    override operator fun invoke() {
        val configuredTheme = getConfiguredTheme()
        invoke(configuredTheme)
    }

    override operator fun invoke(theme: Theme) {
        keyValueStore.setInt(
            KEY_SELECTED_THEME_ID,
            theme.id,
        )

        // This `when` covers all three entries, so adding a Theme entry fails to compile until it
        // is mapped here.
        val nightMode = when (theme) {
            Theme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            Theme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            Theme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }

        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
