/*
 * A card widget for one OV-chipcard that shows three notification switches (check-in, check-out,
 * forgotten checkout) and a communication-preferences row, all backed by
 * CardNotificationsViewModel. Switch toggles and row clicks go to the view model. The view model
 * answers on three channels: navigation events, error messages shown as toasts, and a state flow
 * collected while the activity is at least STARTED. Each rendered state is written into the
 * switches with their listeners detached, so updates made in code don't come back as user input.
 * The host context must be an AppCompatActivity.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardnotifications

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.ns.android.util.extensions.getDrawable
import nl.ns.android.util.forgotcheckout.ForgotCheckoutService
import nl.ns.component.common.util.BrowserIntentUtil
import nl.ns.component.webflow.WebFlowConfig
import nl.ns.component.webflow.WebFlowHandler
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.spaghetti.databinding.MijnnsCardnotificationsWidgetBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import nl.ns.component.common.legacy.ui.R as MijnNsR
import nl.ns.framework.localization.content.R as GlobalContentR
import nl.ns.nessie.icons.R as NessieR

@SuppressLint("ViewConstructor")
class CardNotificationsWidget constructor(
    context: Context,
    private val card: MyOvChipcard,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), MijnNsWidget, KoinComponent {

    /**
     * The cast throws ClassCastException when the widget is built with any context that isn't
     * itself an AppCompatActivity.
     */
    private val activity = context as AppCompatActivity
    private val binding = MijnnsCardnotificationsWidgetBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Resolved against the activity, so the view model lives as long as the activity rather than
     * this view.
     */
    private val viewModel: CardNotificationsViewModel by activity.viewModel()
    private val webFlowHandler: WebFlowHandler by inject()
    /**
     * While this is null, the forgotten-checkout onboarding event is dropped and neither
     * completion callback reaches the view model.
     */
    var forgottenCheckoutListener: ForgottenCheckoutListener? = null

    override val loadingStateObservable = PublishSubject.create<MijnNsWidget.LoadingState>()

    init {
        initWidget(this)
        // Listeners are attached before any state arrives; renderState detaches and reattaches
        // them around every update.
        setSwitchListeners()
        setClickListeners()
        viewModel.navigation.observe(activity, ::navigate)
        viewModel.errorMessage.observe(activity) { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
        activity.lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and starts again when
            // it returns.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest(::renderState)
            }
        }
    }

    /**
     * Refreshed on every resume instead of once in init.
     */
    override fun onResume() {
        handlePermissionsSettingIcon()
    }

    private fun askPrivacyStatementApproval() {
        // Not cancelable, so back or an outside tap can't close the dialog; the user has to press
        // one of the two buttons. Afterwards the message view gets LinkMovementMethod so links in
        // the message text respond to taps. If findViewById returns null, the links stay inert.
        MaterialAlertDialogBuilder(context).apply {
            setTitle(MijnNsR.string.mijn_ovchipkaarten_privacy_statement_titel)
            setPositiveButton(GlobalContentR.string.global_ok) { _, _ ->
                viewModel.onPrivacyStatementAccepted()
            }
            setMessage(MijnNsR.string.ik_ga_akkoord_ovchipkaart)
            setNegativeButton(GlobalContentR.string.global_cancel) { _, _ ->
                viewModel.onPrivacyStatementDeclined()
            }
        }.setCancelable(false).show().findViewById<TextView>(android.R.id.message)?.movementMethod =
            LinkMovementMethod.getInstance()
    }

    @VisibleForTesting
    internal fun renderState(state: CardNotificationsViewModel.State) {
        showProgressIndicator(state.isLoading)
        // Switches stay disabled while loading, which blocks further toggles until the view model
        // reports a result.
        setSwitchesEnabled(!state.isLoading)
        setSwitchesCheckedStates(state)
    }

    private fun handlePermissionsSettingIcon() {
        // Business cards get an external-link icon at the end of the label. For all other cards
        // the end drawable is cleared, so an icon set earlier doesn't linger.
        if (card.type == MyOvChipcard.OvChipcardType.BUSINESS) {
            val drawable = getDrawable(NessieR.drawable.ic_nes_16x16_external)
            binding.labelCommunicationPreferences.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        } else {
            binding.labelCommunicationPreferences.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    private fun navigate(data: CardNotificationsViewModel.Navigation) {
        when (data) {
            is CardNotificationsViewModel.Navigation.WebFlow -> {
                webFlowHandler.handlePush(context, data.url, WebFlowConfig(allowBackInFlows = true))
            }
            is CardNotificationsViewModel.Navigation.Browser -> {
                BrowserIntentUtil.openBrowser(context, data.url)
            }
            CardNotificationsViewModel.Navigation.AskForPrivacyStatement -> askPrivacyStatementApproval()
            CardNotificationsViewModel.Navigation.OnboardingForgottenCheckout -> {
                // The view model's own handlers are passed in, so the onboarding result goes back
                // to it.
                forgottenCheckoutListener?.showOnboardingForgottenCheckout(
                    onCompletedCallback = viewModel::onboardingForgottenCheckoutCompleted,
                    onCancelledCallback = viewModel::onboardingForgottenCheckoutCancelled
                )
            }
        }
    }

    private fun removeSwitchListeners() {
        binding.checkinSwitch.setOnCheckedChangeListener(null)
        binding.checkoutSwitch.setOnCheckedChangeListener(null)
        binding.forgotcheckoutSwitch.setOnCheckedChangeListener(null)
    }

    private fun setClickListeners() {
        binding.layoutCommunicationPreferences.setOnClickListener { viewModel.openCommunicationPreferences() }
    }

    private fun setSwitchListeners() {
        binding.checkinSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.onCheckInSwitchChanged(isChecked) }
        binding.checkoutSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.onCheckOutSwitchChanged(isChecked) }
        binding.forgotcheckoutSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onForgottenCheckoutSwitchChanged(isChecked)
            // Only a user toggle reaches this line, because renderState detaches the listeners. An
            // uncheck applied from state therefore doesn't stop the service.
            if (!isChecked) activity.stopService(ForgotCheckoutService.getIntent(activity))
        }
    }

    private fun setSwitchesCheckedStates(state: CardNotificationsViewModel.State) {
        // Without detaching, setting isChecked would fire the listeners and send each rendered
        // value back to the view model as if the user had toggled it.
        removeSwitchListeners()
        binding.checkinSwitch.isChecked = state.checkInEnabled
        binding.checkoutSwitch.isChecked = state.checkOutEnabled
        binding.forgotcheckoutSwitch.isChecked = state.forgottenCheckOutEnabled
        setSwitchListeners()
    }

    private fun setSwitchesEnabled(enabled: Boolean) {
        binding.checkinSwitch.isEnabled = enabled
        binding.checkoutSwitch.isEnabled = enabled
        binding.forgotcheckoutSwitch.isEnabled = enabled
    }

    private fun showProgressIndicator(show: Boolean) {
        binding.progressIndicator.isVisible = show
    }

    /**
     * Implemented by the host, which shows the onboarding and calls exactly one of the two
     * callbacks.
     */
    interface ForgottenCheckoutListener {
        fun showOnboardingForgottenCheckout(onCompletedCallback: () -> Unit, onCancelledCallback: () -> Unit)
    }
}
