package nl.ns.feature.onboarding.user

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import nl.ns.component.navigation.arguments.mijnns.LoginAccountType
import nl.ns.feature.onboarding.OnboardingNavigationManager
import nl.ns.feature.onboarding.OnboardingNavigationManager.Navigation
import nl.ns.feature.onboarding.traveldata.usecase.GetShareTravelDataWebViewUrl
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.mijnns.legacy.MyOvChipCardRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.helper.ConsumerZakelijkHelper
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.lib.mijnns.usecase.ShareTravelDataDialogRepository
import nl.ns.lib.sharedmodality.domain.use.usecase.IsThereAnActiveBooking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserOnboardingViewModelTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = mockk<MijnNsPreferences>(relaxed = true)
    private val dialogAccountTypes = mutableListOf<AccountType>()

    private fun viewModel(showDialog: Boolean) = UserOnboardingViewModel(
        tracker = mockk(relaxed = true),
        preferences = preferences,
        consumerZakelijkHelper = object : ConsumerZakelijkHelper {
            override val displayName = ""
            override val usersDisplayName: String? = null
        },
        isThereAnActiveBooking = mockk { coEvery { this@mockk.invoke() } returns false },
        legacyMyOvChip = GetMyOvChipCards(object : MyOvChipCardRepository {
            override var ovChipCards: List<MyOvChipcard> = emptyList()
        }),
        onboardingNavigationManager = OnboardingNavigationManager(
            shareTravelDataDialogRepository = object : ShareTravelDataDialogRepository {
                override suspend fun preFetchData(accountType: AccountType) = Unit
                override fun shouldShowDialog(accountType: AccountType): Boolean {
                    dialogAccountTypes += accountType
                    return showDialog
                }
            },
            getShareTravelDataWebViewUrl = GetShareTravelDataWebViewUrl(
                application.resources,
                Environment.Dynamic(gatewayUrl = "http://localhost:8080/"),
            ),
        ),
        accountType = LoginAccountType.NSGo,
    )

    @Test
    fun `saving a name stores it and leads to the share travel data page of the environment`() {
        val viewModel = viewModel(showDialog = true)
        assertFalse(viewModel.state.value.canSave)
        viewModel.onNameChanged(" Sam ")
        viewModel.onSaveSelected()
        shadowOf(Looper.getMainLooper()).idle()

        verify { preferences.customerName = "Sam" }
        assertEquals(listOf(AccountType.BUSINESS), dialogAccountTypes)
        assertEquals(Navigation.ShareTravelData("http://localhost:8080/share-travel-data"), viewModel.navigation.value)
    }

    @Test
    fun `skipping without the dialog finishes the onboarding`() {
        val viewModel = viewModel(showDialog = false)
        viewModel.onSkipSelected()
        shadowOf(Looper.getMainLooper()).idle()

        verify(exactly = 0) { preferences.customerName = any() }
        assertEquals(Navigation.Finish, viewModel.navigation.value)
    }
}
