/*
 * Follows the in-app review flow through the real module. A scenario is flagged,
 * ShouldPromptInAppReview then allows a prompt, and MarkInAppReviewAsComplete records whether the
 * review was shown. All use cases come from one Koin per test, so they share stored state and
 * their calls must run in order.
 */
package nl.ns.lib.inappreview

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import nl.ns.lib.inappreview.data.di.inAppReviewLibModule
import nl.ns.lib.inappreview.domain.model.InAppReviewScenario.SUCCESSFUL_TICKET_SALE
import nl.ns.lib.inappreview.domain.usecase.FlagInAppReviewScenario
import nl.ns.lib.inappreview.domain.usecase.MarkInAppReviewAsComplete
import nl.ns.lib.inappreview.domain.usecase.ShouldPromptInAppReview
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppReviewTest {

    /**
     * Starts the global Koin once per test instance with the Robolectric context. stopKoin in
     * tearDown lets the next test start it again.
     */
    private val koin = startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(inAppReviewLibModule)
    }.koin

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a ticket sale asks for a review once, and not again within three months`() {
        val shouldPrompt = koin.get<ShouldPromptInAppReview>()
        // Before any scenario has been flagged, there is no prompt.
        assertFalse(shouldPrompt(SUCCESSFUL_TICKET_SALE))

        koin.get<FlagInAppReviewScenario>()(SUCCESSFUL_TICKET_SALE)
        // One flag is enough to allow the prompt.
        assertTrue(shouldPrompt(SUCCESSFUL_TICKET_SALE))

        koin.get<MarkInAppReviewAsComplete>().invoke(SUCCESSFUL_TICKET_SALE, isSuccessfullyShown = true)
        // A review that was shown successfully ends the prompt for this scenario.
        assertFalse(shouldPrompt(SUCCESSFUL_TICKET_SALE))

        koin.get<FlagInAppReviewScenario>()(SUCCESSFUL_TICKET_SALE)
        // Flagging again right after a shown review does not bring the prompt back.
        assertFalse(shouldPrompt(SUCCESSFUL_TICKET_SALE))
    }

    @Test
    fun `a review that could not be shown leaves the next sale free to ask`() {
        koin.get<FlagInAppReviewScenario>()(SUCCESSFUL_TICKET_SALE)
        // The review is completed as not shown, so this completion does not block the flag that
        // follows from prompting.
        koin.get<MarkInAppReviewAsComplete>().invoke(SUCCESSFUL_TICKET_SALE, isSuccessfullyShown = false)

        koin.get<FlagInAppReviewScenario>()(SUCCESSFUL_TICKET_SALE)
        assertTrue(koin.get<ShouldPromptInAppReview>()(SUCCESSFUL_TICKET_SALE))
    }
}
