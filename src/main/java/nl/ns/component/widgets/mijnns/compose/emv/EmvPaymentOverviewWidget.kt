/*
 * Builds a ComposeView with a clickable payment-overview row for one card, backed by a view model
 * resolved through Koin. Calling create() yields the view. When the context is a
 * ComponentActivity, create() also observes the view model's navigation events with that activity
 * as lifecycle owner. A click hands the card to the view model, which may emit a web view
 * destination; onNavigation pushes that destination through the NavigationManager and then logs
 * the screen. The stateless row composable and its preview sit below the class.
 */
package nl.ns.component.widgets.mijnns.compose.emv

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.arguments.webflow.WebFlowConfig
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.framework.localization.content.R.string as Content
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.viewmodel.resolveViewModel

class EmvPaymentOverviewWidget(
    private val context: Context,
    private val card: MyOvChipcard,
    private val navigationManager: NavigationManager,
) : KoinComponent {

    /**
     * Null if the context is not a ComponentActivity; the view model lookup below allows other
     * contexts.
     */
    private val activity = context as? ComponentActivity

    /**
     * The source of the view model is chosen once, at construction. For a ComponentActivity it is
     * resolved lazily, on first access, without synchronization, so it must be read from one
     * thread. Any other context goes through widgetViewModel instead.
     */
    @OptIn(KoinInternalApi::class)
    private val viewModel: Lazy<EmvPaymentOverviewViewModel> =
        if (context is ComponentActivity) {
            lazy(LazyThreadSafetyMode.NONE) {
                // Widget hosts provide their own store for widget view models
                val store = if (context is WidgetHostActivity) {
                    context.widgetsViewModelStore
                } else {
                    context.viewModelStore
                }
                // Lookup is by class alone, with no qualifier, using the activity's creation
                // extras and Koin scope.
                resolveViewModel(
                    EmvPaymentOverviewViewModel::class,
                    store,
                    extras = context.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = context.getKoinScope(),
                )
            }
        } else {
            widgetViewModel<EmvPaymentOverviewViewModel>(context)
        }

    fun create(): ComposeView {
        // With no ComponentActivity, no observer is attached. Clicks still reach the view model,
        // but nothing navigates.
        activity?.let { owner ->
            viewModel.value.navigation.observe(owner) {
                onNavigation(it)
            }
        }
        // Each call returns a new ComposeView whose content is the themed row.
        return ComposeView(context).apply {
            setContent {
                themedContent()
            }
        }
    }

    private fun onNavigation(navigation: EmvPaymentOverviewViewModel.Navigation) {
        // Navigation is sealed, so adding a subclass makes this when incomplete until it gets a
        // branch.
        when (navigation) {
            is EmvPaymentOverviewViewModel.Navigation.PaymentOverviewWebView -> {
                navigationManager.navigateTo(
                    WebFlowDestination.Push(
                        navigation.url,
                        WebFlowConfig()
                    )
                )
                // Tracking runs after the push, once for each navigation event received.
                viewModel.value
                    .trackPaymentOverviewScreen()
            }
        }
    }

    @Composable
    private fun themedContent() {
        NesTheme {
            widgetContent()
        }
    }

    @Composable
    private fun widgetContent() {
        PaymentOverviewWidget(
            ::onWidgetClicked
        )
    }

    private fun onWidgetClicked() {
        // The card fixed at construction is passed on; the view model decides whether a URL can be
        // built from it.
        viewModel.value.onShowPaymentOverviewClicked(card)
    }

}


/**
 * A stateless row with an icon, a title, a flexible spacer and a chevron. The whole padded row is
 * the click target and calls the lambda once per tap.
 */
@Composable
fun PaymentOverviewWidget(onOpenPaymentOverviewClicked: () -> Unit) = WidgetCard {
    Row(
        Modifier
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .clickable { onOpenPaymentOverviewClicked() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_nes_32x32_invoice),
            contentDescription = "",
            tint = NesTheme.colors.textDefault
        )
        Spacer(Modifier.width(12.dp))
        NesHeadingFullyOpaque(
            stringResource(id = Content.widget_ovpay_transaction_overview_title),
            color = NesTheme.colors.textDefault,
            style = NesTypography.textBase
        )
        // Weight 1f takes all remaining width, which pushes the chevron to the right edge.
        Spacer(Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.ic_nes_16x16_chevron_right),
            contentDescription = "",
            tint = NesTheme.colors.textDefault
        )
    }
}

/**
 * The preview renders the row in the Dutch locale, also under PreviewDayNight, with a click that
 * does nothing.
 */
@Preview(locale = "nl")
@PreviewDayNight
@Composable
fun PaymentOverviewWidgetPreview() = NesTheme {
    Surface {
        PaymentOverviewWidget(
            onOpenPaymentOverviewClicked = { }
        )
    }
}
