/*
 * Backs a settings screen by merging the current language, theme and two train-detection switches
 * into one StateFlow and building bottom-sheet option lists from enum entries. User choices become
 * preference writes, or one-shot dialog and language-switch events. Changing the language takes
 * two steps: onLanguageSelected only emits a RestartApp dialog state, and onLanguageSwitched,
 * called afterwards with the chosen language, persists it and emits onSwitchLanguageEvent. Chosen
 * language and theme are mirrored in private MutableStateFlows, so the merged selection updates as
 * soon as a write is made. It also tracks screen views on resume and forwards consent-UI calls to
 * the headless consent SDK.
 */
package nl.ns.feature.settings

import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import nl.ns.component.common.ui.bottomsheet.options.model.Option
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.settings.util.OTShowCenterEventListener
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.developeroptions.DeveloperOptions
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.SetLanguage
import nl.ns.framework.pushmessaging.usecase.DisabledNotificationForService
import nl.ns.framework.pushmessaging.usecase.NoPushId
import nl.ns.framework.pushmessaging.usecase.NoValidPushId
import nl.ns.framework.pushmessaging.usecase.SendTestMessage
import nl.ns.framework.pushmessaging.usecase.UpdateLanguage
import nl.ns.framework.result.Result
import nl.ns.framework.theme.GetConfiguredTheme
import nl.ns.framework.theme.SetConfiguredTheme
import nl.ns.framework.theme.Theme
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences
import nl.ns.lib.traindetection.domain.usecase.TrainDetectionEnabledState
import timber.log.Timber

/**
 * versionCode and versionName are used only to build uiState; the remaining plain parameters only
 * seed the selection flows.
 */
