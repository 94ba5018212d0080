/*
 * Drives WelneTiaSharedModalityViewModel with hand-written in-memory repositories, so the real
 * details, payment-method and booking-intent use cases and the real BookingIntentDataMapper all
 * run. A vehicle is selected through SelectedPointOfInterestImpl, and that selection alone starts
 * the view model's details load. The tests then read its state flows straight away, because Main
 * and runTest both use UnconfinedTestDispatcher. The fakes record every payment-method request and
 * every stored booking intent in lists that the assertions read. The pendingDetails map lets a
 * test hold one vehicle's details load open, so that two selections overlap.
 */
package nl.ns.feature.sharedmodality

import android.app.Application
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.component.permissions.LocationPermission
import nl.ns.feature.welnetia.analytics.WelneTiaAnalytics
import nl.ns.feature.welnetia.sharedmodality.find.ButtonAction
import nl.ns.feature.welnetia.sharedmodality.use.mapper.BookingIntentDataMapper
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.mijnns.usecase.GetFavoriteBusinessOvCardNumber
import nl.ns.lib.sharedmodality.domain.find.FindSharedModalityRepository
import nl.ns.lib.sharedmodality.domain.find.GetSharedModalityDetails
import nl.ns.lib.sharedmodality.domain.find.SharedModalityDetails
import nl.ns.lib.sharedmodality.domain.find.TEST_BOOKING_CONTEXT
import nl.ns.lib.sharedmodality.domain.find.TEST_SHARED_MODALITY_DETAILS
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.paymentmethods.PaymentMethodsRepository
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethod
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethodsInfo
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.GetPaymentMethods
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.LastSelectedCardForPayment
import nl.ns.lib.sharedmodality.domain.use.BookingIntentRepository
import nl.ns.lib.sharedmodality.domain.use.model.BookingIntentData
import nl.ns.lib.sharedmodality.domain.use.usecase.StoreBookingIntentData
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.SelectionSource
import nl.ns.lib.welnetia.domain.model.SharedModalityDialog
import nl.ns.lib.welnetia.domain.model.WelneTiaDescription
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.WelneTiaLocationCategory
import nl.ns.lib.welnetia.domain.model.WelneTiaModalityProviderMarkerInfo
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterestImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelneTiaSharedModalityViewModelTest {

    /**
     * Shared vehicle fixture. Its id is the key a test puts in pendingDetails to hold back its
     * details, and the same id appears in each card's booking data. Its distance and address are
     * null and its stopCode is empty, so the view model must cope without them.
     */
    private val bike = WelneTiaLocation.NavigatableLocation.SharedModality.SharedBike(
        id = "DEF",
        idType = "modality",
        lat = 52.0894,
        lng = 5.1100,
        distance = null,
        category = WelneTiaLocationCategory.UNKNOWN,
        description = WelneTiaDescription(title = "Dott", subTitle = null),
        stopCode = "",
        address = null,
        provider = "Dott",
        providerMarkerInfo = WelneTiaModalityProviderMarkerInfo("https://markers.example"),
    )

    /**
     * Holds the card type of every getPaymentMethods call, in call order, so a test can check
     * there was exactly one request and which type it asked for.
     */
    private val requestedCardTypes = mutableListOf<CardType>()
    /**
     * Holds every booking intent passed to storeBookingIntentData, in order.
     * retrieveBookingIntentData reads from this list too.
     */
    private val storedIntents = mutableListOf<BookingIntentData>()

    /**
     * Builds one payment method whose booking data points at the bike fixture and
     * TEST_BOOKING_CONTEXT. The title is the enum name and the image path contains the card
     * number, so each card stays distinct.
     */
    private fun card(number: String, type: CardType) = PaymentMethod(
        cardNumber = number,
        title = type.name,
        subTitle = "",
        startBookingActionData = PaymentMethod.StartBookingActionData("Dott", "DEF", number, TEST_BOOKING_CONTEXT, LatLng(52.0894, 5.1100)),
        image = "https://cards.example/$number",
        optionType = type,
    )

    /**
     * Gates for details loads, keyed by vehicle id. When an id has an entry, its details lookup
     * suspends until the deferred completes. Ids without an entry return at once.
     */
    private val pendingDetails = mutableMapOf<String, CompletableDeferred<Unit>>()

    private val findRepository = object : FindSharedModalityRepository {
        override suspend fun getModalityDetails(id: String, type: String): SharedModalityDetails {
            pendingDetails[id]?.await()
            // Returns the shared test details with the requested id put in. The assertions can
            // then tell which vehicle's load produced the details on screen.
            return TEST_SHARED_MODALITY_DETAILS.copy(id = id)
        }
        // The QR-code path throws on any call, so a test that reached it would fail.
        override suspend fun getModalityDetailsFromQrCode(lat: Double, lng: Double, qrCodeText: String) = error("not used")
    }

    private val paymentMethodsRepository = object : PaymentMethodsRepository {
        override suspend fun getPaymentMethods(
            cardType: CardType,
            provider: String,
            modalityId: String,
            bookingContext: String,
            sharedModalityLocation: LatLng,
        ): Result<PaymentMethodsInfo> {
            requestedCardTypes += cardType
            // Always answers with the same two FLEX cards, whatever type was asked for. The second
            // card matches the number that lastSelectedCardForPayment returns, which makes
            // preselection visible.
            return Result.success(PaymentMethodsInfo(listOf(card("1111222233334444", CardType.FLEX), card("5555666677778888", CardType.FLEX))))
        }
    }

    private val bookingIntentRepository = object : BookingIntentRepository {
        override fun storeBookingIntentData(bookingIntentData: BookingIntentData) {
            storedIntents += bookingIntentData
        }
        // Returns the most recently stored intent with the same booking context, or null if none
        // was stored, so a later store for a context wins.
        override fun retrieveBookingIntentData(bookingContext: String) = storedIntents.lastOrNull { it.bookingContext == bookingContext }
    }

    /**
     * The real selection holder, so selections reach the view model through its normal
     * subscription.
     */
    private val selected = SelectedPointOfInterestImpl()
    private lateinit var viewModel: WelneTiaSharedModalityViewModel

    @Before
    fun setUp() {
        // Set before the view model is built, so any coroutine it launches on Main runs eagerly on
        // the unconfined dispatcher.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // Dependencies off the tested path are plain or relaxed mocks. Plain mocks such as
        // getUserLocation throw if called, so the tests also show that those calls are not made.
        // Location permission is denied, the last selected card is the second fake card, and there
        // is no favourite business card.
        viewModel = WelneTiaSharedModalityViewModel(
            selectedPointOfInterest = selected,
            getLocationPermission = mockk<GetLocationPermission> { every { get() } returns LocationPermission.NoLocationPermission },
            getUserLocation = mockk(),
            getLastUserLocation = mockk(),
            getSharedModalityDetails = GetSharedModalityDetails(findRepository),
            bookingIntentDataMapper = BookingIntentDataMapper(),
            storeBookingIntentData = StoreBookingIntentData(bookingIntentRepository),
            welneTiaAnalytics = WelneTiaAnalytics(mockk(relaxed = true)),
            lastSelectedCardForPayment = mockk<LastSelectedCardForPayment>(relaxed = true) { every { get() } returns "5555666677778888" },
            getPaymentMethods = GetPaymentMethods(paymentMethodsRepository),
            featureFlagRepository = mockk(relaxed = true),
            checkUserLoggedIn = mockk(relaxed = true),
            getFavoriteBusinessOvCardNumber = mockk<GetFavoriteBusinessOvCardNumber> { every { this@mockk.invoke() } returns null },
            revealModalityRemoteDataSource = mockk(),
            lastSelectedLicensePlate = mockk(relaxed = true),
        )
    }

    @After
    fun tearDown() {
        // Restores Main so the test dispatcher does not leak into later test classes.
        Dispatchers.resetMain()
    }

    @Test
    fun `a selected vehicle shows its details, offers the last used card and starts onboarding with the stored booking`() = runTest(UnconfinedTestDispatcher()) {
        val onboarding = mutableListOf<String?>()
        // Runs in the unconfined runTest scope, so it subscribes before the selection and records
        // every booking context the view model emits during the calls below.
        val collector = launch { viewModel.bookingContextForOnboarding.collect { onboarding += it } }

        // No gate exists for this id, so on the unconfined dispatchers the details are already set
        // on the next line.
        selected.set(SelectedPoi.SelectedLocation(bike, SelectionSource.MAP))

        val details = viewModel.modalityUiDetails.value!!
        assertEquals("Dott", details.providerName)
        assertTrue(details.buttonUiModel.buttonAction is ButtonAction.PaymentAction)

        // Expected to request payment methods and move the front sheet to PaymentMethodsReceived.
        viewModel.showPaymentMethods()

        val payment = viewModel.frontSheetUIContentState.value as WelneTiaSharedModalityViewModel.FrontSheetUIContentState.PaymentMethodsReceived
        assertEquals(listOf(CardType.FLEX), requestedCardTypes)
        // Worked example: the cards end in 4444 and 8888, and the stored last-selected number is
        // 5555666677778888, so the selected flags are [false, true]. cardNumberText is only the
        // last four digits, "8888".
        assertEquals(listOf(false, true), payment.paymentMethodsInfo.map { it.selected })
        assertEquals("8888", payment.paymentMethodsInfo[1].cardNumberText)

        // Starting the ride with the preselected card should emit the booking context once and
        // store one intent. That intent must carry the full card number and the provider's bike
        // modality type.
        viewModel.onStartMyRideButtonInPaymentScreenClicked(payment.paymentMethodsInfo[1].toSelectedPaymentMethod())

        assertEquals(listOf<String?>(TEST_BOOKING_CONTEXT), onboarding)
        val intent = storedIntents.single()
        assertEquals("5555666677778888", intent.cardNumber)
        assertEquals(SharedModalityType(SharedModalityProvider.DOTT_BIKE, SharedModalityServiceType.DOTT_ELECTRIC_BIKE), intent.modalityType)
        // After the start, the front sheet is expected to be back at None.
        assertEquals(WelneTiaSharedModalityViewModel.FrontSheetUIContentState.None, viewModel.frontSheetUIContentState.first())
        // runTest waits for its child coroutines, and this collect never finishes by itself, so it
        // must be cancelled.
        collector.cancel()
    }

    @Test
    fun `a vehicle picked while the previous one's details still load keeps its own details`() = runTest(UnconfinedTestDispatcher()) {
        val slowDetails = CompletableDeferred<Unit>()
        // Holds the first vehicle's details load inside its await until slowDetails completes.
        pendingDetails["DEF"] = slowDetails
        // A second vehicle that differs only in id and position.
        val other = bike.copy(id = "GHI", lat = 52.3791, lng = 4.9003)

        // Order matters. The first selection suspends on the gate, the second loads at once, and
        // completing the gate then lets the older load finish last.
        selected.set(SelectedPoi.SelectedLocation(bike, SelectionSource.MAP))
        selected.set(SelectedPoi.SelectedLocation(other, SelectionSource.MAP))
        slowDetails.complete(Unit)

        // The position must still be the second vehicle's, so the late result of the earlier load
        // must not overwrite the newer details. No dialog should be raised either.
        assertEquals(LatLng(52.3791, 4.9003), viewModel.modalityUiDetails.value!!.sharedModalityLocation)
        assertEquals(SharedModalityDialog.None, viewModel.showDialog.value)
    }
}
