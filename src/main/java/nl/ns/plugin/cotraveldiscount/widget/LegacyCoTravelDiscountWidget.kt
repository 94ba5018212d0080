/*
 * Builds a Compose-based card inside a classic Android View that lets a user share or enter a
 * co-travel discount code for one OV-chipcard. A Koin-resolved view model supplies button loading
 * state and navigation events. The card's clicks go to that view model, and its navigation events
 * come back to handleNavigation, which starts activities or shows error bottom sheets. The view
 * model is resolved lazily on first use, so the context must be a ComponentActivity by the time
 * the composition runs.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.plugin.cotraveldiscount.widget

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlin.LazyThreadSafetyMode
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.cotraveldiscount.sharecode.CoTravelDiscountShareCodeActivity
import nl.ns.plugin.cotraveldiscount.usecode.CoTravelDiscountUseCodeActivity
import nl.ns.plugin.cotraveldiscount.widget.bottomsheet.ActivateCoTravelDiscountErrorBottomSheetFragment
import nl.ns.plugin.cotraveldiscount.widget.bottomsheet.ShareCoTravelDiscountErrorBottomSheetFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.resolveViewModel
import timber.log.Timber

/**
 * Builds the legacy co-travel discount widget view for the given OV-chipcard.
 */
class LegacyCoTravelDiscountWidget(
    private val context: Context,
    private val ovChipCardNumber: OVChipCardNumber,
) : KoinComponent {

    /**
     * The view model comes from the WidgetHostActivity's widgetsViewModelStore when the host is
     * one, otherwise from the activity's own store, so widgets share the host's scope.
     */
    private val viewModel by if (context is ComponentActivity) {
        lazy(LazyThreadSafetyMode.NONE) {
            val activityContext = (context as? WidgetHostActivity)?.widgetsViewModelStore ?: context.viewModelStore

            // The parameters block passes this widget's card number to Koin so the view model is
            // built for that card.
            resolveViewModel(LegacyCoTravelDiscountWidgetViewModel::class, activityContext, null, context.defaultViewModelCreationExtras, null, context.getKoinScope()) {
                createParametersHolder()
            }
        }
    } else {
        // For any other context, the first access throws IllegalStateException, which happens when
        // the composition starts.
        lazy { error("Context is not a ComponentActivity, cannot resolve widgetViewModel") }
    }

    @Composable
    private fun CoTravelDiscountWidgetImpl(modifier: Modifier = Modifier) {
        // The navigation observer lives as long as this composition and is removed when it is
        // disposed, so a recreated composition does not stack handlers.
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner, so a new owner removes the old observer before adding a
        // new one.
        DisposableEffect(lifecycleOwner) {
            // Keeping one Observer instance lets onDispose remove exactly the observer that was
            // added.
            val observer = Observer(::handleNavigation)
            viewModel.navigation.observe(lifecycleOwner, observer)
            onDispose { viewModel.navigation.removeObserver(observer) }
        }

        val coTravelDiscountState = viewModel.state.observeAsState()
        // Until the state LiveData has emitted, the card is not drawn at all.
        val state = coTravelDiscountState.value ?: return

        LegacyCoTravelDiscountCard(
            modifier = modifier,
            onShareCodeButtonClick = ::onShareButtonClick,
            isShareLoading = state.isShareCodeButtonLoading,
            onEnterCodeButtonClick = ::onEnterCodeButtonClick,
            isEnterCodeLoading = state.isUseCodeButtonLoading,
        )
    }

    /**
     * Maps each navigation event to a screen, passing either the shared code or this widget's card
     * number.
     */
    private fun handleNavigation(navigation: Navigation) {
        when (navigation) {
            is Navigation.ShareCoTravelDiscountCodePage -> {
                CoTravelDiscountShareCodeActivity.navigateTo(context, navigation.code)
            }

            Navigation.UseCoTravelDiscountCodePage -> {
                CoTravelDiscountUseCodeActivity.navigateTo(context, ovChipCardNumber)
            }

            is Navigation.ShareCodeErrorBottomSheet -> (context as? AppCompatActivity)?.supportFragmentManager?.let {
                // If the context is not an AppCompatActivity, no sheet is shown and only a warning
                // is logged.
                ShareCoTravelDiscountErrorBottomSheetFragment.newInstance(
                    navigation.exception,
                    ovChipCardNumber,
                )
                    .show(it, "ShareCoTravelDiscountErrorBottomSheetFragment")
            } ?: Timber.w("Upcasting Context to AppCompatActivity failed")

            is Navigation.EnterCodeErrorBottomSheet -> (context as? AppCompatActivity)?.supportFragmentManager?.let {
                // Only the exception is passed here, unlike the share error sheet, which also gets
                // the card number.
                ActivateCoTravelDiscountErrorBottomSheetFragment.newInstance(navigation.exception)
                    .show(it, "ActivateCoTravelDiscountErrorBottomSheetFragment")
            } ?: Timber.w("Upcasting Context to AppCompatActivity failed")
        }
    }

    private fun onShareButtonClick() {
        viewModel.onShareCodeButtonClicked()
    }

    private fun onEnterCodeButtonClick() {
        viewModel.onEnterCodeButtonClicked()
    }

    /**
     * The card number is the single construction parameter for the view model.
     */
    private fun createParametersHolder(): ParametersHolder {
        return parametersOf(ovChipCardNumber)
    }

    /**
     * Each call returns a new ComposeView, but all of them use this object's single view model.
     */
    fun create(): View {
        val composeView = ComposeView(context)

        // Disposing on detach runs the DisposableEffect's onDispose, so the navigation observer
        // goes away with the view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        composeView.setContent {
            NesTheme {
                CoTravelDiscountWidgetImpl()
            }
        }

        return composeView
    }
}
