/*
 * Builds an Android view, backed by Compose, that shows the active co-travel discount card for one
 * OV-chipcard number, but only while a feature flag is on. Koin resolves the view model against
 * the hosting activity and passes it the card number. Its state LiveData decides whether the card
 * renders. Its navigation LiveData opens the deactivation bottom sheet, which reports success
 * through the onStoppedSuccessfully callback given to the constructor.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.cotraveldiscount.activewidget

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import kotlin.LazyThreadSafetyMode
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.plugin.cotraveldiscount.widget.bottomsheet.DeactivateCoTravelDiscountBottomSheetFragment
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

public class ActiveCoTravelDiscountWidget(
    private val context: Context,
    private val ovChipCardNumber: OVChipCardNumber,
    private val onStoppedSuccessfully: () -> Unit,
) : KoinComponent {

    private val widgetViewModel: ActiveCoTravelDiscountWidgetViewModel by run {
        // run executes during construction, so a context that is not a ComponentActivity throws
        // IllegalStateException immediately. The lazy delegate that run returns defers the actual
        // view model resolution until first use.
        check(context is ComponentActivity) { "Context is not a ComponentActivity, cannot resolve widgetViewModel" }
        val activity: ComponentActivity = context
        // NONE skips synchronisation; here the value is read only from the composition and its
        // click callback.
        lazy(LazyThreadSafetyMode.NONE) {
            // Widgets hosted in a WidgetHostActivity keep their view models in a separate store
            val viewModelStore = if (activity is WidgetHostActivity) {
                activity.widgetsViewModelStore
            } else {
                activity.viewModelStore
            }
            // Koin creates the view model in the chosen store, or reuses an existing one there,
            // and passes ovChipCardNumber as its constructor parameter.
            resolveViewModel(
                ActiveCoTravelDiscountWidgetViewModel::class,
                viewModelStore,
                extras = activity.defaultViewModelCreationExtras,
                qualifier = null,
                scope = activity.getKoinScope(),
                parameters = { parametersOf(ovChipCardNumber) },
            )
        }
    }

    private val featureFlagRepository: FeatureFlagRepository by inject()

    public fun create(): View = ComposeView(context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            // With the flag off nothing is composed, and the view model is never resolved.
            if (featureFlagRepository.get(FeatureFlag.SingleValue.CoTravelDiscount)) {
                // observe runs again on every recomposition. The remembered Observer keeps the
                // same instance, so LiveData ignores repeat registrations for the same owner
                // instead of stacking observers.
                widgetViewModel.navigation.observe(
                    LocalLifecycleOwner.current,
                    remember(this@apply, this@ActiveCoTravelDiscountWidget) {
                        Observer { navigation ->
                            when (navigation) {
                                is Navigation.DeactivateCoTravelDiscountBottomSheet -> {
                                    // The sheet needs a support FragmentManager. A context that is
                                    // not an AppCompatActivity only logs a warning, and no sheet
                                    // is shown.
                                    val activity = this@apply.context as? AppCompatActivity
                                    val fragmentManager = activity?.supportFragmentManager
                                    if (fragmentManager != null) {
                                        DeactivateCoTravelDiscountBottomSheetFragment.show(
                                            ovChipCardNumber,
                                            fragmentManager,
                                            onStoppedSuccessfully,
                                        )
                                    } else {
                                        Timber.w("Upcasting Context to AppCompatActivity failed")
                                    }
                                }
                            }
                        }
                    },
                )
                // Reading state triggers the view model's lazy collection. Because the initial
                // value is Loading, the card already renders before the first discount state
                // arrives.
                widgetViewModel.state.observeAsState().value?.let { state ->
                    Timber.d("State=$state")
                    // Inactive hides the card entirely and leaves the ComposeView empty; Loading
                    // and Active both render it.
                    if (state !is State.Inactive) {
                        NesTheme {
                            // The stop handler is remembered per widget, so recompositions hand
                            // the card the same lambda instance.
                            ActiveCoTravelDiscountCard(
                                state,
                                Modifier.padding(top = 12.dp, bottom = 4.dp),
                                remember(this@ActiveCoTravelDiscountWidget) { { widgetViewModel.onStopButtonClicked() } },
                            )
                        }
                    }
                }
            }
        }
    }
}
