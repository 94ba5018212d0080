/*
 * Registers with Koin how the buy-tickets screens' view models and navigation manager are built.
 * Each view model is a factory, so every request creates a fresh instance whose dependencies are
 * resolved by type, while the navigator is a single shared by all of them. Several view models
 * take plain ids unwrapped from typed wrappers, which must be resolvable when they are created.
 * The proposition-order view model and the navigation manager instead read values the caller
 * passes as parameters.
 */
package nl.ns.feature.buytickets.di

import androidx.appcompat.app.AppCompatActivity
import java.time.LocalDate
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigationManagerImpl
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.feature.buytickets.ui.configureorder.proposition.ConfigurePropositionOrderViewModel
import nl.ns.feature.buytickets.ui.configureorder.trip.ConfigureTripOrderViewModel
import nl.ns.feature.buytickets.ui.orderconfirmation.OrderConfirmationViewModel
import nl.ns.feature.buytickets.ui.payment.ReviewAndPaymentViewModel
import nl.ns.feature.buytickets.ui.personalinfo.PersonalInfoViewModel
import nl.ns.feature.buytickets.ui.processorder.BuyTicketsProcessOrderViewModel
import nl.ns.feature.buytickets.ui.shop.ShopViewModel
import nl.ns.feature.buytickets.ui.shop.propositiondetails.PropositionDetailsViewModel
import nl.ns.feature.buytickets.ui.tripfares.TripFaresViewModel
import nl.ns.lib.buytickets.domain.model.CtxRecon
import nl.ns.lib.buytickets.domain.model.OrderId
import nl.ns.lib.buytickets.domain.model.OrderNumber
import nl.ns.lib.buytickets.domain.model.PropositionId
import nl.ns.lib.buytickets.domain.model.RouteSelection
import nl.ns.lib.buytickets.domain.model.configureorder.CoTravelDiscountCode
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module as koinModule

val buyTicketsFeatureModule =
    koinModule {
        factory {
            PersonalInfoViewModel(
                buyingFlow = get(),
                personalInfoScreen = get(),
                confirmPersonalInfo = get(),
                navigator = get(),
                prefillEmailAddress = get(),
                prefillPassengers = get(),
                analyticsTracker = get(),
                processOpenOrder = get(),
            )
        }

        factory {
            ReviewAndPaymentViewModel(
                buyingFlow = get(),
                reviewAndPaymentScreen = get(),
                navigator = get(),
                createPaymentUrl = get(),
                analyticsTracker = get(),
                processOpenOrder = get(),
            )
        }

        // A single definition, so every view model here that asks for a navigator gets this same
        // instance and they all drive one navigation state.
        single {
            BuyTicketsNavigator()
        }

        factory {
            BuyTicketsProcessOrderViewModel(
                orderId = get<OrderId>().value,
                orderNumber = get<OrderNumber>().value,
                texts = getOrNull(),
                getProcessOrderScreen = get(),
                processOrder = get(),
                navigator = get(),
            )
        }

        factory {
            OrderConfirmationViewModel(
                orderId = get<OrderId>().value,
                orderNumber = get<OrderNumber>().value,
                getFeedbackType = get(),
                qualtricsFeedbackManager = get { parametersOf(null) },
                navigator = get(),
                processOpenOrder = get(),
            )
        }

        factory {
            ConfigureTripOrderViewModel(
                ctxRecon = get<CtxRecon>().value,
                updateTripOrderSelection = get(),
                getConfigureTripOrderScreen = get(),
                confirmTripOrderSelection = get(),
                navigator = get(),
                analyticsTracker = get(),
            )
        }

        factory {
            ShopViewModel(
                getCatalogueUseCase = get(),
                navigator = get(),
            )
        }
        factory {
            PropositionDetailsViewModel(
                propositionId = get<PropositionId>().value,
                propositionTitle = get(),
                propositionSkeletonLoadingSize = get(),
                navigator = get(),
            )
        }
        factory {
            TripFaresViewModel(
                navigator = get(),
            )
        }
        factory { parameters ->
            val propositionId = parameters.values[0] as PropositionId
            val discountCode = parameters.values[1] as CoTravelDiscountCode?
            val departureDate = parameters.values[2] as LocalDate?
            val routeSelection = parameters.values[3] as RouteSelection?
            val fareNote = parameters.values[4] as String
            // A missing discount code stays null through the safe call rather than being
            // unwrapped.
            ConfigurePropositionOrderViewModel(
                propositionId = propositionId.value,
                coTravelDiscountCode = discountCode?.value,
                travelDate = departureDate,
                routeSelection = routeSelection,
                navigator = get(),
                getConfigurePropositionOrderScreen = get(),
                updatePropositionOrderSelection = get(),
                confirmPropositionOrderSelection = get(),
                analyticsTracker = get(),
                buyingFlow = fareNote,
            )
        }
        // The activity is destructured from the first parameter, so callers must pass it, for
        // example with parametersOf(activity). Each request builds a new manager bound to that
        // activity.
        factory<BuyTicketsNavigationManager> { (activity: AppCompatActivity) ->
            BuyTicketsNavigationManagerImpl(activity = activity)
        }
    }
