/*
 * Builds the Park and Ride widget as a ComposeView and connects it to its view model. Clicks go
 * through the interaction object to the view model, which posts a Navigation event. The observer
 * registered during composition passes that event to handleNavigation. handleNavigation either
 * opens the WelneTia home screen with the park-and-ride filter selected or opens a URL in the
 * browser.
 */
package nl.ns.component.widgets.mijnns.compose.parkandride

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import nl.ns.component.browser.openBrowser
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.nessie.theme.NesTheme
import org.koin.core.component.KoinComponent

@Suppress("MemberVisibilityCanBePrivate")
class ParkAndRideWidget(private val context: Context, private val welneTiaNavigationManager: WelneTiaNavigationManager) :
    KoinComponent {
    /**
     * Throws ClassCastException on construction if the context is not an AppCompatActivity; the
     * activity is the lifecycle owner used when observing navigation.
     */
    private val activity: AppCompatActivity = context as AppCompatActivity

    private val viewModel: ParkAndRideWidgetViewModel by widgetViewModel(context)

    fun create(): ComposeView {
        val interaction = object : ParkAndRideWidgetInteraction {
            override fun onFAQLinkClick() {
                viewModel.onFAQLinkClicked()
            }

            override fun onSearchButtonClick() {
                viewModel.onSearchForParkAndRideClicked()
            }
        }
        return ComposeView(context).apply {
            // The content, and with it the navigation observer, is set up only when the view
            // composes.
            setContent {
                composeContent(this@ParkAndRideWidget, this, interaction)
            }
        }
    }

    companion object {
        @Composable
        private fun composeContent(
            widget: ParkAndRideWidget,
            view: ComposeView,
            interaction: ParkAndRideWidgetInteraction
        ) {
            // remember keeps one Observer per widget and view across recompositions; it is
            // registered while this content is composed and removed when it leaves composition.
            val observer = remember(widget, view) {
                Observer<ParkAndRideWidgetViewModel.Navigation> {
                    handleNavigation(widget, view, it)
                }
            }
            DisposableEffect(widget, view) {
                // With the activity as owner, events arrive only while it is at least started;
                // onDispose removes the observer sooner if the view leaves composition first.
                widget.viewModel.navigation.observe(widget.activity, observer)
                onDispose {
                    widget.viewModel.navigation.removeObserver(observer)
                }
            }

            NesTheme {
                composeWidget(interaction)
            }
        }

        private fun handleNavigation(
            widget: ParkAndRideWidget,
            view: ComposeView,
            navigation: ParkAndRideWidgetViewModel.Navigation
        ) {
            when (navigation) {
                // The object case matches by equality; Browser is matched by type because each
                // instance carries its own URL.
                ParkAndRideWidgetViewModel.Navigation.WelneTiaWithParkAndRide -> {
                    widget.welneTiaNavigationManager.navigateTo(
                        WelneTiaDestination.Home(selectedFilters = listOf(WelneTiaFilter.FilterDescriptor.PARK_AND_RIDE))
                    )
                }

                is ParkAndRideWidgetViewModel.Navigation.Browser -> {
                    view.openBrowser(navigation.url)
                }
            }
        }

        @Composable
        private fun composeWidget(interaction: ParkAndRideWidgetInteraction) {
            ParkAndRideWidget(interaction)
        }
    }
}
