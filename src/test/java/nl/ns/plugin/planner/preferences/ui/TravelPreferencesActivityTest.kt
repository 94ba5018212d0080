/*
 * Runs TravelPreferencesActivity under Robolectric, with Koin supplying a real
 * TravelPreferencesViewModel built on mocks. The mocked TravelRequestRepository reads and writes
 * the mutable current field, so a test can change the request after the screen opened. It then
 * checks what the activity saved, returned or restored. One test clicks the Compose Done button
 * through its semantics action and checks the result intent and the stored preferences. The other
 * presses back and expects the opening request written back and the activity cancelled.
 */
package nl.ns.plugin.planner.preferences.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.planner.modality.viewstate.ModalitiesViewModel
import nl.ns.component.planner.modality.viewstate.ModalitiesViewState
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.StoreTravelPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class TravelPreferencesActivityTest {

    /**
     * The request the screen opens with: a transfer time of 2, walking for the first mile, a bike
     * for the whole journey and accessible trips on.
     */
    private val openedWith = TravelRequest(
        addChangeTransferTime = 2,
        firstMileModalityId = PlannableModality.Id("walk"),
        entireJourneyModalityId = PlannableModality.Id("bike"),
        searchForAccessibleTrip = true,
    )
    /**
     * The repository's backing value: updateTravelRequest replaces it and both reads return it.
     */
    private var current = openedWith
    private val repository = mockk<TravelRequestRepository> {
        every { currentTravelRequest } answers { current }
        // Each read builds a new MutableStateFlow holding current at that moment, so later updates
        // are not emitted to an earlier collector.
        every { travelRequest } answers { MutableStateFlow(current) }
        every { updateTravelRequest(any()) } answers { current = firstArg() }
    }
    /**
     * Relaxed, so the view model's call is accepted and recorded for the verify at the end.
     */
    private val storeTravelPreferences = mockk<StoreTravelPreferences>(relaxed = true)

    @Before
    fun startKoinWithFakes() {
        // Koin keeps one global context, so it is started before each test and stopped after it,
        // and every test gets fresh definitions.
        startKoin {
            modules(
                module {
                    viewModel {
                        TravelPreferencesViewModel(
                            analyticsTracker = mockk(relaxed = true),
                            storeTravelPreferences = storeTravelPreferences,
                            travelRequestRepository = repository,
                            getPresentableModalities = mockk(relaxed = true),
                            canPlanEntireJourney = mockk { every { invokeBlocking() } returns false },
                            getSelectablePublicTransportModalities = mockk { every { invokeBlocking() } returns emptyList() },
                            travelAssistanceEnabled = mockk { every { stream } returns MutableStateFlow(false) },
                        )
                    }
                    // A single ModalitiesViewModel whose view state stays Loading.
                    single<ModalitiesViewModel> {
                        mockk { every { viewState } returns MutableStateFlow(ModalitiesViewState.Loading) }
                    }
                    // A factory gives a new relaxed NavigationManager on every injection.
                    factory<NavigationManager> { mockk(relaxed = true) }
                },
            )
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun `done finishes with the saved request, keeping modality edits and clearing public transport options`() {
        val activity = Robolectric.buildActivity(TravelPreferencesActivity::class.java).setup().get()
        // Lets the first composition run before the request is changed behind the screen.
        shadowOf(Looper.getMainLooper()).idle()
        // The repository now holds a car for the whole journey, as if it were edited elsewhere
        // after opening. Done is expected to keep this change.
        current = current.copy(entireJourneyModalityId = PlannableModality.Id("car"))

        // With merging on, the button's text is merged into its clickable node. single() finds the
        // one node that has both a click action and the text Done, and the click is invoked
        // directly.
        activity.window.decorView.composeRoot().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { node ->
                SemanticsActions.OnClick in node.config &&
                    node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Done" }
            }
            .config[SemanticsActions.OnClick].action?.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // Only the transfer time and the car are expected to survive. The walking first mile and
        // the accessible-trip flag from the opening request fall back to the constructor defaults.
        val saved = TravelRequest(addChangeTransferTime = 2, entireJourneyModalityId = PlannableModality.Id("car"))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(
            saved,
            shadowOf(activity).resultIntent.getSerializableExtra(TravelPreferencesActivity.EXTRA_TRAVEL_REQUEST),
        )
        // The store receives the same request plus the empty list of selectable public transport
        // modalities.
        verify { storeTravelPreferences(saved, emptyList()) }
    }

    @Test
    fun `back cancels and restores the request the screen was opened with`() {
        val controller = Robolectric.buildActivity(TravelPreferencesActivity::class.java).setup()
        // Changed after setup without idling: back must still write openedWith, not this edited
        // request, into the repository.
        current = openedWith.copy(entireJourneyModalityId = PlannableModality.Id("car"))

        // Going through the dispatcher runs the back callbacks the activity registered, as a real
        // back press would.
        controller.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(openedWith, current)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).resultCode)
        assertTrue(controller.get().isFinishing)
    }

    /**
     * Searches depth first and returns the first ViewRootForTest, the view that hosts Compose. A
     * child subtree without one is skipped via runCatching, and the method throws if nothing
     * matches.
     */
    private fun View.composeRoot(): ViewRootForTest {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) {
            for (index in 0 until childCount) {
                runCatching { getChildAt(index).composeRoot() }.getOrNull()?.let { return it }
            }
        }
        error("No compose view in $this")
    }
}
