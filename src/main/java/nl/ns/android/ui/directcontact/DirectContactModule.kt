/*
 * Registers the direct-contact view models, router and number provider with Koin as factories, so
 * each injection creates a new instance.
 */
package nl.ns.android.ui.directcontact

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val directContactModule = module {
    factory { TravelAssistanceContactViewModel(get(), get()) }
    factory { ReportDisturbanceViewModel(get(), get()) }
    factory { DirectContactRouter(androidApplication()) }
    factory { DirectContactNumberProvider(get()) }
}
