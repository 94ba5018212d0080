/*
 * Renders BuyTicketsProcessOrderScreen with its dependencies from buyTicketsFeatureModule,
 * replacing ProcessOrder with a mock that always fails and GetProcessOrderScreen with an empty
 * flow. Koin is started globally in setUp so the screen's injection finds these objects, and it is
 * stopped after the activity is torn down. Because the choreographer is paused, frames() moves the
 * main-looper clock one frame delay at a time to advance composition. The test checks the error
 * text, taps "Try again", and verifies the first attempt and the retry by their third argument.
 */
package nl.ns.feature.buytickets.ui.processorder

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.emptyFlow
import nl.ns.feature.buytickets.di.buyTicketsFeatureModule
import nl.ns.lib.buytickets.domain.model.OrderId
import nl.ns.lib.buytickets.domain.model.OrderNumber
import nl.ns.lib.buytickets.domain.usecase.GetProcessOrderScreen
import nl.ns.lib.buytickets.domain.usecase.ProcessOrder
import nl.ns.nessie.theme.NesTheme
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class BuyTicketsProcessOrderScreenTest {

    /**
     * Every call fails with an IOException, the retry included, so the screen stays in its error
     * state.
     */
    private val processOrder = mockk<ProcessOrder> {
        // this@mockk reaches the mock's invoke operator inside the builder lambda.
        coEvery { this@mockk.invoke(any(), any(), any()) } returns Result.failure(IOException("offline"))
    }

    @Before
    fun setUp() {
        // The order is processed under an animation that never ends: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        startKoin {
            // Definitions from the later test module replace the feature module's ones for the
            // same types, so module order matters here.
            allowOverride(true)
            modules(
                buyTicketsFeatureModule,
                module {
                    single { processOrder }
                    // The flow emits nothing and completes, so the screen never receives loaded
                    // texts.
                    single<GetProcessOrderScreen> { mockk { every { this@mockk.invoke() } returns emptyFlow() } }
                },
            )
        }
    }

    /**
     * Created per test instance but only set up inside the test. tearDown takes it through pause,
     * stop and destroy.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java)

    /** The screen goes and its last frames run, so Compose's UI dispatcher waits for nothing in the next test. */
    @After
    fun tearDown() {
        // The activity has to go first so its composition is disposed before the final frames run.
        controller.pause().stop().destroy()
        frames()
        // Stopped last, after the screen is gone, so nothing can resolve from a stopped Koin.
        stopKoin()
    }

    @Test
    fun `an order that fails to process shows the error, and try again processes it once more`() {
        val activity = controller.setup().get()
        activity.setContent {
            // texts = null leaves the screen without preloaded texts; the ids are what the
            // processOrder verifications expect.
            NesTheme { BuyTicketsProcessOrderScreen(texts = null, orderId = OrderId("order-1"), orderNumber = OrderNumber("E1")) }
        }
        // These frames let the first processOrder call fail and the error state compose.
        frames()
        val root = activity.window.decorView.composeRoot()
        // Searches the unmerged tree, so every text node is checked on its own.
        assertTrue("Something went wrong" in root.texts())

        // With merged semantics, a button carries the label of its child text. single fails unless
        // exactly one clickable node is labelled "Try again".
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { SemanticsActions.OnClick in it.config && "Try again" in it.labels() }
            .config[SemanticsActions.OnClick].action?.invoke()
        // Frames for the retry call and the recomposition that follows it.
        frames()

        // The first attempt passes false and the retry passes true as the third argument.
        coVerify { processOrder.invoke("order-1", "E1", false) }
        coVerify { processOrder.invoke("order-1", "E1", true) }
    }

    /**
     * Each round moves the clock by one frame delay and runs what became due, so the paused
     * choreographer delivers one frame per round, ten in all.
     */
    private fun frames() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay()) }

    /**
     * Uses unmerged nodes so nested texts are listed separately.
     */
    private fun ViewRootForTest.texts(): List<String> =
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { it.labels() }

    /**
     * Joins a node's Text values and its content descriptions into one list of labels.
     */
    private fun SemanticsNode.labels(): List<String> =
        config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }

    /**
     * Throws rather than returning null. runCatching around each child discards the error from
     * branches without a Compose root, so the search goes on to the next child.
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
