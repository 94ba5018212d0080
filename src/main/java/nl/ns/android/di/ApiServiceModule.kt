/*
 * Koin module that supplies InAppAlertingApi from Configuration, resolved again on every
 * injection.
 */
package nl.ns.android.di

import nl.ns.android.configuration.Configuration
import nl.ns.lib.inappalerting.data.InAppAlertingApi
import org.koin.dsl.module

val apiServiceModule =
    module {
        factory<InAppAlertingApi> { get<Configuration>().inAppAlertingApi }
    }
