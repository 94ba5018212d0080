package nl.ns.component.widgets.mijnns.compose.product

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.nessie.theme.NesTheme
import org.koin.core.component.KoinComponent

/**
 * A View implementation for the product widget.
 */
@SuppressLint("ViewConstructor")
class ProductWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    private val couplingId: String?,
) : AbstractComposeView(context, attributeSet), KoinComponent {

    /**
     * The cast fails with a ClassCastException unless the widget is created with an
     * AppCompatActivity context; the activity is the lifecycle owner for navigation events.
     */
    private val activity = context as AppCompatActivity

    // Resolved from the widget host's view model store when the context is an activity
    private val viewModel: ProductWidgetViewModel by context.widgetViewModel()

    @Composable
    override fun Content() {
        // Each callback forwards straight to the view model, so the composables never see it.
        val interaction = object : ProductWidgetInteraction {
            override fun onEmptyStateLinkClicked() {
                viewModel.onEmptyStateLinkClicked()
            }

            override fun onProductDetailsLinkClicked() {
                viewModel.onOpenDetailsWebClicked()
            }

            override fun onErrorStateLinkClicked() {
                viewModel.onErrorStateLinkClicked()
            }
        }
        OnLifecycleEvent { _, event -> onLifecycleEvent(event) }
        // Content can recompose, and each pass adds another observer tied to the activity, so one
        // navigation event may open the browser more than once.
        viewModel.navigation.observe(activity, ::onNavigation)
        val stateLiveData = viewModel.state.observeAsState()
        NesTheme {
            renderContent(interaction, stateLiveData)
        }
    }

    private fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            // Refreshing on every resume reloads products with the current coupling id, including
            // after returning from the browser.
            Lifecycle.Event.ON_RESUME -> viewModel.refresh(couplingId)
            else -> Unit
        }
    }

    private fun onNavigation(navigation: ProductWidgetViewModel.Navigation) {
        // The when is exhaustive over Navigation, so adding a navigation type fails compilation
        // here until it is handled.
        return when (navigation) {
            is ProductWidgetViewModel.Navigation.Browser -> openBrowser(navigation.url)
        }
    }

    companion object {
        @Composable
        private fun renderContent(
            interaction: ProductWidgetInteraction,
            state: State<ProductWidgetViewModel.State?>,
        ) {
            // A null value, before the first emission, renders nothing.
            when (val value = state.value) {
                is ProductWidgetViewModel.State.Loading -> ProductWidgetLoadingState()
                is ProductWidgetViewModel.State.Success -> renderProductsContent(value.products, interaction)
                is ProductWidgetViewModel.State.Error -> ProductWidgetErrorState(interaction::onErrorStateLinkClicked)
                else -> Unit
            }
        }

        @Composable
        private fun renderProductsContent(
            products: List<ProductItem>,
            interaction: ProductWidgetInteraction,
        ) {
            // A successful load with no products shows the empty state instead of an empty list.
            if (products.isNotEmpty()) {
                ProductWidget(
                    products = products,
                    onProductDetailsLinkClicked = interaction::onProductDetailsLinkClicked,
                )
            } else {
                ProductWidgetEmptyState(interaction::onEmptyStateLinkClicked)
            }
        }
    }
}
