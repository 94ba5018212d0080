package nl.ns.feature.tickets.di

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasketDataProvider
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentViewModel
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.banks.SelectBankViewModel
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.feature.tickets.common.CreateTravellerTitle
import nl.ns.feature.tickets.faq.TicketNotReceivedViewModel
import nl.ns.feature.tickets.mapper.TicketBasketAnalyticsMapper
import nl.ns.feature.tickets.travellerdetails.PassengerDetailsStateMapper
import nl.ns.feature.tickets.travellerdetails.PassengerDetailsViewModel
import nl.ns.feature.tickets.travellerdetails.PassengerListMapper
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * [Module] for injection of the tickets feature
 */
val ticketFeatureModule = module {
    // The basket id is a parameter, so callers must supply it through parametersOf when resolving
    // this view model.
    viewModel { (ticketBasketId: String) ->
        PassengerDetailsViewModel(
            ticketBasketId = ticketBasketId,
            getTicketBasket = get(),
            saveTicketBasket = get(),
            ticketAnalytics = get(),
            passengerDetailsStateMapper = PassengerDetailsStateMapper(
                passengerListMapper = PassengerListMapper(),
            ),
            validatePassenger = get(),
            getTicketBasketPrefillData = get(),
            updateTicketBasket = get(),
        )
    }

    // Both parameters are positional Strings, so swapping the basket id and the failed payment
    // message at the call site compiles but binds them wrongly.
    viewModel { (ticketBasketUuid: String, failedPaymentMessage: String?) ->
        InitiatePaymentViewModel(
            ticketBasketUuid = ticketBasketUuid,
            failedPaymentMessage = failedPaymentMessage,
            ticketAnalytics = get(),
            getTicketBasket = get(),
            storeTicketBasket = get(),
            storeTicketBasketPrefillData = get(),
            executePaymentRequest = get(),
            ticketBasketDataProvider = TicketBasketDataProvider(androidContext()),
            validateEmailPattern = get(),
            getTicketBasketPrefillData = get(),
            updateTicketBasket = get(),
        )
    }

    viewModel {
        TicketNotReceivedViewModel(
            ticketAnalytics = get(),
        )
    }
    viewModel {
        SelectBankViewModel(
            getBanks = get(),
            ticketAnalytics = get(),
        )
    }

    // A factory builds a new analytics instance per injection; it holds no state, so sharing is
    // not needed.
    factory {
        TicketAnalytics(
            analyticsTracker = get(),
            ticketBasketAnalyticsMapper = get()
        )
    }

    factory {
        TicketBasketAnalyticsMapper()
    }

    // Held as a single instance, but the language is read on every call, so a language change
    // still takes effect.
    single {
        CreateTravellerTitle(
            getConfiguredLanguage = get()
        )
    }
}