class SettingsViewModel(
    developerOptions: DeveloperOptions,
    getConfiguredLanguage: GetConfiguredLanguage,
    getConfiguredTheme: GetConfiguredTheme,
    versionCode: Int,
    versionName: String,
    private val analyticsTracker: AnalyticsTracker,
    private val oneTrustSdk: OTPublishersHeadlessSDK,
    private val sendTestMessage: SendTestMessage,
    private val setConfiguredTheme: SetConfiguredTheme,
    private val setLanguage: SetLanguage,
    private val trainDetectionPreferences: TrainDetectionPreferences,
    private val updatePushMessageLanguage: UpdateLanguage
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * trainDetectionActive is true only when the widget state equals
     * TrainDetectionEnabledState.Enabled; any other state counts as off.
     */
    data class SelectionState(
        val currentLanguage: Language,
        val currentTheme: Theme,
        val trainDetectionActive: Boolean,
        val useWifiActive: Boolean
    )

    /**
     * Kept private and exposed as LiveData, so only this class can post dialog states.
     */
    private val alertDialogEventSource = SingleLiveEvent<AlertDialogState>()
    val onAlertDialogEvent: LiveData<AlertDialogState>
        get() = alertDialogEventSource

    /**
     * Set only after the new language has been stored and pushed to push messaging.
     */
    val onSwitchLanguageEvent = SingleLiveEvent<Language>()

    /**
     * Fixed at construction; versionName "1.2" with versionCode 34 gives appVersion "1.2 (34)".
     * The notification settings button shows only on API 26 (O) and up.
     */
    val uiState = UiState(
        appVersion = "$versionName ($versionCode)",
        showDeveloperOptions = developerOptions.isDeveloperOptionsEnabled,
        showNotificationSettingsButton = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    )

    /**
     * Seeded from the configured values, then updated only after a successful write, and used to
     * skip reselecting the current value.
     */
    private val previouslySelectedLanguageFlow = MutableStateFlow(getConfiguredLanguage())
    private val previouslySelectedThemeFlow = MutableStateFlow(getConfiguredTheme())
    /**
     * combine emits only after all four flows have emitted, then again on any change.
     * WhileSubscribed collects upstream only while someone observes, so the value read by the
     * option builders can lag behind if nothing is collecting.
     */
    private val selectionStateFlow = combine(
        trainDetectionPreferences.isTrainDetectionWidgetEnabledFlow,
        trainDetectionPreferences.hasTrainDetectionWifiPermissionFlow,
        previouslySelectedLanguageFlow,
        previouslySelectedThemeFlow
    ) { isTrainDetectionWidgetEnabledState, hasTrainDetectionWifiFlow, selectedLanguage, selectedTheme ->
        SelectionState(
            currentLanguage = selectedLanguage,
            currentTheme = selectedTheme,
            trainDetectionActive = isTrainDetectionWidgetEnabledState == TrainDetectionEnabledState.Enabled,
            useWifiActive = hasTrainDetectionWifiFlow
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = SelectionState(
            currentLanguage = getConfiguredLanguage(),
            currentTheme = getConfiguredTheme(),
            trainDetectionActive = trainDetectionPreferences.isTrainDetectionWidgetEnabled,
            useWifiActive = trainDetectionPreferences.hasTrainDetectionWifiPermission
        )
    )

    /**
     * The option id is the position in Language.entries, matching getLanguageOptions; an
     * out-of-range id gives null.
     */
    fun getLanguageForOptionId(id: Int): Language? {
        return Language.entries.getOrNull(id)
    }

    fun getLanguageOptions(): List<Option> {
        val currentLanguage = selectionStateFlow.value.currentLanguage
        // Selection is matched on language code, not identity. For example, the third entry gets
        // id 2.
        return Language.entries.mapIndexed { index, language ->
                Option(
                    id = index,
                    name = ResString.String(language.fancyName()),
                    isSelected = currentLanguage.code == language.code,
                    contentDescription = ResString.String(language.description),
                    dismissViewAfterSelection = false
                )
            }
    }

    val selectionState: StateFlow<SelectionState>
        get() = selectionStateFlow

    /**
     * Looks up by position in Theme.entries; null when the id is out of range.
     */
    fun getThemeForOptionId(id: Int): Theme? {
        return Theme.entries.getOrNull(id)
    }

    fun getThemingOptions(): List<Option> {
        val currentTheme = selectionStateFlow.value.currentTheme
        // Each option uses the theme's own id, and the option is marked selected when that id
        // equals the current theme's id.
        return Theme.entries.map {
            Option(it.id, ResString.ResId(it.getNameId()), isSelected = currentTheme.id == it.id)
        }
    }

    /**
     * Fires only if this instance has been added as an observer of the screen's lifecycle, and
     * then again on every resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        analyticsTracker.trackScreen(Avo.ScreenName.SETTINGS)
    }

    /**
     * Does not change the language; it only asks the UI to confirm a restart. It carries
     * previousOption along so the UI can restore that selection.
     */
    fun onLanguageSelected(languageOption: Option, previousOption: Option?) {
        val newLanguage = getLanguageForOptionId(languageOption.id).let {
            if (it != null) {
                ChangeLanguageMessageState.RestartApp(it, previousOption)
            } else {
                // An id outside Language.entries ends up here and shows the error dialog instead.
                Timber.e("Could not parse Language object for id: ${languageOption.id}.")
                ChangeLanguageMessageState.Error
            }
        }
        alertDialogEventSource.value = newLanguage
    }

    fun onLanguageSwitched(selectedLanguage: Language) {
        // Reselecting the current language does nothing: no write, no push update, no event.
        if (previouslySelectedLanguageFlow.value.code == selectedLanguage.code) return

        // Steps run in order inside one coroutine, so the flow and event change only after
        // setLanguage and updatePushMessageLanguage return.
        viewModelScope.launch {
            setLanguage(selectedLanguage)
            updatePushMessageLanguage(selectedLanguage)
            previouslySelectedLanguageFlow.value = selectedLanguage
            onSwitchLanguageEvent.value = selectedLanguage
        }
    }

    fun onSendTestMessageSelected() {
        viewModelScope.launch {
            // Known push errors each map to their own dialog state; any other error becomes
            // Unknown.
            sendTestMessage().apply {
                when (this) {
                    is Result.Success -> alertDialogEventSource.value = SendTestMessageState.Success

                    is Result.Error -> when (this.error) {
                        is NoPushId -> alertDialogEventSource.value = SendTestMessageState.NoPushId
                        is NoValidPushId -> alertDialogEventSource.value = SendTestMessageState.NoValidPushId
                        is DisabledNotificationForService -> alertDialogEventSource.value = SendTestMessageState.DisabledNotificationForService
                        else -> alertDialogEventSource.value = SendTestMessageState.Unknown
                    }
                }
            }
        }
    }

    fun onThemeSelected(option: Option) {
        // Returns without writing when the id is out of range or names the theme already in use.
        val newTheme = getThemeForOptionId(option.id)?.takeIf {
            previouslySelectedThemeFlow.value.id != it.id
        } ?: return
        setConfiguredTheme(newTheme)
        previouslySelectedThemeFlow.value = newTheme
    }

    fun onToggleTrainDetection(value: Boolean) {
        trainDetectionPreferences.setTrainDetectionWidgetEnabled(value)

        // Enabling also makes the introduction show again; disabling leaves that flag as it is.
        if (value) {
            trainDetectionPreferences.setTrainDetectionShowIntroduction(true)
        }
    }

    fun onToggleTrainDetectionWifi(value: Boolean) {
        trainDetectionPreferences.setTrainDetectionWifiPermission(value)
    }

    /**
     * The listener only records a screen view when the preference center opens; the display reason
     * is ignored.
     */
    fun setupOneTrustEventListener(activity: FragmentActivity) {
        oneTrustSdk.addEventListener(
            activity,
            object : OTShowCenterEventListener() {
                override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {
                    analyticsTracker.trackScreen(Avo.ScreenName.CONSENT_PREFERENCES)
                }
            }
        )
    }

    fun showPreferenceCenterUI(activity: FragmentActivity) {
        oneTrustSdk.showPreferenceCenterUI(activity)
    }

    /**
     * Sealed, so a when over the dialog states covers every case.
     */
    sealed interface AlertDialogState

    sealed interface ChangeLanguageMessageState : AlertDialogState {
        /**
         * fallbackOption is the option selected before the choice, passed through unchanged from
         * onLanguageSelected.
         */
        data class RestartApp(val newLanguage: Language, val fallbackOption: Option?) : ChangeLanguageMessageState
        data object Error : ChangeLanguageMessageState
    }

    sealed interface SendTestMessageState : AlertDialogState {
        data object Success : SendTestMessageState
        data object NoPushId : SendTestMessageState
        data object NoValidPushId : SendTestMessageState
        data object Unknown : SendTestMessageState
        data object DisabledNotificationForService : SendTestMessageState
    }

    data class UiState(
        val appVersion: String,
        val showDeveloperOptions: Boolean,
        val showNotificationSettingsButton: Boolean
    )
}
