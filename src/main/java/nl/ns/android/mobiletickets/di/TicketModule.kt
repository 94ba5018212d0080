/*
 * Registers the Koin definitions for the ticket shop, ticket purchase and ticket detail screens,
 * plus the ticket storage they rely on. Each view model is a factory, so every request builds a
 * new instance: values known only at runtime come from the caller's parameters, and get() resolves
 * the rest from the graph. Repositories and the widget updater are singletons built from the
 * Android context, so every consumer shares one instance.
 */
package nl.ns.android.mobiletickets.di

import com.google.gson.Gson
import java.time.LocalDate
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.discount.DiscountMapper
import nl.ns.android.mobiletickets.buyproposition.BuyPropositionBottomSheetViewModel
import nl.ns.android.mobiletickets.buyproposition.BuyPropositionBottomSheetViewModel.SupplementInformation
import nl.ns.android.mobiletickets.buyticket.BuyTicketBottomSheetViewModel
import nl.ns.android.mobiletickets.buyticket.usecase.GetTicketTalkbackText
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.android.mobiletickets.eticketshop.ETicketShopViewModel
import nl.ns.android.mobiletickets.eticketshop.propositiondetails.PropositionDetailsViewModel
import nl.ns.android.mobiletickets.repository.FailedTicketRepository
import nl.ns.android.mobiletickets.repository.MobileTicketsRepository
import nl.ns.android.mobiletickets.repository.SharedPreferencesFailedTicketRepository
import nl.ns.android.mobiletickets.viewtickets.details.TicketDetailsViewModel
import nl.ns.android.widget.mijnticket.service.MijnTicketWidgetUpdater
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.component.navigation.destinations.DiscountCode
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.ticket.domain.model.TicketFlowOrigin
import nl.ns.lib.ticket.domain.usecase.CreateInitialTicketBasket
import nl.ns.lib.ticket.domain.usecase.DetermineMaxNumberOfPurchasableTickets
import nl.ns.lib.ticket.domain.usecase.GenerateGoogleWalletUrl
import nl.ns.lib.ticket.domain.usecase.GetCatalogue
import nl.ns.lib.ticket.domain.usecase.GetProposition
import nl.ns.lib.ticket.domain.usecase.GetPropositionLocal
import nl.ns.lib.buytickets.legacy.domain.trip.GetSupplementByTrip
import nl.ns.lib.ticket.domain.usecase.GetSupplementPricePerPerson
import nl.ns.lib.ticket.domain.usecase.GetTicketBasket
import nl.ns.lib.ticket.domain.usecase.GetTicketBasketPrice
import nl.ns.lib.ticket.domain.usecase.GetTicketShopStatus
import nl.ns.lib.ticket.domain.usecase.StorePropositionLocal
import nl.ns.lib.ticket.domain.usecase.StoreTicketBasket
import nl.ns.lib.ticket.domain.usecase.UpdateTicketBasket
import nl.ns.lib.urlshortener.UrlShortener
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Does nothing until it is loaded into Koin, which must happen before any get() call for these
 * types.
 */
val ticketModule = module {

    // travelRoute is taken from the caller's parametersOf by position, so the caller must pass
    // exactly one String.
    factory { (travelRoute: String) ->
        ETicketShopViewModel(
            travelRoute,
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory { (entryPointPurchase: Boolean) ->
        PropositionDetailsViewModel(
            entryPointPurchase,
            get(),
            get(),
            get()
        )
    }

    // trip is the fifth constructor argument, between resolved ones, so its position must match
    // the constructor's parameter order.
    factory { (trip: Trip) ->
        BuyTicketBottomSheetViewModel(
            get(),
            get(),
            get(),
            get(),
            trip,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // The four parameters are destructured by position, so parametersOf must pass origin,
    // departureDate, trip and discountCode in this order. They reach the constructor in a
    // different order, with departureDate first, and discountCode may be null.
    factory { (
                  origin: TicketFlowOrigin,
                  departureDate: LocalDate,
                  trip: SupplementInformation,
                  discountCode: DiscountCode?,
              ) ->
        BuyPropositionBottomSheetViewModel(
            departureDate,
            discountCode,
            origin,
            get(),
            get(),
            get(),
            get(),
            trip,
            get(),
            get(),
            get(),
            get(),
        )
    }

    // Callers must pass ticket, back-to-app flag and refund URL in this order.
    factory { (ticket: ETicket, backToApp: Boolean, refundUrl: String) ->
        TicketDetailsViewModel(
            ticket,
            backToApp,
            refundUrl,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // As a single, it is created on first request and then reused by every view model that needs
    // it.
    single {
        MobileTicketsRepository(
            androidContext()
        )
    }

    // It is bound to the FailedTicketRepository interface, so a request for that interface returns
    // this SharedPreferences-backed instance, along with the Gson it was given.
    single<FailedTicketRepository> {
        SharedPreferencesFailedTicketRepository(
            androidContext(),
            Gson()
        )
    }

    // One shared instance holds the Android context for the rest of the app's life.
    single {
        MijnTicketWidgetUpdater(
            androidContext()
        )
    }

    // It takes no dependencies, and a new one is built for each request.
    factory {
        GetTicketTalkbackText()
    }

    // Its single constructor dependency is resolved by type from the graph.
    factory {
        DiscountMapper(
            get(),
        )
    }
}
