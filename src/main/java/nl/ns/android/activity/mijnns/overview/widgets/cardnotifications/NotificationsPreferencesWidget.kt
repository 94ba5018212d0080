/*
 * Builds a Compose card that shows and edits notification preferences for one OV-chipcard, backed
 * by a view model scoped to the activity. create() returns a ComposeView whose content renders the
 * view model's state and forwards every switch or link click back to it. Navigation events from
 * the view model go to a browser, a web flow, a privacy-statement dialog or an outside listener
 * for the forgotten-checkout onboarding. Error messages are shown as toasts. The context passed in
 * must be an AppCompatActivity, because it is cast when the widget is built.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardnotifications

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.subjects.PublishSubject
import nl.ns.component.legacy.commonandroid.util.BrowserLauncher
import nl.ns.android.util.forgotcheckout.ForgotCheckoutService
import nl.ns.component.webflow.WebFlowConfig
import nl.ns.component.webflow.WebFlowHandler
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationsPreferencesWidget(
    private val context: Context,
    private val card: MyOvChipcard
) : MijnNsWidget, KoinComponent {

    /**
     * The cast throws a ClassCastException at construction if the context is not an
     * AppCompatActivity.
     */
    private val activity = context as AppCompatActivity

    /**
     * Scoped to the activity, so all widgets created in the same activity share one view model and
     * its state.
     */
    private val viewModel: CardNotificationsViewModel by activity.viewModel()

    private val webFlowHandler by inject<WebFlowHandler>()
    /**
     * If this is null when an onboarding navigation event arrives, the event is dropped and
     * neither view-model callback is ever called.
     */
    var forgottenCheckoutListener: ForgottenCheckoutListener? = null
    override val loadingStateObservable: PublishSubject<MijnNsWidget.LoadingState> = PublishSubject.create()

    init {
        // Registered once per widget instance, with the activity as lifecycle owner, so toasts
        // show only while the activity is at least started.
        viewModel.errorMessage.observe(activity) { error ->
            Toast.makeText(context, error, Toast.LENGTH_LONG).show()
        }
    }

    @Composable
    private fun CardNotificationsWidgetImpl(modifier: Modifier) {
        val navigation = viewModel.navigation
        val lifecycleOwner = LocalLifecycleOwner.current
        // Remembered so recompositions pass the same Observer instance. LiveData ignores a second
        // observe call with the same owner and observer, so the observe call below does not stack
        // duplicates.
        val observer = remember(this) {
            Observer<CardNotificationsViewModel.Navigation> {
                when (it) {
                    is CardNotificationsViewModel.Navigation.Browser -> BrowserLauncher.openBrowser(context, it.url)
                    is CardNotificationsViewModel.Navigation.WebFlow -> webFlowHandler.handlePush(
                        context,
                        it.url,
                        WebFlowConfig(
                            false,
                            true
                        )
                    )

                    is CardNotificationsViewModel.Navigation.AskForPrivacyStatement -> askPrivacyStatementApproval()
                    is CardNotificationsViewModel.Navigation.OnboardingForgottenCheckout -> forgottenCheckoutListener?.showOnboardingForgottenCheckout(
                        viewModel::onboardingForgottenCheckoutCompleted,
                        viewModel::onboardingForgottenCheckoutCancelled
                    )
                }
            }
        }
        // Runs on every recomposition, but the remembered observer keeps this to one registration.
        navigation.observe(lifecycleOwner, observer)
        // Collects only while the lifecycle is at least STARTED, and recomposes the card on each
        // new state.
        val state by viewModel.state.collectAsStateWithLifecycle()
        NotificationsPreferencesCard(
            modifier = modifier,
            state = state,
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
                    // Turning forgotten-checkout off also stops the running service at once, on
                    // top of telling the view model.
                    if (!isChecked) {
                        activity.stopService(ForgotCheckoutService.getIntent(activity))
                    }
                }
            }, card.type
        )
    }

    private fun askPrivacyStatementApproval() {
        // The dialog cannot be dismissed without a choice, so the view model always gets either
        // accepted or declined. The message view is looked up only after show(), when it exists,
        // and gets LinkMovementMethod so links in the message text can be tapped.
        MaterialAlertDialogBuilder(context)
            .setTitle(nl.ns.framework.localization.content.legacy.R.string.mijn_ovchipkaarten_privacy_statement_titel)
            .setPositiveButton(nl.ns.framework.localization.content.R.string.global_ok) { _, _ -> viewModel.onPrivacyStatementAccepted() }
            .setMessage(nl.ns.framework.localization.content.legacy.R.string.ik_ga_akkoord_ovchipkaart)
            .setNegativeButton(nl.ns.framework.localization.content.R.string.global_cancel) { _, _ -> viewModel.onPrivacyStatementDeclined() }
            .setCancelable(false)
            .show().findViewById<TextView>(android.R.id.message)?.movementMethod =
            LinkMovementMethod.getInstance()
    }

    fun create(): View = ComposeView(context).apply {
        // Disposes the composition when the view detaches from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            NesTheme {
                CardNotificationsWidgetImpl(
                    Modifier.padding(
                        top = 12.dp,
                        bottom = 4.dp
                    )
                )
            }
        }
    }

    /**
     * Implemented by the host screen. It runs one of the two callbacks to report whether the
     * onboarding was completed or cancelled.
     */
    interface ForgottenCheckoutListener {
        fun showOnboardingForgottenCheckout(
            onCompletedCallback: () -> Unit,
            onCancelledCallback: () -> Unit
        )
    }
}
