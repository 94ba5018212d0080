package nl.ns.feature.mijnns.mijnns.navigation

import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import nl.ns.component.navigation.NavigationManagerImpl
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.login.WebLoginActivity
import nl.ns.feature.mijnns.account.overview.AccountsActivity
import nl.ns.feature.mijnns.di.mijnNsFeatureModule
import nl.ns.feature.mijnns.mijnns.MijnNsActivity
import nl.ns.feature.mijnns.transactions.ui.MijnNsTransactionsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MijnNSNavigationManagerImplTest {

    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity = controller.get()

    private val navigationManager = NavigationManagerImpl(
        activity,
        koinApplication { modules(mijnNsFeatureModule) }.koin,
    )

    @Test
    fun `account destinations start their screens`() {
        controller.start().resume()
        navigationManager.navigateTo(MijnNSDestination.Login())
        assertEquals(WebLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        navigationManager.navigateTo(MijnNSDestination.AccountsList)
        assertEquals(AccountsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        navigationManager.navigateTo(MijnNSDestination.Card("3528000012345678"))
        val card = shadowOf(activity).nextStartedActivity
        assertEquals(MijnNsActivity::class.java.name, card.component?.className)
        assertEquals("3528000012345678", card.getStringExtra("CARD_NUMBER_NAVIGATION"))

        navigationManager.navigateTo(MijnNSDestination.Transactions(null))
        assertEquals(MijnNsTransactionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun `a login started for its result tells the registered caller how it ended`() {
        val results = mutableListOf<Boolean>()
        navigationManager.registerForNavigationResult(NavigationResult.IsLoginSuccessful::class) { results += it.isSuccessful }
        controller.start().resume()

        navigationManager.navigateTo(MijnNSDestination.Login(useActivityResultCallback = true))
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WebLoginActivity::class.java.name, login.intent.component?.className)
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null)

        navigationManager.navigateTo(MijnNSDestination.Login(useActivityResultCallback = true))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)

        assertEquals(listOf(true, false), results)
    }
}
