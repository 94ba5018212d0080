/*
 * Registers Koin factories for the legacy buy-tickets feature: a navigation manager built from a
 * caller-supplied Context, and a bottom-sheet view model built from four caller-supplied values
 * plus dependencies resolved from the graph. The private extension fills the module; the public
 * module value is its only shown caller.
 */
package nl.ns.feature.buytickets.legacy.di

import android.content.Context
import java.time.LocalDate
import nl.ns.component.navigation.destinations.BuyTicketsDestinationLegacy
import nl.ns.component.navigation.manager.BuyTicketsNavigationManagerLegacy
import nl.ns.feature.buytickets.legacy.buyproposition.BuyPropositionBottomSheetViewModel
import nl.ns.feature.buytickets.legacy.navigation.BuyTicketsNavigationManagerLegacyImpl
import nl.ns.lib.buytickets.legacy.domain.model.TicketFlowOrigin
import org.koin.core.module.Module
import org.koin.dsl.module

private fun Module.declareDefinitions() {
    // Being a factory, each request creates a new instance bound to the Context passed as a
    // parameter, so callers must supply one.
    factory<BuyTicketsNavigationManagerLegacy> { (context: Context) ->
        BuyTicketsNavigationManagerLegacyImpl(context)
    }

    // Parameters are destructured by position, so callers must pass origin, date, supplement info
    // and discount code in that order; every get() argument must be declared in another loaded
    // module.
    factory<BuyPropositionBottomSheetViewModel> {
            (
                ticketFlowOrigin: TicketFlowOrigin,
                initialDepartureDate: LocalDate,
                supplementInformation: BuyPropositionBottomSheetViewModel.SupplementInformation,
                discountCode: BuyTicketsDestinationLegacy.DiscountCode
            ) ->
        BuyPropositionBottomSheetViewModel(
            initialDepartureDate = initialDepartureDate,
            discountCode = discountCode,
            ticketFlowOrigin = ticketFlowOrigin,
            analyticsTracker = get(),
            getPropositionLocal = get(),
            getProposition = get(),
            createInitialTicketBasket = get(),
            supplementInformation = supplementInformation,
            storeTicketBasket = get(),
            getTicketBasket = get(),
            determineMaxNumberOfPurchasableTickets = get(),
            updateTicketBasket = get(),
            getStationByUicCode = get(),
            confirmTripOrderSelection = get()
        )
    }
}

val buyTicketsFeatureModuleLegacy: Module = module { declareDefinitions() }
