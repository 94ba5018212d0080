/*
 * Follows one path through three screens. Navigating to MijnNSDestination.AddOVChipCard starts
 * AddOVChipCardActivity. The end icon of that screen's card-number field starts
 * CardScannerActivity, whose manual button finishes it with RESULT_MANUAL. At each step the test
 * reads the intent recorded by Robolectric and builds the next activity from it, so it exercises
 * the intents the screens really produce instead of building them by hand.
 */
package nl.ns.cardscanner

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.mockk.mockk
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.NavigationManagerImpl
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.feature.addcard.selector.legacy.AddOVChipCardActivity
import nl.ns.feature.addcard.selector.legacy.AddOVChipCardViewModel
import nl.ns.feature.mijnns.di.mijnNsFeatureModule
import nl.ns.framework.localization.GetLocale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * The add-OV-chipcard screen scans the card: its scan starts the card scanner, whose manual button
 * hands the screen back for typing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddOVChipCardScanTest {

    /**
     * The global Koin module supplies what AddOVChipCardActivity resolves: a view model whose use
     * cases and tracker are relaxed mocks, a fixed GetLocale and a relaxed NavigationManager. It
     * is stopped after each test.
     */
    @Before
    fun startScreenModule() {
        startKoin {
            modules(module {
                viewModel {
                    AddOVChipCardViewModel(
                        checkUserLoggedIn = mockk(relaxed = true),
                        addOvChipCardToMyNS = mockk(relaxed = true),
                        getCurrentCards = mockk(relaxed = true),
                        analyticsTracker = mockk(relaxed = true),
                    )
                }
                // The locale is fixed to Dutch, whatever the JVM's default is.
                single<GetLocale> { object : GetLocale { override fun invoke(): Locale = Locale("nl") } }
                factory<NavigationManager> { mockk(relaxed = true) }
            })
        }
    }

    @After
    fun stopScreenModule() {
        stopKoin()
    }

    @Test
    fun `the add-OV-chipcard destination opens its screen and its scan starts the card scanner`() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // NavigationManagerImpl gets its own Koin instance built from mijnNsFeatureModule, apart
        // from the global context, so the mapping from destination to activity comes from the
        // feature module.
        NavigationManagerImpl(host, koinApplication { modules(mijnNsFeatureModule) }.koin)
            .navigateTo(MijnNSDestination.AddOVChipCard)
        val addCard = shadowOf(host).nextStartedActivity
        assertEquals(AddOVChipCardActivity::class.java.name, addCard.component?.className)

        // The camera permission is granted before the screen is created. The click is then
        // expected to start the scanner directly, not to ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(AddOVChipCardActivity::class.java, addCard).setup().get()
        // The end icon sits inside the card-number layout and is found by the Material library's
        // own id.
        screen.findViewById<View>(nl.ns.spaghetti.R.id.editNumberLayout)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        // Idling runs the work posted by the click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val scan = shadowOf(screen).nextStartedActivity
        assertEquals(CardScannerActivity::class.java.name, scan.component?.className)

        val scanner = Robolectric.buildActivity(CardScannerActivity::class.java, scan).setup().get()
        scanner.findViewById<View>(R.id.manualButton).performClick()
        // The manual button both sets RESULT_MANUAL and finishes the scanner.
        assertTrue(scanner.isFinishing)
        assertEquals(CardScannerActivity.RESULT_MANUAL, shadowOf(scanner).resultCode)
    }
}
