/*
 * Drives the settings screen: it wires click handlers, observes the view model's screen state and
 * one-shot events, and turns them into view changes, dialogs and bottom sheets. onViewCreated
 * registers the consent SDK listener, the click handlers and the observers, in that order. Each
 * state emission goes through updateUI, which sets view visibility and rebuilds the two embedded
 * Compose list items. Language and theme choices open an option bottom sheet that is later looked
 * up by the tag "OptionSelectBottomSheetFragment" in parentFragmentManager, so every place using
 * that tag must agree on it.
 */
package nl.ns.android.activity.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import nl.ns.android.activity.settings.SettingsViewModel.ChangeLanguageMessageState
import nl.ns.android.activity.settings.SettingsViewModel.SendTestMessageState
import nl.ns.android.activity.settings.SettingsViewModel.State
import nl.ns.android.activity.settings.developeroptions.DeveloperOptionsActivity
import nl.ns.android.util.extensions.getString
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.common.ui.bottomsheet.options.OnOptionSelectedListener
import nl.ns.component.common.ui.bottomsheet.options.OptionSelectBottomSheetFragment
import nl.ns.component.common.ui.bottomsheet.options.OptionsSelectId
import nl.ns.component.common.ui.bottomsheet.options.model.Option
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.nessie.theme.NesTheme
import nl.ns.settings.ui.list.SettingsOptionSelectListItem
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.FragmentSettingsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    /**
     * View binding for the layout passed to the Fragment constructor; it is only read from view
     * callbacks and from listeners set after the view exists.
     */
    private val binding by fragmentViewBinding(FragmentSettingsBinding::bind)

    private val viewModel: SettingsViewModel by viewModel()

    /**
     * Lazily injected consent SDK; it is used both to open its preference UI and to register the
     * event listener.
     */
    private val oneTrustSdk: OTPublishersHeadlessSDK by inject()

    private val analyticsTracker: AnalyticsTracker by inject()

    private fun bindOnClickListeners() {
        binding.sendTestMessageButton.setOnClickListener {
            viewModel.onSendTestMessageSelected()
        }
        binding.cookieConsentLinearLayout.setOnClickListener {
            // The consent SDK draws its preference screen on the activity, not inside this
            // fragment.
            oneTrustSdk.showPreferenceCenterUI(requireActivity())
        }
        binding.developerOptionsLinearLayout.setOnClickListener {
            startActivity(Intent(context, DeveloperOptionsActivity::class.java))
        }
        binding.notificationSettingsButton.setOnClickListener {
            // Opens the system notification settings of this app
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // EXTRA_APP_PACKAGE picks this app; below API 26 the button does nothing on tap.
                val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                // This replaces the channel action set above, so the system opens the app-level
                // notification settings rather than one channel's.
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                startActivity(intent)
            }
        }
    }

    private fun bindViewModel() = with(viewModel) {
        // The fragment is the lifecycle owner here, so updates arrive through updateUI while the
        // fragment's lifecycle allows delivery.
        observe(this@SettingsFragment, state, ::updateUI)

        // One-shot alert events are routed by their type: language-change results get one dialog,
        // test-message results another.
        observe(this@SettingsFragment, onAlertDialogEvent) { event ->
            when (event) {
                is ChangeLanguageMessageState -> showChangeLanguageAlert(event)
                is SendTestMessageState -> showSendTestMessageAlert(event)
            }
        }

        observe(this@SettingsFragment, onSwitchLanguageEvent) {
            // An open option sheet is dismissed before recreate so it is not brought back on top
            // of the recreated, re-localised screen; activity?.recreate() does nothing once the
            // fragment is detached.
            val fragment =
                parentFragmentManager.findFragmentByTag("OptionSelectBottomSheetFragment")
            if (fragment is OptionSelectBottomSheetFragment) fragment.dismiss()
            activity?.recreate()
        }
    }

    /**
     * Error only offers an OK button. RestartApp asks for confirmation: OK dismisses and applies
     * the language, while Cancel calls cancel(), so it and the back key both reach the cancel
     * listener, which resets the sheet to fallbackOption.
     */
    private fun showChangeLanguageAlert(state: ChangeLanguageMessageState) {
        when (state) {
            ChangeLanguageMessageState.Error -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(LocalizationR.string.global_error_retry)
                    .setPositiveButton(LocalizationR.string.global_ok) { _, _ ->
                    }
                    .show()
            }
            is ChangeLanguageMessageState.RestartApp -> {
                // The when is used as an expression, so it must cover every Language constant;
                // adding one breaks compilation until it gets a name here.
                val formattedNewLanguage = getString(
                    when (state.newLanguage) {
                        Language.NL -> LocalizationR.string.language_dutch
                        Language.EN -> LocalizationR.string.language_english
                    }
                )
                // The title format string receives the localised language name as its only
                // argument, e.g. the English name when newLanguage is EN.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(
                        String.format(
                            getString(LocalizationR.string.change_language_confirmation_dialog_title_format),
                            formattedNewLanguage,
                        )
                    )
                    .setMessage(LocalizationR.string.change_language_confirmation_dialog_message)
                    .setPositiveButton(LocalizationR.string.global_ok) { dialog, _ ->
                        dialog.dismiss()
                        // dismiss() does not trigger the cancel listener, so confirming keeps the
                        // sheet's new selection.
                        viewModel.onLanguageSwitched(state.newLanguage)
                    }
                    .setNegativeButton(LocalizationR.string.global_cancel) { dialogInterface, _ ->
                        dialogInterface.cancel()
                    }.setOnCancelListener {
                        setOptionsBottomSheetSelection(state.fallbackOption)
                    }
                    .show()
            }
        }
    }

    /**
     * The tag given to show() is the one the lookups in bindViewModel and
     * setOptionsBottomSheetSelection search for.
     */
    private fun showOptionSelectBottomSheet(id: OptionsSelectId?, title: String, options: List<Option>, onOptionSelectedListener: OnOptionSelectedListener) =
        OptionSelectBottomSheetFragment.getInstance(id, title, options, onOptionSelectedListener)
            .show(parentFragmentManager, "OptionSelectBottomSheetFragment")

    private fun showSendTestMessageAlert(state: SendTestMessageState) {
        val textId = when (state) {
            // A service with disabled notifications is reported with the same text as success.
            SendTestMessageState.DisabledNotificationForService, SendTestMessageState.Success -> LocalizationR.string.settings_notifications_testmessage_result_success
            SendTestMessageState.NoPushId -> LocalizationR.string.settings_notifications_testmessage_result_nopushid
            SendTestMessageState.NoValidPushId -> LocalizationR.string.settings_notifications_testmessage_result_novalidpushid
            SendTestMessageState.Unknown -> LocalizationR.string.global_error_unknown
        }
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(textId)
            .setPositiveButton(LocalizationR.string.global_ok) { _, _ -> }
            .show()
    }

    /**
     * Called on every state update; setContent replaces each ComposeView's composition with one
     * built from the new state, and the strategy keeps it until the view tree's lifecycle is
     * destroyed.
     */
    private fun updateComposeViews(state: State) =
        with(binding) {
            appLanguageComposeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    NesTheme {
                        SettingsOptionSelectListItem(title = getString(LocalizationR.string.settings_app_item_language), value = state.currentLanguage.fancyName()) {
                            onLanguageSettingsItemClicked()
                        }
                    }
                }
            }
            appThemeComposeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    NesTheme {
                        SettingsOptionSelectListItem(getString(LocalizationR.string.settings_theming_title), value = getString(state.currentTheme.getNameId())) {
                            onThemeSettingsItemClicked()
                        }
                    }
                }
            }
        }

    /**
     * The sheet listener gets both the new and the previous option, and both are passed to the
     * view model.
     */
    internal fun onLanguageSettingsItemClicked() {
        showOptionSelectBottomSheet(
            OptionsSelectId.LANGUAGE,
            getString(LocalizationR.string.settings_app_item_language_title),
            viewModel.languageOptions
        ) { option, previousOption ->
            viewModel.onLanguageSelected(option, previousOption)
        }
    }
    /**
     * The theme sheet ignores the previous option and only forwards the new one.
     */
    internal fun onThemeSettingsItemClicked() {
        showOptionSelectBottomSheet(
            OptionsSelectId.THEME,
            getString(LocalizationR.string.settings_change_theme_title),
            viewModel.themingOptions
        ) { option, _ ->
            viewModel.onThemeSelected(option)
        }
    }

    /**
     * Does nothing if the sheet is no longer shown or the tag points to another fragment type.
     */
    private fun setOptionsBottomSheetSelection(option: Option) {
        val fragment =
            parentFragmentManager.findFragmentByTag("OptionSelectBottomSheetFragment")
        if (fragment is OptionSelectBottomSheetFragment) fragment.updateSelection(option)
    }

    /**
     * Registered on each onViewCreated; the only callback with behaviour tracks the consent
     * preferences screen when the SDK shows it, all others are empty.
     */
    private fun setupOneTrustEventListener() {
        oneTrustSdk.addEventListener(
            requireActivity(),
            object : OTEventListener {
                override fun allSDKViewsDismissed(arg0: String) {}

                override fun onBannerClickedAcceptAll() {}

                override fun onBannerClickedRejectAll() {}

                override fun onHideBanner() {}

                override fun onHidePreferenceCenter() {}

                override fun onHideVendorList() {}

                override fun onPreferenceCenterAcceptAll() {}

                override fun onPreferenceCenterConfirmChoices() {}

                override fun onPreferenceCenterPurposeConsentChanged(arg0: String, arg1: Int) {}

                override fun onPreferenceCenterPurposeLegitimateInterestChanged(
                    arg0: String,
                    arg1: Int
                ) {
                }

                override fun onPreferenceCenterRejectAll() {}

                override fun onShowBanner(arg0: OTUIDisplayReason) {}

                override fun onShowPreferenceCenter(arg0: OTUIDisplayReason) {
                    analyticsTracker.trackScreen(Avo.ScreenName.CONSENT_PREFERENCES)
                }

                override fun onShowVendorList() {}

                override fun onVendorConfirmChoices() {}

                override fun onVendorListVendorConsentChanged(arg0: String, arg1: Int) {}

                override fun onVendorListVendorLegitimateInterestChanged(arg0: String, arg1: Int) {}
            },
        )
    }

    /**
     * Visibility flags come straight from state; compose content is refreshed last.
     */
    internal fun updateUI(state: State) = with(binding) {
        notificationSettingsButton.isVisible = state.showNotificationSettingsButton
        appVersion.setAppVersion(state.appVersion)
        developerOptionsLinearLayout.isVisible = state.showDeveloperOptions
        cookieConsentLinearLayout.isVisible = state.showCookieConsentSettings

        updateComposeViews(state)
        // Makes the function return Unit instead of the ComposeView that updateComposeViews
        // yields, so it matches the observer's callback shape.
        Unit
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning from developer options or system settings tracks the
        // screen again.
        viewModel.trackScreen()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound last, so any state delivered at once finds the click handlers
        // already wired.
        setupOneTrustEventListener()
        bindOnClickListeners()
        bindViewModel()
    }
}
