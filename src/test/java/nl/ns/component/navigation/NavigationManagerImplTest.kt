/*
 * Checks that navigating to the in-app review destination runs the review flow to its end and
 * marks its scenario complete. Koin is started globally here, unlike a private koinApplication, so
 * code that looks up the global context finds the feature module and a real
 * MarkInAppReviewAsComplete backed by a relaxed mock repository. stopKoin in tearDown lets the
 * next test start Koin again without failing.
 */
package nl.ns.component.navigation

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import io.mockk.mockk
import io.mockk.verify
import nl.ns.component.navigation.destinations.GlobalDestination
import nl.ns.feature.inappreview.inAppReviewFeatureModule
import nl.ns.lib.inappreview.domain.InAppReviewRepository
import nl.ns.lib.inappreview.domain.model.InAppReviewScenario
import nl.ns.lib.inappreview.domain.usecase.MarkInAppReviewAsComplete
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationManagerImplTest {

    private val repository = mockk<InAppReviewRepository>(relaxed = true)
    private val koin = startKoin {
        modules(inAppReviewFeatureModule, module { single { MarkInAppReviewAsComplete(repository) } })
    }.koin

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the in-app review destination launches the review flow, which completes its scenario`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        NavigationManagerImpl(activity, koin).navigateTo(GlobalDestination.InAppReview(InAppReviewScenario.SUCCESSFUL_TICKET_SALE))
        // Runs the work that navigation posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()

        // The flow finishes asynchronously, so verify waits up to 5 000 ms for the repository to
        // be told the scenario is done.
        verify(timeout = 5_000) { repository.unflagForReview(InAppReviewScenario.SUCCESSFUL_TICKET_SALE) }
    }
}
