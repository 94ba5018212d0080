/*
 * Koin factory that builds a fresh AutoSuggestNavigationManager on each lookup, bound to the
 * activity passed in as a parameter.
 */
package nl.ns.android.activity.autosuggest.navigation

import androidx.activity.ComponentActivity
import org.koin.core.module.Module
import org.koin.dsl.module

val autoSuggestNavigationModule: Module = module {
    factory { (activity: ComponentActivity) ->
        AutoSuggestNavigationManager(activity)
    }
}
