/*
 * Builds a Compose-backed View that shows a co-travel discount card and connects it to a view
 * model resolved through Koin. The view model is resolved lazily from the context, which must be a
 * ComponentActivity, and it is first read inside composition, so building the widget does not
 * resolve it. create() returns a ComposeView whose content observes the view model's loading flag
 * and navigation events. A navigation event either opens the share-code activity or shows an error
 * bottom sheet, and the bottom sheet also needs the context to be an AppCompatActivity.
 */
package nl.ns.plugin.cotraveldiscount.widget.business

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.cotraveldiscount.sharecode.CoTravelDiscountShareCodeActivity
import nl.ns.plugin.cotraveldiscount.widget.LegacyCoTravelDiscountCard
import nl.ns.plugin.cotraveldiscount.widget.bottomsheet.ShareCoTravelDiscountErrorBottomSheetFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.resolveViewModel
import timber.log.Timber

/**
 * Holds the host context and the card number; the card number is passed both to the view model and
 * to the error bottom sheet.
 */
public class LegacyCoTravelDiscountBusinessWidget(
    private val context: Context,
    private val ovChipCardNumber: OVChipCardNumber,
) : KoinComponent {

    @OptIn(KoinInternalApi::class)
    private val viewModel: LegacyCoTravelDiscountBusinessWidgetViewModel by if (context is ComponentActivity) {
        lazy(LazyThreadSafetyMode.NONE) {
            val viewModelStore = if (context is WidgetHostActivity) {
                // Widget hosts provide a separate view model store for their widgets.
                context.widgetsViewModelStore
            } else {
                // Otherwise, just normally resolve the view model
                context.viewModelStore
            }

            // The card number goes in as a Koin parameter, and the activity's creation extras and
            // Koin scope are used to build the instance inside the chosen store.
            resolveViewModel(
                vmClass = LegacyCoTravelDiscountBusinessWidgetViewModel::class,
                viewModelStore = viewModelStore,
                extras = context.defaultViewModelCreationExtras,
                qualifier = null,
                scope = context.getKoinScope(),
                parameters = { parametersOf(ovChipCardNumber) },
            )
        }
    } else {
        lazy { error("Context is not a ComponentActivity, cannot resolve widgetViewModel") }
    }

    public fun create(): View =
        ComposeView(context).apply {
            // Disposing on detach runs the DisposableEffect's onDispose, so the navigation
            // observer is removed when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                NesTheme {
                    CoTravelDiscountBusinessWidgetImpl(modifier = Modifier.padding(top = 12.dp, bottom = 4.dp))
                }
            }
        }

    @Composable
    private fun CoTravelDiscountBusinessWidgetImpl(modifier: Modifier = Modifier) {
        // The observer is registered once per lifecycle owner and removed when the composition
        // leaves, so one navigation event is handled once.
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner, so a new owner disposes the old observer before
        // registering a new one.
        DisposableEffect(lifecycleOwner) {
            val observer = Observer<LegacyCoTravelDiscountBusinessWidgetViewModel.Navigation> { navigation ->
                when (navigation) {
                    is LegacyCoTravelDiscountBusinessWidgetViewModel.Navigation.ShareCoTravelDiscountCodePage -> {
                        CoTravelDiscountShareCodeActivity.navigateTo(context, navigation.code)
                    }

                    is LegacyCoTravelDiscountBusinessWidgetViewModel.Navigation.ShareCodeErrorBottomSheet -> {
                        (context as? AppCompatActivity)?.let { appCompatActivity ->
                            ShareCoTravelDiscountErrorBottomSheetFragment
                                .newInstance(
                                    exception = navigation.exception,
                                    ovChipCardNumber = ovChipCardNumber,
                                ).show(
                                    appCompatActivity.supportFragmentManager,
                                    ShareCoTravelDiscountErrorBottomSheetFragment::class.java.simpleName,
                                )
                        } ?: Timber.w("Upcasting Context to AppCompatActivity failed")
                    }
                }
            }
            // LiveData delivers to this observer only while the lifecycle owner is at least
            // started.
            viewModel.navigation.observe(lifecycleOwner, observer)
            onDispose { viewModel.navigation.removeObserver(observer) }
        }
        // With no initial value, observeAsState yields null until the LiveData emits.
        val isShareCodeButtonLoading by viewModel.isShareCodeButtonLoading.observeAsState()

        // The card is not drawn while the loading state is null, so nothing shows until the first
        // value arrives.
        isShareCodeButtonLoading?.let { loading ->
            LegacyCoTravelDiscountCard(
                modifier = modifier,
                onShareCodeButtonClick = { viewModel.onShareCodeButtonClicked() },
                isShareLoading = loading,
            )
        }
    }
}
