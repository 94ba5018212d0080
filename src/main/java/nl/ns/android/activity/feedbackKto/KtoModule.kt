/*
 * Registers the KtoPreferencesImpl object as the single injected KtoPreferences.
 */
package nl.ns.android.activity.feedbackKto

import org.koin.dsl.module

val ktoModule = module {
    single<KtoPreferences> { KtoPreferencesImpl }
}
