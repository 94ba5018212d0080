/*
 * Koin bindings for the theme reader and writer. Both use the settings key-value store chosen by
 * the named qualifier. Because they are factories, each injection builds a new instance.
 */
package nl.ns.framework.theme.di

import nl.ns.framework.theme.GetConfiguredTheme
import nl.ns.framework.theme.GetConfiguredThemeImpl
import nl.ns.framework.theme.SetConfiguredTheme
import nl.ns.framework.theme.SetConfiguredThemeImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val themeFrameworkModule: Module = module { defineThemeModule() }

private fun Module.defineThemeModule() {
    factory<GetConfiguredTheme> {
        GetConfiguredThemeImpl(
            keyValueStore = get(qualifier = named("SETTINGS_PREFS_KEYVALUESTORE")),
        )
    }

    factory<SetConfiguredTheme> {
        // Its GetConfiguredTheme is resolved from the factory registered just above.
        SetConfiguredThemeImpl(
            keyValueStore = get(qualifier = named("SETTINGS_PREFS_KEYVALUESTORE")),
            getConfiguredTheme = get(),
        )
    }
}
