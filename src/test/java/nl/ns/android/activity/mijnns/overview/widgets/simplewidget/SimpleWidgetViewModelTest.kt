/*
 * Checks what SimpleWidgetViewModel.setup builds for each widget type: the content text, which
 * buttons exist, and where they navigate. Resources is a mock that returns fixed URLs for the two
 * account-creation strings, so GetAddAccountUrl's choice between the business and the consumer URL
 * shows up in the Browser navigation. The other dependencies are strict mocks, so any call on them
 * throws.
 */
package nl.ns.android.activity.mijnns.overview.widgets.simplewidget

import android.app.Application
import android.content.res.Resources
import io.mockk.every
import io.mockk.mockk
import nl.ns.android.activity.mijnns.data.MijnNsCardServiceProvider
import nl.ns.android.util.Toaster
import nl.ns.feature.login.usecase.GetAddAccountUrl
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.getTestOvChipCard
import nl.ns.lib.widgets.domain.WidgetType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import nl.ns.framework.localization.content.R as ContentR

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimpleWidgetViewModelTest {

    /**
     * Only these two strings are stubbed; any other getString call on this mock throws.
     */
    private val resources = mockk<Resources> {
        every { getString(ContentR.string.create_business_account_url) } returns "https://example.org/business"
        every { getString(ContentR.string.create_account_url) } returns "https://example.org/consumer"
    }
    private val viewModel = SimpleWidgetViewModel(
        mockk<MijnNsCardServiceProvider>(),
        OvChipCardsPreferences,
        mockk(),
        mockk<Toaster>(),
        GetAddAccountUrl(resources),
    )

    @Test
    fun `the login promotion logs in or opens the business account page for a business card`() {
        // A business card selects the business promotion text and, below, the business account
        // URL.
        viewModel.setup(WidgetType.PROMOTE_LOGIN, getTestOvChipCard(type = MyOvChipcard.OvChipcardType.BUSINESS))
        val state = viewModel.state.value!!

        assertEquals(ResString.ResId(R.string.promo_login_text_business), state.content.text)
        // navigate holds only the latest event, so each click is checked right after it happens.
        state.primaryButtonOnClick!!.invoke()
        assertEquals(SimpleWidgetViewModel.Navigation.Login, viewModel.navigate.value)
        state.secondaryButtonOnClick!!.invoke()
        assertEquals(SimpleWidgetViewModel.Navigation.Browser("https://example.org/business"), viewModel.navigate.value)
    }

    @Test
    fun `linking a card offers only the secondary action and other widget types are refused`() {
        // No card is needed to link one; the widget offers only the secondary action.
        viewModel.setup(WidgetType.LINK_CARD_TO_MIJNNS, null)

        assertNull(viewModel.state.value!!.primaryButtonOnClick)
        assertEquals(ResString.ResId(R.string.couple_card_button), viewModel.state.value!!.content.secondaryButtonText)
        // runCatching captures the exception, and the exact class is compared, so a subclass of
        // IllegalStateException would fail the test.
        val error = runCatching { viewModel.setup(WidgetType.TRANSACTIONS, null) }.exceptionOrNull()
        assertEquals(IllegalStateException::class, error!!::class)
    }
}
