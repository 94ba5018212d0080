/*
 * Shows a co-travel discount card as a plain Android View for one OV-chipcard number and card
 * type. A button click goes to the view model. The view model emits a navigation event on its
 * flow. The composable collects that event and asks a navigation manager bound to the host
 * activity to open the order-processing destination.
 */
package nl.ns.plugin.cotraveldiscount.widget

import android.content.Context
import android.view.View
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.cotraveldiscount.managers.CoTravelDiscountDestination
import nl.ns.plugin.cotraveldiscount.managers.GiveOrReceiveDiscountNavigationManager
import org.koin.compose.koinInject
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class CoTravelDiscountWidget(
    private val context: Context,
    private val ovChipCardNumber: OVChipCardNumber,
    private val cardType: String
) : KoinComponent {

    /**
     * Created lazily through widgetViewModel, with the card number and card type passed as Koin
     * parameters.
     */
    private val viewModel by widgetViewModel<CoTravelDiscountWidgetViewModel>(context,
        parameters = {
            parametersOf(ovChipCardNumber, cardType)
        }
    )

    @Composable
    private fun CoTravelDiscountWidgetImpl() {
        // The cast throws if the host activity is missing or is not a FragmentActivity.
        val activity = LocalActivity.current as FragmentActivity
        val navigator = koinInject<GiveOrReceiveDiscountNavigationManager> {
            parametersOf(activity)
        }
        // The constant key starts this collector once for the composition and keeps it running
        // across recompositions, so events are not collected twice. It is cancelled when the
        // composition leaves.
        LaunchedEffect("navigation") {
            // Every navigation event opens the order flow for this card
            viewModel.navigation.collect {
                navigator.navigateTo(
                    CoTravelDiscountDestination.ProcessOrderDestination(
                        ovChipCardNumber.value,
                        cardType
                    )
                )
            }
        }
        CoTravelDiscountCard(
            onGiveReceiveButtonClick = {
                viewModel.onGiveReceiveButtonClick()
            },
            loading = false
        )
    }

    /**
     * Each call builds a new ComposeView. Its composition is disposed when the view detaches from
     * the window.
     */
    fun create(): View = ComposeView(context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            NesTheme {
                CoTravelDiscountWidgetImpl()
            }
        }
    }
}
