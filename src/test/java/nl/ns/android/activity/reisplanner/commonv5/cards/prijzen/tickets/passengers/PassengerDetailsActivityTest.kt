/*
 * Runs the passenger details step of a ticket purchase against the real Koin modules. A basket is
 * created from a day-ticket proposition and set to one adult, then stored and opened by its uuid.
 * A name is typed into the one passenger row, and Next is clicked. The test expects the payment
 * screen to start, this screen to finish, and the stored basket to hold the trimmed name.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.button.MaterialButton
import io.mockk.mockk
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentActivity
import nl.ns.android.di.appModule
import nl.ns.feature.mijnns.di.mijnNsFeatureModule
import nl.ns.feature.tickets.di.ticketFeatureModule
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.frameworksModule
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TravelDateRules
import nl.ns.lib.libsModule
import nl.ns.lib.ticket.data.walletModule
import nl.ns.lib.ticket.domain.usecase.CreateInitialTicketBasket
import nl.ns.lib.ticket.domain.usecase.GetTicketBasket
import nl.ns.lib.ticket.domain.usecase.StoreTicketBasket
import nl.ns.spaghetti.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PassengerDetailsActivityTest {

    /**
     * Koin is global, so it is started lazily and forced in setUp, then stopped in tearDown, which
     * lets each test start it anew.
     */
    private val koin by lazy {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(
                appModule,
                frameworksModule,
                libsModule,
                walletModule,
                mijnNsFeatureModule,
                ticketFeatureModule,
                module { single { mockk<AnalyticsTracker>(relaxed = true) } },
            )
        }.koin
    }

    @Before
    fun setUp() {
        koin
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the passengers' names are stored in the basket, which then goes on to payment`() {
        val date = LocalDate.of(2026, 3, 1)
        // runBlocking is needed because fromProposition suspends.
        val basket = runBlocking {
            koin.get<CreateInitialTicketBasket>().fromProposition(
                proposition = Proposition(
                    category = "day",
                    eticketCode = "4321",
                    title = "Day ticket",
                    subtitle = "",
                    priceText = "",
                    cataloguePrice = BigDecimal("52.80"),
                    requiresFromToStation = false,
                    iconUrl = "icon.png",
                    headerUrl = "header.png",
                    minNrOfTravellers = 1,
                    maxNrOfTravellers = 4,
                    travelDateRules = TravelDateRules(date, date.plusMonths(1), emptyList()),
                ),
                date = date,
            )
        }
        // One adult leaves exactly one passenger row, which single() relies on at the end.
        basket.updateAdults(numberOfAdults = 1)
        // The activity loads the basket by uuid, so the basket must be stored before the intent is
        // started.
        koin.get<StoreTicketBasket>().store(basket)

        val activity = Robolectric.buildActivity(
            PassengerDetailsActivity::class.java,
            PassengerDetailsActivity.getIntent(ApplicationProvider.getApplicationContext(), basket.uuid),
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The passenger list and the Next button are found by their position in the layout, so
        // reordering the layout breaks these casts.
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        val passengerList = root.getChildAt(1) as RecyclerView
        val nextButton = root.getChildAt(2) as MaterialButton
        // RecyclerView creates its row views only during layout, so it is measured and laid out by
        // hand to make getChildAt(0) return a row.
        passengerList.measure(0, 0)
        passengerList.layout(0, 0, 1000, 2000)
        val row = passengerList.getChildAt(0)

        // The surrounding spaces must be trimmed, because the stored initials are expected as
        // "J.".
        row.findViewById<EditText>(R.id.initials).setText(" J. ")
        row.findViewById<EditText>(R.id.lastName).setText("Jansen")
        nextButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InitiatePaymentActivity::class.java.name, started.component?.className)
        // Moving on to payment also finishes this screen.
        assertTrue(activity.isFinishing)
        // The basket is read back from storage, which shows that the screen stored the names and
        // did not just keep them in memory.
        val passenger = koin.get<GetTicketBasket>().invoke(basket.uuid)!!.passengers.single()
        assertEquals("J." to "Jansen", passenger.initials to passenger.lastName)
    }
}
