/*
 * Registers Koin factory definitions for the direct-contact feature, so every injection builds a
 * fresh view model, router or number provider from dependencies resolved through get().
 */
package nl.ns.feature.directcontact

import nl.ns.feature.directcontact.reportdisturbance.ReportDisturbanceViewModel
import nl.ns.feature.directcontact.travelassistance.TravelAssistanceContactViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val directContactModule = module {
    factory { TravelAssistanceContactViewModel(get(), get()) }
    factory { ReportDisturbanceViewModel(get(), get()) }
    factory { DirectContactRouter(androidApplication()) }
    factory { DirectContactNumberProvider(get()) }
}
