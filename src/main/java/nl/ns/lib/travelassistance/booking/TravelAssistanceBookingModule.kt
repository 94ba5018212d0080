/*
 * Declares the Koin module that wires the travel assistance booking use cases, the repository, the
 * remote data source and the mappers. The five use cases and the mappers are factories, so each
 * injection builds a new instance. The repository is a single, so every consumer resolving it
 * shares one instance. The repository gets a freshly constructed request builder plus two
 * dependencies that Koin resolves by type.
 */
package nl.ns.lib.travelassistance.booking

import nl.ns.lib.travelassistance.booking.network.mapper.TravelAssistanceMapper
import nl.ns.lib.travelassistance.booking.network.mapper.TravelAssistanceTripLegMapper
import nl.ns.lib.travelassistance.booking.network.request.BookTravelAssistanceRequestBuilder
import nl.ns.lib.travelassistance.booking.usecase.BookTravelAssistance
import nl.ns.lib.travelassistance.booking.usecase.CancelTravelAssistanceBooking
import nl.ns.lib.travelassistance.booking.usecase.GetFirstRelevantTravelAssistanceBooking
import nl.ns.lib.travelassistance.booking.usecase.GetTravelAssistanceBooking
import nl.ns.lib.travelassistance.booking.usecase.GetTravelAssistanceBookings
import nl.ns.lib.travelassistance.settings.TravelAssistanceSupportToolMapper
import org.koin.dsl.module

val travelAssistanceBookingsModule = module {
    factory { BookTravelAssistance(get()) }
    factory { GetTravelAssistanceBooking(get()) }
    factory { GetTravelAssistanceBookings(get()) }
    factory { GetFirstRelevantTravelAssistanceBooking(get()) }
    factory { CancelTravelAssistanceBooking(get()) }
    // Built once per Koin context. The cast registers it under the TravelAssistanceRepository
    // interface type, so get() calls requesting that interface resolve to this instance.
    single {
        TravelAssistanceRepositoryImpl(
            BookTravelAssistanceRequestBuilder(), get(), get()
        ) as TravelAssistanceRepository
    }

    // The second constructor parameter keeps its default value
    factory { TravelAssistanceRemoteDataSourceImpl(get(), travelAssistanceMapper = get()) as TravelAssistanceRemoteDataSource }
    factory { TravelAssistanceSupportToolMapper() }
    factory { TravelAssistanceTripLegMapper() }
    // Both constructor arguments are resolved by their parameter types, so matching definitions
    // must be present in a loaded module.
    factory { TravelAssistanceMapper(get(), get()) }
}
