/*
 * Drives ClassSwitchViewModel with its real use cases over an in-memory repository, preferences on
 * a test preference file, a relaxed mock and Dispatchers.Unconfined, which starts coroutines on
 * the calling thread. The repository reports a card in second class with no switch running. It
 * records every requested class and keeps the switch timestamp in a field. Each test calls
 * updateWidget or reads permissions, idles the main looper, and reads the state flows. The card
 * status provider is swapped per test.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import hirondelle.date4j.DateTime
import io.mockk.mockk
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.ClassType
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.repository.ClassSwitchRepository
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase.ExecuteClassSwitch
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase.GetTimePastCheckIn
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase.IsClassSwitchInProgress
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase.LegacyGetClassStatus
import nl.ns.component.widgets.mijnns.legacy.checkedin.CardStatusProvider
import nl.ns.feature.mijnns.legacy.customerapi.ClassStatus
import nl.ns.framework.account.model.AccountPermission
import nl.ns.framework.account.model.CustomerType
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import nl.ns.lib.account.domain.model.CustomerInfo
import nl.ns.lib.authentication.data.network.request.ClassSwitchDuration
import nl.ns.lib.authentication.data.network.response.auth.ClassSwitchResult
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.cico.CicoStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClassSwitchViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = MijnNsPreferencesImpl(
        SharedPreferencesKeyValueStore(context.getSharedPreferences("class-switch-test", Context.MODE_PRIVATE))
    )
    private val card = MyOvChipcard(
        type = MyOvChipcard.OvChipcardType.BUSINESS,
        cardNumber = "3528010012345678",
        autoImported = false,
        customName = null,
        isFavorite = true,
    )
    /**
     * executeClassSwitch appends to this list in call order, so the first test can check both the
     * class and the number of switches.
     */
    private val requestedClasses = mutableListOf<ClassType>()
    private val repository = object : ClassSwitchRepository {
        // Zero means no switch yet; the first test expects a positive value afterwards.
        var timestamp = 0L
        override suspend fun getClassSwitchTimestamp() = timestamp
        override suspend fun setClassSwitchTimestamp(timestamp: Long) {
            this.timestamp = timestamp
        }

        override suspend fun executeClassSwitch(
            myOvChipcard: MyOvChipcard,
            newClassType: ClassType,
            classSwitchDuration: ClassSwitchDuration,
            endDate: Date?,
        ): ClassSwitchResult {
            requestedClasses += newClassType
            // newClass echoes the requested type's code, so FIRST_CLASS must come back as "1".
            return ClassSwitchResult(newClass = newClassType.code, errors = emptyList())
        }

        // Main and active class are both "2", with no switch active or running.
        override suspend fun getClassStatus(card: MyOvChipcard) = ClassStatus(
            isClassSwitchActive = false,
            isClassSwitchRunning = false,
            mainClass = "2",
            cardNumber = card.cardNumber,
            activeClass = "2",
        )
    }
    /**
     * A null status means no check-in is known for the card.
     */
    private val noCardStatus = object : CardStatusProvider {
        override suspend fun getCardStatus(card: MyOvChipcard): CardStatus? = null
    }

    /**
     * Arguments follow the constructor order; the relaxed mock covers a dependency whose calls the
     * tests don't check.
     */
    private fun viewModel(cardStatusProvider: CardStatusProvider = noCardStatus) = ClassSwitchViewModel(
        card,
        cardStatusProvider,
        LegacyGetClassStatus(repository),
        IsClassSwitchInProgress(repository),
        ExecuteClassSwitch(repository),
        GetTimePastCheckIn(),
        preferences,
        mockk(relaxed = true),
        Dispatchers.Unconfined,
    )

    @Test
    fun `a second class business card is switched to first class until the end of the day`() {
        val viewModel = viewModel()
        viewModel.updateWidget()
        shadowOf(Looper.getMainLooper()).idle()
        // Card details must have loaded before a switch is executed.
        assertTrue(viewModel.widgetState.value is ClassSwitchViewModel.WidgetState.GetCardDetailsSuccess)

        viewModel.executeClassSwitch()
        shadowOf(Looper.getMainLooper()).idle()

        // From second class the switch must request first class exactly once.
        assertEquals(listOf(ClassType.FIRST_CLASS), requestedClasses)
        val status = viewModel.executeClassSwitchStatus.value as ClassSwitchStatus.Success
        // With no duration chosen, the switch runs until the end of the day.
        assertEquals(ClassSwitchDuration.TILL_END_OF_DAY, status.classSwitchDuration)
        assertEquals("1", status.classSwitchResult.newClass)
        // A successful switch stores its time through the repository.
        assertTrue(repository.timestamp > 0)
    }

    @Test
    fun `the switch button is enabled again once a card checked in five minutes ago is loaded`() {
        val checkedInFiveMinutesAgo = object : CardStatusProvider {
            override suspend fun getCardStatus(card: MyOvChipcard) = CardStatus(
                status = CicoStatus.CHECKIN,
                actionDateTime = DateTime.forInstant(System.currentTimeMillis() - 5 * 60_000L, TimeZone.getDefault()),
            )
        }
        val viewModel = viewModel(checkedInFiveMinutesAgo)
        viewModel.updateWidget()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.widgetState.value is ClassSwitchViewModel.WidgetState.GetCardDetailsSuccess)
        // Once the status of a card checked in five minutes ago has loaded, the switch button must
        // be enabled.
        assertEquals(true, viewModel.classSwitchEnabled.value)
    }

    @Test
    fun `long term switching follows the permission of the business account`() {
        val viewModel = viewModel()
        // No business customer info is stored yet, so long-term switching is refused.
        assertEquals(false, viewModel.isLongTermClassSwitchAllowed())

        preferences.businessCustomerInfo = CustomerInfo(
            type = CustomerType.BUSINESS,
            accountPermissions = listOf(AccountPermission.ALLOW_LONG_TERM_CLASS_CHANGE),
        )

        // The same view model now answers true, so the permission is read from the preferences on
        // each call and not kept from construction.
        assertEquals(true, viewModel.isLongTermClassSwitchAllowed())
    }
}
