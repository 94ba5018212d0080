/*
 * Hosts the settings screen: a Compose root draws SettingsScreen and sends each user action back
 * into this activity through the two interaction interfaces it implements. Most actions are
 * forwarded to the view model, which answers through two observed streams: one asks for a dialog
 * and one triggers a language switch. The language and theme pickers open a bottom-sheet fragment
 * under a fixed tag, so later dialogs and events can find it again to update or dismiss it.
 * Choosing a new language shows a confirmation dialog, and when the switch event arrives the sheet
 * is dismissed and the activity recreated.
 */
package nl.ns.feature.settings

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.ui.bottomsheet.options.OnOptionSelectedListener
import nl.ns.component.common.ui.bottomsheet.options.OptionSelectBottomSheetFragment
import nl.ns.component.common.ui.bottomsheet.options.OptionsSelectId
import nl.ns.component.common.ui.bottomsheet.options.model.Option
import nl.ns.feature.settings.ui.developer.DeveloperOptionsActivity
import nl.ns.feature.settings.ui.settings.TrainDetectionInteractions
import nl.ns.feature.settings.ui.traindetection.TrainDetectionMoreInformationActivity
import nl.ns.feature.settings.ui.traindetection.TrainDetectionWifiMoreInformationActivity
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.content.R
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SettingsActivity : AppCompatActivity(), SettingsInteractions, TrainDetectionInteractions {
    private val viewModel: SettingsViewModel by viewModel()
    /**
     * The activity itself is passed as a Koin parameter when the manager is resolved.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Keeps the bottom navigation on the More tab while this screen is shown.
        bottomNavigationManager.setSelectedTab(Tab.More)
        setContent { composeRoot() }

        // Observers and the lifecycle registration are set up once per onCreate, so they are set
        // up again after every recreate().
        observeViewModelEvents()
        // The view model must be a lifecycle observer for this call; it then receives this
        // activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)
        viewModel.setupOneTrustEventListener(this)
    }

    private fun observeViewModelEvents() {
        observe(viewModel.onAlertDialogEvent) { evt ->
            when (evt) {
                is SettingsViewModel.ChangeLanguageMessageState ->
                    showChangeLanguageMessage(evt)

                is SettingsViewModel.SendTestMessageState ->
                    showTestMessageResult(evt)
            }
        }

        // The open picker sheet is dismissed first so recreate() does not restore it with the old
        // selection and listener.
        observe(viewModel.onSwitchLanguageEvent) { lang ->
            supportFragmentManager.findFragmentByTag(OptionSelectBottomSheetFragment::class.java.simpleName)?.let {
                if (it is OptionSelectBottomSheetFragment)
                    it.dismiss()
            }
            recreate()
        }
    }

    @Composable
    private fun composeRoot() {
        NesTheme {
            // Both values are read through delegated state, so SettingsScreen recomposes whenever
            // the navigation bar state or the selection changes.
            val containerNavigationBarState by bottomNavigationManager.observeBottomNavigationBarState()
            val selectionState by viewModel.selectionState.collectAsStateWithLifecycle()

            SettingsScreen(
                uiState = viewModel.uiState,
                selectionState = selectionState,
                bottomNavigationInteraction = bottomNavigationManager,
                bottomNavigationBarState = containerNavigationBarState,
                interactions = this,
                trainDetectionInteractions = this,
            )
        }
    }

    /**
     * Passed as the sheet listener by method reference; both the new and the previous option go to
     * the view model.
     */
    private fun handleLanguageSelected(selected: Option, previouslySelected: Option?) {
        viewModel.onLanguageSelected(selected, previouslySelected)
    }

    /**
     * Only the chosen option is forwarded for themes.
     */
    private fun handleThemeSelected(selected: Option, previouslySelected: Option?) {
        viewModel.onThemeSelected(selected)
    }

    /**
     * Uses the same class-name tag as showOptionSelectSheet; if no sheet is showing, nothing
     * happens.
     */
    private fun updateBottomSheetSelection(selected: Option?) {
        supportFragmentManager.findFragmentByTag(OptionSelectBottomSheetFragment::class.java.simpleName)?.let {
            if (it is OptionSelectBottomSheetFragment)
                it.updateSelection(selected)
        }
    }

    private fun showChangeLanguageMessage(changeLanguageMessageState: SettingsViewModel.ChangeLanguageMessageState) {
        when (changeLanguageMessageState) {
            is SettingsViewModel.ChangeLanguageMessageState.RestartApp -> {
                // Exhaustive over Language, so a new language value will not compile until it gets
                // a display string here.
                val lang = when(changeLanguageMessageState.newLanguage) {
                    Language.NL -> R.string.language_dutch
                    Language.EN -> R.string.language_english
                }
                val langStr = getString(lang)
                // The localized language name fills the title's format placeholder.
                val title = getString(R.string.change_language_confirmation_dialog_title_format).format(langStr)

                MaterialAlertDialogBuilder(this)
                    .setTitle(title)
                    .setMessage(R.string.change_language_confirmation_dialog_message)
                    .setPositiveButton(R.string.global_ok) { dialog, _ ->
                        dialog.dismiss()
                        // The dialog closes before the view model is told, so the later recreate()
                        // does not meet an open dialog.
                        viewModel.onLanguageSwitched(changeLanguageMessageState.newLanguage)
                    }
                    .setNegativeButton(R.string.global_cancel) { dialog, _ -> dialog.cancel() }
                    .setOnCancelListener {
                        // Runs on Cancel or when the user backs out of the dialog, but not on OK,
                        // because dismiss() does not raise a cancel. It puts the sheet's selection
                        // back to the fallback option.
                        updateBottomSheetSelection(changeLanguageMessageState.fallbackOption)
                    }
                    .show()
            }
            // Failures show a generic retry message whose OK button only closes the dialog.
            SettingsViewModel.ChangeLanguageMessageState.Error -> {
                MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.global_error_retry)
                    .setPositiveButton(R.string.global_ok) { _, _ -> }
                    .show()
            }
        }
    }

    private fun showTestMessageResult(result: SettingsViewModel.SendTestMessageState) {
        val resourceId = when (result) {
            // A service with notifications turned off gets the same success text as a real
            // success.
            SettingsViewModel.SendTestMessageState.DisabledNotificationForService,
            SettingsViewModel.SendTestMessageState.Success ->
                R.string.settings_notifications_testmessage_result_success
            SettingsViewModel.SendTestMessageState.NoPushId ->
                R.string.settings_notifications_testmessage_result_nopushid
            SettingsViewModel.SendTestMessageState.NoValidPushId ->
                R.string.settings_notifications_testmessage_result_novalidpushid
            SettingsViewModel.SendTestMessageState.Unknown ->
                R.string.global_error_unknown
        }
        MaterialAlertDialogBuilder(this)
            .setMessage(resourceId)
            .setPositiveButton(R.string.global_ok) { _, _ -> }
            .show()
    }

    companion object {
        /**
         * Plain explicit intent with no extras, so callers need only a context.
         */
        fun getIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)
    }

    override fun onDeveloperOptionsClicked() {
        startActivity(DeveloperOptionsActivity.getIntent(this))
    }

    override fun onLanguageSettingsItemClicked() {
        // The view model supplies the option list each time the sheet opens.
        showOptionSelectSheet(
            OptionsSelectId.LANGUAGE,
            getString(R.string.settings_app_item_language_title),
            viewModel.getLanguageOptions(),
            this::handleLanguageSelected
        )
    }

    override fun onThemeSettingsItemClicked() {
        showOptionSelectSheet(
            OptionsSelectId.THEME,
            getString(R.string.settings_change_theme_title),
            viewModel.getThemingOptions(),
            this::handleThemeSelected
        )
    }

    override fun onOpenPhoneSettingsClicked() {
        // Below Android O this click does nothing. The intent opens the app-level notification
        // settings for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.packageName)
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            startActivity(intent)
        }
    }

    override fun onSendTestNotificationClicked() {
        viewModel.onSendTestMessageSelected()
    }

    override fun onReadMoreGeneralClick() {
        startActivity(TrainDetectionMoreInformationActivity.getIntent(this))
    }

    override fun onReadMoreWifiClick() {
        startActivity(TrainDetectionWifiMoreInformationActivity.getIntent(this))
    }

    override fun onGoBackSelected() {
        // Goes through the dispatcher so any registered back callbacks run before the activity
        // finishes.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCookieSettingsClicked() {
        viewModel.showPreferenceCenterUI(this)
    }

    override fun onToggleTrainDetection(value: Boolean) {
        viewModel.onToggleTrainDetection(value)
    }

    override fun onToggleWifi(value: Boolean) {
        viewModel.onToggleTrainDetectionWifi(value)
    }

    /**
     * Shows the options in a bottom sheet for selection
     */

    private fun showOptionSelectSheet(
        id: OptionsSelectId,
        title: String,
        options: List<Option>,
        listener: OnOptionSelectedListener
    ) {
        // The class simple name is the tag that updateBottomSheetSelection and the language switch
        // observer use to find this sheet.
        OptionSelectBottomSheetFragment.getInstance(id, title, options, listener)
            .show(supportFragmentManager, OptionSelectBottomSheetFragment::class.java.simpleName)
    }
}
