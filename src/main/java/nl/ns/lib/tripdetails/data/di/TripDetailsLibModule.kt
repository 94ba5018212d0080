/*
 * Registers Koin singletons for the trip details library: a repository built from the configured
 * language and an API service, and a GetTripDetails use case that receives that same repository.
 */
package nl.ns.lib.tripdetails.data.di

import nl.ns.lib.tripdetails.data.api.config.TripDetailsApiConfig
import nl.ns.lib.tripdetails.data.repository.TripDetailsRepository
import nl.ns.lib.tripdetails.data.repository.TripDetailsRepositoryImpl
import nl.ns.lib.tripdetails.data.usecase.GetTripDetailsImpl
import nl.ns.lib.tripdetails.domain.usecase.GetTripDetails
import org.koin.core.qualifier.named
import org.koin.dsl.module

val tripDetailsLibModule = module {
    single<TripDetailsRepository> {
        TripDetailsRepositoryImpl(
            getConfiguredLanguage = get(),
            tripDetailsApiService = TripDetailsApiConfig.create(
                client = get(
                    named("okhttp-client-with-consumer-auth"),
                ),
                environment = get(),
            )
        )
    }
    single<GetTripDetails> {
        GetTripDetailsImpl(
            repository = get(),
        )
    }
}
