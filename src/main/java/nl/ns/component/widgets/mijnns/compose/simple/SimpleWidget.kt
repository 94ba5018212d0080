/*
 * A Compose-backed view that implements MijnNsWidget and is driven by a SimpleWidgetViewModel
 * resolved through Koin. The constructor sets up the view model with the widget type and card. It
 * then observes the view model's refresh and navigation events, tied to the hosting activity's
 * lifecycle. Content draws nothing until the view model's state is non-null. Clicks and button
 * loading flags come from that state, and parent refreshes go to the refreshParent callback.
 */
package nl.ns.component.widgets.mijnns.compose.simple

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.reactivex.subjects.PublishSubject
import nl.ns.component.browser.openBrowser
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.nessie.theme.NesTheme
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * A widget with a title, a text and up to two buttons, for the login promotion and for linking a
 * card to the account. It is built only in code, with a widget type no XML inflater can supply.
 */
@SuppressLint("ViewConstructor")
class SimpleWidget(
    context: Context,
    attrs: AttributeSet? = null,
    type: WidgetType,
    card: MyOvChipcard? = null,
    private val refreshParent: (() -> Unit)?,
) : AbstractComposeView(context, attrs), MijnNsWidget, KoinComponent {

    /**
     * A PublishSubject: subscribers receive only loading states emitted after they subscribe.
     */
    override val loadingStateObservable: PublishSubject<MijnNsWidget.LoadingState> = PublishSubject.create()

    private val viewModel: SimpleWidgetViewModel by inject()

    /**
     * The NavigationManager is resolved with this view's context as its parameter.
     */
    private val navigationManager: NavigationManager by inject { parametersOf(context) }

    init {
        // Runs at construction, before the first composition collects the view model's state.
        viewModel.setup(widgetType = type, card = card)

        (context as? AppCompatActivity)?.run {
            // Observers are registered only when the context is an AppCompatActivity. Any other
            // context, including a wrapper around an activity, gets no refresh or navigation
            // handling.
            viewModel.refreshParent.observe(this) {
                refreshParent?.invoke()
            }
            viewModel.navigate.observe(this) {
                when (it) {
                    is SimpleWidgetViewModel.Navigation.Browser -> openBrowser(url = it.url)
                    // Login opens with useActivityResultCallback set to true.
                    SimpleWidgetViewModel.Navigation.Login ->
                        navigationManager.navigateTo(MijnNSDestination.Login(useActivityResultCallback = true))
                }
            }
        }
    }

    @Composable
    override fun Content() {
        // State stays null until the view model sets it; until then nothing is drawn.
        val state = viewModel.state.collectAsStateWithLifecycle().value
        state?.run {
            NesTheme {
                SimpleWidgetComposeView(
                    title = content.title.resolve(),
                    text = content.text.resolve(),
                    primaryButtonText = content.primaryButtonText?.resolve(),
                    secondaryButtonText = content.secondaryButtonText?.resolve(),
                    onPrimaryClick = primaryButtonOnClick,
                    onSecondaryClick = secondaryButtonOnClick,
                    primaryLoading = primaryButtonIsLoading,
                    secondaryLoading = secondaryButtonIsLoading,
                )
            }
        }
    }
}
