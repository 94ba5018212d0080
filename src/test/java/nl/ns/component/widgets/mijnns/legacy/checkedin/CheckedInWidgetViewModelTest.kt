package nl.ns.component.widgets.mijnns.legacy.checkedin

import android.app.Application
import android.os.Looper
import io.mockk.coEvery
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.cico.CicoStatus
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckedInWidgetViewModelTest {

    private val card = mockk<MyOvChipcard>(relaxed = true)
    private val provider = mockk<CardStatusProvider>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `the card status is posted and loading ends`() {
        val status = CardStatus(status = CicoStatus.CHECKIN, balanceFormatted = "€ 12,50")
        coEvery { provider.getCardStatus(card) } returns status
        val viewModel = CheckedInWidgetViewModel(provider)

        viewModel.getCardStatus(card)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(status, viewModel.update.value)
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun `a card without transactions gets its own message, other failures the unavailable one`() {
        coEvery { provider.getCardStatus(card) } throws CustomerApiException(ErrorType.NO_TRANSACTIONS)
        val viewModel = CheckedInWidgetViewModel(provider)
        viewModel.getCardStatus(card)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.string.widget_checked_in_description_no_transactions, viewModel.error.value)

        coEvery { provider.getCardStatus(card) } throws java.io.IOException()
        viewModel.getCardStatus(card)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.string.widget_checked_in_description_unavailable, viewModel.error.value)
    }
}
