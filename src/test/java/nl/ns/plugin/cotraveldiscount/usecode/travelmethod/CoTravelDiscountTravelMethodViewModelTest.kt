/*
 * Exercises CoTravelDiscountTravelMethodViewModel with one eligible card, the code SAMEN123 and a
 * limit of two tickets. The real ActivateCoTravelCode wraps a mocked repository, and each test
 * sets the result of its activateCoTravelCode. The Main dispatcher is replaced by an unconfined
 * test dispatcher, so coroutines launched by onConfirmClicked have run before the asserts. An
 * activation test selects a radio button and then confirms, and reads outcomes from the state and
 * navigation LiveData.
 */
package nl.ns.plugin.cotraveldiscount.usecode.travelmethod

import android.app.Application
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.lib.cotraveldiscount.domain.usecase.ActivateCoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.FetchEligibleCoTravelCodeCards
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoTravelDiscountTravelMethodViewModelTest {

    /**
     * This is the only card the fetch use case returns, so its number is the one activation must
     * receive.
     */
    private val card = EligibleCoTravelCodeCard(productDescription = "Dal Voordeel", number = "3528010012345678", isDiscountActive = false)
    private val repository = mockk<CoTravelDiscountRepository>()
    /**
     * Reports a logged-in consumer on every call.
     */
    private val checkUserLoggedIn = mockk<CheckUserLoggedIn> { every { isConsumerLoggedIn() } returns true }
    /**
     * A plain object rather than a mock: every call succeeds with the single card.
     */
    private val fetchEligibleCards = object : FetchEligibleCoTravelCodeCards {
        override suspend fun invoke(): Result<List<EligibleCoTravelCodeCard>> = Result.success(listOf(card))
    }

    private fun viewModel() = CoTravelDiscountTravelMethodViewModel(
        code = "SAMEN123",
        activateCoTravelCode = ActivateCoTravelCode(repository),
        checkUserLoggedIn = checkUserLoggedIn,
        fetchEligibleCoTravelCodeCards = fetchEligibleCards,
        maxNumberOfTickets = 2,
        coTravelDiscountAnalytics = mockk(relaxed = true),
    ).apply { navigation.observeForever { } }

    @Before
    fun setUp() {
        // Must run before any view model is built; with the unconfined dispatcher, launched
        // coroutines start at once in the calling thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        // Puts the real Main dispatcher back so later tests do not inherit the test dispatcher.
        Dispatchers.resetMain()
    }

    @Test
    fun `the flex season ticket activates the code on the only eligible card`() {
        coEvery { repository.activateCoTravelCode(any(), any()) } returns Result.success(OVChipCardNumber(card.number))
        val viewModel = viewModel()

        viewModel.onRadioButtonSelected(RadioButtonType.FLEX_SEASON_TICKET)
        viewModel.onConfirmClicked()

        // Checks that the card number and code were passed to the repository exactly as given.
        coVerify { repository.activateCoTravelCode(OVChipCardNumber(card.number), "SAMEN123") }
        assertEquals(Navigation.DiscountActivatedScreen(OVChipCardNumber(card.number)), viewModel.navigation.value)
        // The loading flag must be cleared again once activation has succeeded.
        assertFalse(viewModel.state.value!!.isConfirmButtonLoading)
    }

    @Test
    fun `an already active discount is shown on the screen instead of the error screen`() {
        // The errorCode ALREADY_SET is the case expected to stay on this screen with an error
        // message instead of navigating away.
        val exception = CoTravelCodeException(title = "Already active", message = "The discount is active", errorCode = "ALREADY_SET")
        coEvery { repository.activateCoTravelCode(any(), any()) } returns Result.failure(exception)
        val viewModel = viewModel()

        viewModel.onRadioButtonSelected(RadioButtonType.FLEX_SEASON_TICKET)
        viewModel.onConfirmClicked()

        val state = viewModel.state.value!!
        // The exception's title must reach the state unchanged, as a plain ResString.String.
        assertEquals("Already active", (state.errorMessage!!.title as nl.ns.framework.localization.ResString.String).text)
        assertFalse(state.isConfirmButtonLoading)
        // A null navigation value means no screen change was requested.
        assertNull(viewModel.navigation.value)
    }

    @Test
    fun `any other code error leaves for the error screen with the code and ticket limit`() {
        // With no errorCode and showEticketOption set, the error screen is expected to offer the
        // e-ticket option built from the code and maxNumberOfTickets.
        val exception = CoTravelCodeException(title = "Invalid", message = "Unknown code", showEticketOption = true)
        coEvery { repository.activateCoTravelCode(any(), any()) } returns Result.failure(exception)
        val viewModel = viewModel()

        viewModel.onRadioButtonSelected(RadioButtonType.FLEX_SEASON_TICKET)
        viewModel.onConfirmClicked()

        val navigation = viewModel.navigation.value as Navigation.ErrorScreen
        assertEquals("SAMEN123", navigation.errorModel.eTicketOption!!.coTravelCode)
        assertEquals(2, navigation.errorModel.eTicketOption!!.numberOfRemainingActivations)
    }

    @Test
    fun `the e-ticket choice opens the order flow without activating anything`() {
        val viewModel = viewModel()

        // Confirms with no radio button selected, the choice the test name calls the e-ticket
        // choice. The repository mock is not relaxed and has no answer stubbed in this test, and
        // coVerify below checks it was never called.
        viewModel.onConfirmClicked()

        assertTrue(viewModel.navigation.value is Navigation.ConfigureCoTravelDiscountOrder)
        coVerify(exactly = 0) { repository.activateCoTravelCode(any(), any()) }
    }
}
