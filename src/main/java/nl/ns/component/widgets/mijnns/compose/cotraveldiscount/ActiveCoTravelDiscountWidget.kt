/*
 * Builds a Compose-backed Android View that shows the co-travel discount card for one OV-chipcard
 * number while its state is not Inactive. The view model, resolved through Koin with that card
 * number, supplies both the state and navigation events. A stop click goes to the view model,
 * which emits a navigation event. handleNavigation turns that event into a bottom-sheet
 * destination through the navigation manager and passes the caller's success callback along.
 */
package nl.ns.component.widgets.mijnns.compose.cotraveldiscount

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import nl.ns.component.navigation.destinations.CoTravelDiscountDestination
import nl.ns.component.navigation.manager.CoTravelDiscountNavigationManager
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.theme.NesTheme
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class ActiveCoTravelDiscountWidget(
    private val context: Context,
    private val ovChipCardNumber: OVChipCardNumber,
    private val onStoppedSuccessfully: () -> Unit
) : KoinComponent {

    /**
     * Koin builds the manager lazily on first use, with the widget's context as its parameter.
     */
    private val navigationManager by inject<CoTravelDiscountNavigationManager> { parametersOf(context) }

    /**
     * Resolved lazily with the card number as parameter; the first read of viewModel.state inside
     * create starts the state observation.
     */
    private val viewModel by widgetViewModel<ActiveCoTravelDiscountWidgetViewModel>(context) {
        parametersOf(ovChipCardNumber)
    }

    fun create(): View = ComposeView(context).apply {
        // The composition is disposed when the view detaches from its window, which also runs
        // onDispose below and removes the navigation observer.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            // The observer is registered once per lifecycle owner and removed when the composition
            // leaves; the navigation stream is a SingleLiveEvent so each event is meant to be
            // handled once.
            val lifecycleOwner = LocalLifecycleOwner.current
            DisposableEffect(lifecycleOwner) {
                val observer = Observer(::handleNavigation)
                viewModel.navigation.observe(lifecycleOwner, observer)
                onDispose { viewModel.navigation.removeObserver(observer) }
            }
            // Nothing renders while the observed value is null; any non-Inactive state, such as
            // the initial Loading, shows the card.
            viewModel.state.observeAsState().value?.let { state ->
                Timber.d("State=$state")
                if (state !is State.Inactive) {
                    NesTheme {
                        ActiveCoTravelDiscountCard(
                            state = state,
                            modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                        ) {
                            stopCoTravelDiscount()
                        }
                    }
                }
            }
        }
    }

    /**
     * The destination gets the raw card value and the caller's callback, so onStoppedSuccessfully
     * is invoked from the bottom sheet, not from this widget.
     */
    private fun handleNavigation(navigation: Navigation) {
        when (navigation) {
            is Navigation.DeactivateCoTravelDiscountBottomSheet -> {
                navigationManager.navigateTo(
                    CoTravelDiscountDestination.DeactivateCoTravelDiscountBottomSheet(
                        ovChipCardNumber = ovChipCardNumber.value,
                        onStoppedSuccessfully = onStoppedSuccessfully,
                    )
                )
            }
        }
    }

    /**
     * Stops nothing itself; it only asks the view model to emit the deactivate navigation event.
     */
    private fun stopCoTravelDiscount() {
        viewModel.onStopButtonClicked()
    }
}
