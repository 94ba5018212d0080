/*
 * Builds a Compose-based class-change widget for one OV-chipcard and connects it to its view model
 * and to fragment navigation. create() returns a new ComposeView whose themed content collects the
 * view model's state and renders ClassChangeWidget, sending clicks through one interaction object.
 * While the composition lives, navigation events from the view model's LiveData are observed and
 * turned into a confirmation bottom sheet on the host activity. The view model is resolved lazily,
 * when the content first composes.
 */
package nl.ns.component.widgets.mijnns.compose.classchange

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlin.LazyThreadSafetyMode
import nl.ns.component.widgets.mijnns.compose.classchange.bottomsheet.ClassChangeConfirmationBottomSheetFragment
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.lib.classchange.domain.model.ConfirmationScreen
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.resolveViewModel
import timber.log.Timber

@SuppressLint("ViewConstructor")
class ClassChangeWidgetView(context: Context, private val myOvChipCard: MyOvChipcard) :
    ConstraintLayout(context, null), KoinComponent {

    // Prefers the widget host's own view model store when the view lives in a WidgetHostActivity.
    @OptIn(KoinInternalApi::class)
    private val viewModel: ClassChangeViewModel by if (context is ComponentActivity) {
        // NONE skips locking: the first read happens from composition, and the resolved instance
        // is then cached for this view.
        lazy(LazyThreadSafetyMode.NONE) {
            val viewModelStore = if (context is WidgetHostActivity) {
                context.widgetsViewModelStore
            } else {
                context.viewModelStore
            }

            // Resolving against the chosen store returns the instance already held there, if any;
            // otherwise a new one is created with the card as its parameter.
            context.getKoinScope().run {
                resolveViewModel(
                    ClassChangeViewModel::class,
                    viewModelStore,
                    extras = context.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = this,
                ) {
                    createKoinParameters()
                }
            }
        }
    } else {
        // A context that is not a ComponentActivity has no view model store, so resolution goes
        // through widgetViewModel instead.
        widgetViewModel<ClassChangeViewModel>(context)
    }

    @Composable
    private fun BuildThemedContent() {
        NesTheme {
            BuildClassChangeContent()
        }
    }

    @Composable
    private fun BuildClassChangeContent() {
        // Collecting here means each new State from the view model recomposes the widget.
        val state by viewModel.state.collectAsState()
        // The observer is registered once per lifecycle owner and removed when the composition leaves.
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            val observer = Observer(::navigate)
            viewModel.navigation.observe(lifecycleOwner, observer)
            onDispose { viewModel.navigation.removeObserver(observer) }
        }

        ClassChangeWidget(
            state = state,
            interaction = interaction,
        )
    }

    /**
     * Built when the view is constructed, before create() can compose; its lambdas touch the view
     * model only on a click, so they do not force early resolution.
     */
    private val interaction = ClassChangeInteraction(
        onCurrentClassChangeClicked = { onConfirmationSelected(it) },
        onErrorActionClicked = { viewModel.onErrorActionClicked() },
    )

    private fun onConfirmationSelected(confirmation: ConfirmationScreen) {
        viewModel.onCurrentClassChangeClicked(confirmation)
    }

    private fun navigate(navigation: Navigation) {
        when (navigation) {
            is Navigation.ConfirmationBottomSheet -> {
                // Showing a fragment needs an AppCompatActivity host; with any other context the
                // event only logs a warning and no sheet appears.
                val fragmentManager = (context as? AppCompatActivity)?.supportFragmentManager
                if (fragmentManager != null) {
                    ClassChangeConfirmationBottomSheetFragment.newInstance(
                        navigation.confirmationScreen,
                    ).show(fragmentManager, TAG)
                } else {
                    Timber.w("Upcasting Context to AppCompatActivity failed")
                }
            }
        }
    }

    private fun createKoinParameters() = parametersOf(myOvChipCard)

    fun create(): View {
        val composeView = ComposeView(context)
        // Disposing on detach also runs the DisposableEffect cleanup, which removes the navigation
        // observer.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow,
        )
        composeView.setContent {
            BuildThemedContent()
        }
        return composeView
    }

    companion object {
        /**
         * Fragment tag used when showing the confirmation bottom sheet.
         */
        const val TAG = "ClassChangeConfirmationBottomSheetFragment"
    }

}
