package nl.ns.feature.usetickets.legacy.di

import nl.ns.android.database.MobileTicketsRepository
import nl.ns.android.mobiletickets.repository.SharedPreferencesFailedTicketRepository
import nl.ns.feature.usetickets.legacy.faq.TicketNotReceivedViewModel
import nl.ns.feature.usetickets.legacy.ticket.TicketDetailsViewModel
import nl.ns.lib.usetickets.legacy.domain.FailedTicketRepository
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Screens of the use-tickets feature. The view model parameters come from the screen's arguments,
 * in the order the screen passes them.
 */
val useTicketsFeatureModule = module {
    viewModel { (justPurchased: Boolean?, refundUrl: String, orderId: String?, orderNumber: String?, travellerId: String?) ->
        TicketDetailsViewModel(
            justPurchased = justPurchased ?: false,
            refundUrl = refundUrl,
            orderId = orderId,
            orderNumber = orderNumber,
            travellerId = travellerId,
            failedTicketsRepository = get(),
            ticketsRepository = get(),
            shortenTripUrl = get(),
            getStationByCode = get(),
        )
    }

    viewModel {
        TicketNotReceivedViewModel(
            analyticsTracker = get(),
        )
    }

    single<FailedTicketRepository> {
        SharedPreferencesFailedTicketRepository(
            context = androidContext(),
            gson = get(),
        )
    }

    single<TicketsRepository> {
        MobileTicketsRepository(androidContext())
    }
}
