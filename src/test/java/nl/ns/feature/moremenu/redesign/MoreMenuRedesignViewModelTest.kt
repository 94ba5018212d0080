package nl.ns.feature.moremenu.redesign

import android.app.Application
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.lib.mijnns.usecase.ObserveMijnNsStatusMessages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreMenuRedesignViewModelTest {

    private val checkUserLoggedIn = mockk<CheckUserLoggedIn>()
    private val observeStatusMessages = mockk<ObserveMijnNsStatusMessages>()

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        every { observeStatusMessages() } returns flowOf(emptyList())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun `an item that needs a login asks for it first and opens after a successful login`() {
        coEvery { checkUserLoggedIn.isUserLoggedIn() } returns false
        val viewModel = MoreMenuRedesignViewModel(
            menuBuilder = mockk(relaxed = true),
            analyticsTracker = mockk(relaxed = true),
            resources = mockk(relaxed = true),
            checkUserLoggedIn = checkUserLoggedIn,
            getMoreMenuCardHeaderState = mockk(relaxed = true),
            observeStatusMessages = observeStatusMessages,
        )
        val menuLink = MoreMenuRedesignViewModel.Navigation.MenuLink(MoreMenuRedesignItem.PersonalDetails)

        viewModel.onItemClick(MoreMenuRedesignItem.PersonalDetails)
        assertEquals(MoreMenuRedesignViewModel.Navigation.Login(menuLink), viewModel.navigation.value)

        viewModel.onLoginResult(true)
        assertEquals(menuLink, viewModel.navigation.value)
    }
}
