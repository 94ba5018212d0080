package nl.ns.component.widgets.mijnns.compose.emv

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.arguments.webflow.WebFlowConfig
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.getKoinScope
import org.koin.core.component.KoinComponent
import org.koin.viewmodel.resolveViewModel

class EmvPaymentOverviewWidget(
    private val context: Context,
    private val card: MyOvChipcard,
    private val navigationManager: NavigationManager,
) : KoinComponent {

    /**
     * Throws ClassCastException if the context is not an AppCompatActivity, even though the view
     * model lookup below allows other contexts.
     */
    private val activity = context as AppCompatActivity

    private val viewModel: Lazy<EmvPaymentOverviewViewModel> =
        if (context is ComponentActivity) {
            // NONE is enough because the view model is only read from the main thread, in create
            // and in click and navigation callbacks.
            lazy(LazyThreadSafetyMode.NONE) {
                // Widget hosts provide their own store for widget view models
                val store = if (context is WidgetHostActivity) {
                    context.widgetsViewModelStore
                } else {
                    context.viewModelStore
                }
                resolveViewModel(
                    EmvPaymentOverviewViewModel::class,
                    store,
                    extras = context.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = context.getKoinScope(),
                )
            }
        } else {
            // Contexts that are not a ComponentActivity fall back to widgetViewModel.
            widgetViewModel<EmvPaymentOverviewViewModel>(context)
        }

    fun create(): ComposeView {
        // Observing with the activity as owner stops deliveries once the activity is destroyed;
        // each create call adds another observer.
        viewModel.value.navigation.observe(activity) {
            onNavigation(it)
        }
        return ComposeView(context).apply {
            setContent {
                themedContent()
            }
        }
    }

    private fun onNavigation(navigation: EmvPaymentOverviewViewModel.Navigation) {
        when (navigation) {
            is EmvPaymentOverviewViewModel.Navigation.PaymentOverviewWebView -> {
                navigationManager.navigateTo(
                    WebFlowDestination.Push(
                        navigation.url,
                        WebFlowConfig(
                            addMyOvNativeBackButton = true
                        )
                    )
                )
                // The screen is tracked after the navigation request, once per emitted navigation
                // event.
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
        viewModel.value.onShowPaymentOverviewClicked(card)
    }

}
