/*
 * Builds a Compose view that shows and edits the notification preferences of the selected card,
 * backed by a CardNotificationsViewModel that receives that card as its parameter. Callers
 * construct the widget with an AppCompatActivity context, may set forgottenCheckoutListener, and
 * then call create() to get the view. Switch and link taps in the card are passed to the view
 * model. The view model answers through its state flow, which redraws the card, and through
 * navigation and error LiveData. This class turns those into web flow or browser navigation, the
 * forgotten-checkout onboarding, or a long toast.
 */
package nl.ns.component.widgets.mijnns.compose.cardnotifications

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.browser.BrowserIntentUtil
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.arguments.webflow.WebFlowConfig
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.component.widgets.mijnns.compose.cardnotifications.CardNotificationsViewModel.Navigation
import nl.ns.component.widgets.mijnns.compose.cardnotifications.usecases.ForgotCheckoutServiceIntentProvider
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.theme.NesTheme
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Widget to manage the notification preferences of the selected card.
 */
class NotificationsPreferencesWidget(
    private val context: Context,
    private val selectedCard: MyOvChipcard,
    private val navigationManager: NavigationManager,
) : KoinComponent {

    /**
     * The context must be an AppCompatActivity, because any other Context makes construction throw
     * a ClassCastException. The activity is used only to stop the forgotten-checkout service.
     */
    private val activity: AppCompatActivity = context as AppCompatActivity

    /**
     * Invoked as a function with the activity to get the intent for the forgotten-checkout service
     * that is stopped when that switch is turned off.
     */
    private val checkoutServiceProvider: ForgotCheckoutServiceIntentProvider by inject()

    /**
     * Obtained through the widgetViewModel delegate, which passes the selected card as the Koin
     * parameter, so the view model works on this card only.
     */
    private val viewModel: CardNotificationsViewModel by widgetViewModel(context) {
        parametersOf(selectedCard)
    }

    /**
     * Must be set before the view model emits OnboardingForgottenCheckout. While it is null, that
     * navigation is dropped and neither onboarding callback reaches the view model.
     */
    var forgottenCheckoutListener: ForgottenCheckoutListener? = null

    @Composable
    private fun CardNotificationsWidgetImpl() {
        // These observers are registered once per lifecycle owner while in composition,
        // and they are removed when the composition leaves or that owner is destroyed.
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            val navigationObserver = Observer<Navigation>(::handleNavigation)
            val errorObserver = Observer<Int>(::showErrorMessage)
            viewModel.navigation.observe(lifecycleOwner, navigationObserver)

            viewModel.errorMessage.observe(lifecycleOwner, errorObserver)
            onDispose {
                viewModel.navigation.removeObserver(navigationObserver)
                viewModel.errorMessage.removeObserver(errorObserver)
            }
        }

        // collectAsStateWithLifecycle recomposes the card on each new state and pauses collection
        // while the lifecycle is below started.
        NotificationsPreferencesCard(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            interaction = object : NotificationsPreferencesCardInteraction {
                override fun onCommunicationPreferenceClicked() {
                    viewModel.openCommunicationPreferences()
                }

                override fun onToggleCheckedInClicked(isChecked: Boolean) {
                    viewModel.onCheckInSwitchChanged(isChecked)
                }

                override fun onToggleCheckedOutClicked(isChecked: Boolean) {
                    viewModel.onCheckOutSwitchChanged(isChecked)
                }

                override fun onToggleForgotCheckedOutClicked(isChecked: Boolean) {
                    viewModel.onForgottenCheckoutSwitchChanged(isChecked)

                    // Turning the switch off also stops the forgotten-checkout service at once.
                    // Turning it on only informs the view model.
                    if (!isChecked) {
                        activity.stopService(checkoutServiceProvider(activity)) //TODO Check if need to do this when closing the widget
                    }
                }
            },
            cardType = selectedCard.cardType,
        )
    }

    /**
     * message is a string resource id, not text, so Toast looks it up in the app resources.
     */
    private fun showErrorMessage(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Web flow urls are pushed onto in-app navigation with consumer authorization enabled, while
     * Browser urls are handed to an external browser.
     */
    private fun handleNavigation(navigation: Navigation) {
        when (navigation) {
            is Navigation.WebFlow -> navigationManager.navigateTo(
                destination = WebFlowDestination.Push(
                    url = navigation.url,
                    webFlowConfig = WebFlowConfig(useConsumerAuthorization = true),
                )
            )

            // The view model learns how the onboarding ended only through these two callbacks,
            // which the listener invokes.
            Navigation.OnboardingForgottenCheckout -> {
                forgottenCheckoutListener?.showOnboardingForgottenCheckout(
                    onCompletedCallback = { viewModel.onboardingForgottenCheckoutCompleted() },
                    onCancelledCallback = { viewModel.onboardingForgottenCheckoutCancelled() }
                )
            }

            is Navigation.Browser -> {
                BrowserIntentUtil.openBrowser(context = context, url = navigation.url)
            }
        }
    }

    /**
     * The function that should be called to create the widget.
     */
    fun create(): View = ComposeView(context = context).apply {
        // Disposing on detach ends the composition, which runs the DisposableEffect cleanup and
        // removes both LiveData observers.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            NesTheme {
                CardNotificationsWidgetImpl()
            }
        }
    }

    interface ForgottenCheckoutListener {
        fun showOnboardingForgottenCheckout(onCompletedCallback: () -> Unit, onCancelledCallback: () -> Unit)
    }
}
