/*
 * Registers Koin bindings in which the ticket-count and user-name use cases are factories, built
 * anew on each request from dependencies resolved from the container, while the legacy customer
 * API is built from two services read from Configuration.
 */
package nl.ns.android.activity.moremenu

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.android.configuration.Configuration
import nl.ns.android.mobiletickets.repository.FailedTicketRepository
import nl.ns.android.service.backendapis.LegacyCustomerApiImpl
import nl.ns.framework.authentication.usecase.consumer.GetConsumerUserName
import nl.ns.lib.moremenu.data.LegacyCustomerApi
import nl.ns.lib.ticket.domain.usecase.CalculateTicketCount
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository

import org.koin.dsl.module

val moreMenuModule = module {

    factory<CalculateTicketCount> {
        CalculateTicketCountImpl(
            mobileTicketsRepository = get<TicketsRepository>(),
            failedTicketRepository = get<FailedTicketRepository>()
        )
    }

    // Created once and reused by every consumer that resolves LegacyCustomerApi.
    single<LegacyCustomerApi> {
        LegacyCustomerApiImpl(
            Configuration.customerBusinessAuthApiService,
            Configuration.customerConsumerAuthApiService
        )
    }

    factory<GetConsumerUserName> {
        GetConsumerUserNameImpl(
            mijnNsPreferences = get<MijnNsPreferences>()
        )
    }
}
