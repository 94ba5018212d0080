/*
 * Merges the bookings and settings modules and adds the API service and SyncPasSupportTools, so
 * loading this one module brings in all of them.
 */
package nl.ns.lib.travelassistance

import nl.ns.lib.travelassistance.booking.TravelAssistanceApiService
import nl.ns.lib.travelassistance.booking.travelAssistanceBookingsModule
import nl.ns.lib.travelassistance.settings.SyncPasSupportTools
import nl.ns.lib.travelassistance.settings.travelAssistanceSettingsModule
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Bookings, settings and the bookings API, which goes through the client with consumer
 * authentication.
 */
val travelAssistanceLibModule = module {
    includes(travelAssistanceBookingsModule, travelAssistanceSettingsModule)

    factory<TravelAssistanceApiService> {
        // The first get() supplies the Environment that create turns into the customer base URL.
        TravelAssistanceApiService.create(get(), get(named("okhttp-client-with-consumer-auth")))
    }
    factory { SyncPasSupportTools(get(), get()) }
}
