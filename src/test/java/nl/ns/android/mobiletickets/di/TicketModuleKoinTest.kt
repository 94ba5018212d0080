/*
 * Builds the app's Koin graph from its real modules, with only the analytics tracker replaced by a
 * relaxed mock, and checks what the ticket view models get from it. Each purchase test first
 * stores a proposition through StorePropositionLocal and asks Koin for a view model with
 * parametersOf. It then drains the main looper in short rounds until the view model's LiveData
 * holds a Success state. The last test only resolves TicketDetailsViewModel, so a missing binding
 * in any listed module fails it.
 */
package nl.ns.android.mobiletickets.di

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.mockk.mockk
import java.math.BigDecimal
import java.time.LocalDate
import nl.ns.android.di.appModule
import nl.ns.android.mobiletickets.buyproposition.BuyPropositionBottomSheetViewModel
import nl.ns.android.mobiletickets.buyproposition.BuyPropositionBottomSheetViewModel.State
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.android.mobiletickets.viewtickets.details.TicketDetailsViewModel
import nl.ns.feature.mijnns.di.mijnNsFeatureModule
import nl.ns.feature.tickets.di.ticketFeatureModule
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.frameworksModule
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TicketPricesByDateRange
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TicketPricesPerNumberOfTravellers
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TravelDateRules
import nl.ns.lib.libsModule
import nl.ns.lib.ticket.data.walletModule
import nl.ns.lib.ticket.domain.model.TicketFlowOrigin
import nl.ns.lib.ticket.domain.model.TicketType
import nl.ns.lib.ticket.domain.usecase.StorePropositionLocal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketModuleKoinTest {

    /**
     * koinApplication creates its own Koin instance instead of starting the global one. JUnit
     * makes a new test class instance for each test, so each test gets a fresh graph and nothing
     * needs stopping.
     */
    private val koin = koinApplication {
        androidContext(ApplicationProvider.getApplicationContext())
        // The last module adds an AnalyticsTracker binding. Because the mock is relaxed, every
        // call on it returns a default value instead of throwing.
        modules(
            appModule,
            frameworksModule,
            libsModule,
            walletModule,
            mijnNsFeatureModule,
            ticketFeatureModule,
            ticketModule,
            module { single { mockk<AnalyticsTracker>(relaxed = true) } },
        )
    }.koin

    @Test
    fun `the buy-proposition sheet opens on the stored proposition from its first valid day, priced for its minimum travellers`() {
        // The proposition becomes valid on 1 March, which is later than the 10 February passed to
        // the view model. The expected selected date therefore shows that the view model moves
        // forward to the first valid day.
        val validFrom = LocalDate.of(2026, 3, 1)
        // The prices give 52.80 for one traveller and 99.00 for two. With minNrOfTravellers set to
        // 2, the expected total is the two-traveller price of 99.00 and not the catalogue price.
        koin.get<StorePropositionLocal>().invoke(
            Proposition(
                category = "day",
                eticketCode = "4321",
                title = "Day ticket",
                subtitle = "",
                priceText = "",
                cataloguePrice = BigDecimal("52.80"),
                requiresFromToStation = false,
                iconUrl = "icon.png",
                headerUrl = "header.png",
                prices = listOf(
                    TicketPricesByDateRange(
                        fromDate = validFrom,
                        tillDate = validFrom.plusMonths(1),
                        secondClassPrices = listOf(
                            TicketPricesPerNumberOfTravellers(1, BigDecimal("52.80")),
                            TicketPricesPerNumberOfTravellers(2, BigDecimal("99.00")),
                        ),
                    ),
                ),
                minNrOfTravellers = 2,
                maxNrOfTravellers = 4,
                travelDateRules = TravelDateRules(validFrom, validFrom.plusMonths(1), emptyList()),
            ),
        )
        val viewModel = koin.get<BuyPropositionBottomSheetViewModel> {
            // The arguments are, in order, the flow origin, the requested travel date and two
            // nulls. The first origin is used because the outcome checked here does not depend on
            // which origin it is.
            parametersOf(TicketFlowOrigin.values().first(), LocalDate.of(2026, 2, 10), null, null)
        }

        val states = mutableListOf<Any>()
        // observeForever needs no lifecycle owner and keeps the LiveData active, and every emitted
        // state is recorded so that the last one can be checked.
        viewModel.state.observeForever { states += it }
        // Runs up to 20 rounds of a 50 ms sleep followed by draining the main looper, about one
        // second in all. Rounds are skipped once the last state is a Success with a positive
        // total. The check signum() != 1 is also true for a null or zero price and for a state
        // that is not yet a Success.
        repeat(20) {
            if ((states.lastOrNull() as? State.Success)?.totalPrice?.signum() != 1) {
                // The sleep gives work running off the main thread time to post its result before
                // idle runs the posted tasks.
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        // If no Success state arrived within the rounds, this cast throws and the test fails.
        val state = states.last() as State.Success
        assertEquals(validFrom, state.travelDateSelection.selectedDate)
        assertEquals(2, state.numberOfTravellersRange.first)
        assertEquals(BigDecimal("99.00"), state.totalPrice)
    }

    @Test
    fun `a separate return ticket chosen before any station is picked carries no station codes`() {
        // This proposition requires from and to stations, has no separate return variant and
        // allows a different return date.
        val validFrom = LocalDate.of(2026, 3, 1)
        koin.get<StorePropositionLocal>().invoke(
            Proposition(
                category = "day",
                eticketCode = "4321",
                title = "Day ticket",
                subtitle = "",
                priceText = "",
                cataloguePrice = BigDecimal("52.80"),
                requiresFromToStation = true,
                returnOption = Proposition.ReturnOption(hasReturnVariant = false, canReturnTravelDateDiffer = true),
                iconUrl = "icon.png",
                headerUrl = "header.png",
                minNrOfTravellers = 1,
                maxNrOfTravellers = 4,
                travelDateRules = TravelDateRules(validFrom, validFrom.plusMonths(1), emptyList()),
            ),
        )
        val viewModel = koin.get<BuyPropositionBottomSheetViewModel> {
            // The travel date passed in is the first valid day itself, so moving the date forward
            // plays no part here.
            parametersOf(TicketFlowOrigin.values().first(), validFrom, null, null)
        }
        // An empty observer keeps the LiveData active so that the loop below can read its changing
        // value.
        viewModel.state.observeForever { }
        repeat(20) {
            if (viewModel.state.value !is State.Success) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        // The ticket type is switched to Return after the first Success, before any station is
        // chosen. Idling runs any work this setter posts to the main looper before the basket is
        // read.
        viewModel.ticketType = TicketType.Return
        shadowOf(Looper.getMainLooper()).idle()

        val returnProduct = viewModel.ticketBasket.simpleProducts.single { it.isReturnTicket }
        // single throws if the basket holds no return product or more than one. Both station codes
        // are compared in one assertion as a pair.
        assertEquals("" to "", returnProduct.fromStationUicCode to returnProduct.toStationUicCode)
    }

    @Test
    fun `a ticket's details screen gets its view model with every use case it needs`() {
        // The test passes as long as Koin can build the view model and each of its dependencies
        // from these parameters.
        koin.get<TicketDetailsViewModel> { parametersOf(mockk<ETicket>(), false, "") }
    }
}
