/*
 * Tests which navigation event the unsupported-version view model emits for each model kind and
 * environment, and how it reports download progress. The helper after subscribes to the navigation
 * flow before running the action, then returns the first event. This keeps an event emitted
 * synchronously by the action from being missed.
 */
package nl.ns.feature.versioncheck

import io.mockk.mockk
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ns.feature.versioncheck.UnsupportedVersionModel.DeprecatedAppVersionModel
import nl.ns.feature.versioncheck.UnsupportedVersionModel.UnsupportedAppVersionModel
import nl.ns.feature.versioncheck.UnsupportedVersionViewModel.UpdateState
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test

class UnsupportedVersionViewModelTest {

    /**
     * The second argument is a relaxed mock that the shown tests never check. The environment
     * getter always returns the given environment.
     */
    private fun viewModel(model: UnsupportedVersionModel, environment: Environment) = UnsupportedVersionViewModel(
        model,
        mockk(relaxed = true),
        object : GetEnvironment {
            override fun invoke() = environment
        },
    )

    /**
     * Starting UNDISPATCHED runs the async body at once, up to its suspension inside first, so the
     * collector is already subscribed when the action runs. await then returns that first event.
     * It would wait forever if the action emitted nothing.
     */
    private fun UnsupportedVersionViewModel.after(action: UnsupportedVersionViewModel.() -> Unit) = runBlocking {
        val next = async(start = CoroutineStart.UNDISPATCHED) { navigation.first() }
        action()
        next.await()
    }

    @Test
    fun `updating installs in the app on production, opens the store elsewhere, and closing an outdated app ends it`() {
        val outdated = UnsupportedAppVersionModel(storeUrl = "https://store.example", webAppUrl = "https://web.example")

        // Updating gives UpdateApp only on Production. On Acceptance it opens the model's store
        // URL in a browser instead. Dismissing gives CloseApp for an UnsupportedAppVersionModel
        // and Close for a DeprecatedAppVersionModel.
        assertEquals(UnsupportedVersionNavigation.UpdateApp, viewModel(outdated, Environment.Production).after { onUpdateAppButtonClicked() })
        assertEquals(
            UnsupportedVersionNavigation.Browser("https://store.example"),
            viewModel(outdated, Environment.Acceptance).after { onUpdateAppButtonClicked() },
        )
        assertEquals(UnsupportedVersionNavigation.CloseApp, viewModel(outdated, Environment.Production).after { onPageDismissed() })
        assertEquals(
            UnsupportedVersionNavigation.Close,
            viewModel(DeprecatedAppVersionModel(null, "https://store.example"), Environment.Production).after { onPageDismissed() },
        )
    }

    @Test
    fun `the download shows its share done, and nothing when the size is not known yet`() {
        val viewModel = viewModel(DeprecatedAppVersionModel(null, "https://store.example"), Environment.Production)

        // 512 of 2048 bytes is 512 / 2048 = 0.25 of the download.
        viewModel.onDownloadInProgress(512, 2048)
        assertEquals(UpdateState.DownloadingInProgress(0.25f), viewModel.state.value.updateState)
        // A total of 0 means the size is not known yet, and it gives 0f progress.
        viewModel.onDownloadInProgress(512, 0)
        assertEquals(UpdateState.DownloadingInProgress(0f), viewModel.state.value.updateState)
    }
}
