/*
 * Checks that navigation destinations from the card list and co-travel discount features start
 * concrete screens, using each feature's Koin module in a private Koin application.
 * nextStartedScreen takes the next intent the bare activity started. It asks the package manager
 * for that screen's ActivityInfo before returning the class name, so a screen the manifest does
 * not declare fails the test.
 */
package nl.ns.component.navigation

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import nl.ns.android.activity.mijnns.cards.FavoriteOvChipCardSelectorActivity
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.feature.mijnns.di.mijnNsFeatureModule
import nl.ns.feature.mijnns.redesign.CardListActivity
import nl.ns.plugin.cotraveldiscount.di.coTravelDiscountFeatureModule
import nl.ns.plugin.cotraveldiscount.managers.CoTravelDiscountDestination
import nl.ns.plugin.cotraveldiscount.managers.GiveOrReceiveDiscountNavigationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Destinations that the app's screens send open a screen that the manifest declares.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DestinationScreensTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh activity and no
     * started intents carry over.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun nextStartedScreen(): String {
        // The !! fails the test if no screen was started or if the intent names no component.
        val component = shadowOf(activity).nextStartedActivity.component!!
        assertNotNull(activity.packageManager.getActivityInfo(component, 0))
        return component.className
    }

    @Test
    fun `the card list and its change of default card open their screens`() {
        // Built directly with the activity and a Koin holding only mijnNsFeatureModule, which
        // supplies what these two destinations need.
        val navigationManager = NavigationManagerImpl(activity, koinApplication { modules(mijnNsFeatureModule) }.koin)

        navigationManager.navigateTo(MijnNSDestination.AllCards)
        assertEquals(CardListActivity::class.java.name, nextStartedScreen())

        // The first started intent was already consumed above, so this reads the intent started by
        // the second navigation.
        navigationManager.navigateTo(MijnNSDestination.ChangeDefaultCard)
        assertEquals(FavoriteOvChipCardSelectorActivity::class.java.name, nextStartedScreen())
    }

    @Test
    fun `a co-travel discount order opens the give-or-receive flow`() {
        // This manager is resolved from Koin with the activity passed as its parameter.
        val navigationManager = koinApplication { modules(coTravelDiscountFeatureModule) }.koin
            .get<GiveOrReceiveDiscountNavigationManager> { parametersOf(activity) }

        // Only the screen that gets started is checked, not how the order data is used.
        navigationManager.navigateTo(CoTravelDiscountDestination.ProcessOrderDestination("3528000012345678", "OV_CHIPCARD_CONSUMER"))

        // The class is named as a string rather than a class reference.
        assertEquals("nl.ns.plugin.cotraveldiscount.CoTravelDiscountActivity", nextStartedScreen())
    }
}
