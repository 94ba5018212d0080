/*
 * Koin factories for both local providers; the second resolves its repository through get().
 */
package nl.ns.android.activity.autosuggest.provider

import org.koin.dsl.module

val localAutoSuggestProviderModule = module {

    factory {
        StationAutoSuggestProvider()
    }

    factory {
        MyAndRecentLocationsAutoSuggestProvider(get())
    }
}
