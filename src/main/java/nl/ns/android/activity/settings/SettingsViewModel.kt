/*
 * Backs a settings screen with a LiveData State that is filled once at construction from the
 * configured language and theme, the formatted app version, the OS level, a developer-options
 * check and a feature flag. The screen asks for language and theme option lists and reports picks
 * back by option id, which is resolved to an enum entry with getOrNull. A language pick only
 * raises a dialog event, and the switch is applied later through onLanguageSwitched. A theme pick
 * is stored and reflected in state right away. Language errors and test-push results reach the
 * screen as AlertDialogState values on a single event stream.
 */
package nl.ns.android.activity.settings

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.android.activity.settings.usecases.DeveloperOptions
import nl.ns.component.common.ui.bottomsheet.options.model.Option
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.SetLanguage
import nl.ns.framework.result.Result
import nl.ns.framework.theme.GetConfiguredTheme
import nl.ns.framework.theme.SetConfiguredTheme
import nl.ns.framework.theme.Theme
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.pushmessaging.domain.usecase.SendTestMessage
import nl.ns.lib.pushmessaging.domain.usecase.UpdateLanguage
import timber.log.Timber

class SettingsViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getConfiguredTheme: GetConfiguredTheme,
    private val sendTestMessage: SendTestMessage,
    private val setConfiguredTheme: SetConfiguredTheme,
    private val setLanguage: SetLanguage,
    private val updatePushMessageLanguage: UpdateLanguage,
    private val versionCode: Int,
    private val versionName: String,
    developerOptions: DeveloperOptions,
    featureFlagRepository: FeatureFlagRepository
) : ViewModel() {
    /**
     * Kept private and exposed read-only below, so only this class can post dialog states.
     */
    private val _onAlertDialogEvent = SingleLiveEvent<AlertDialogState>()
    val onAlertDialogEvent: LiveData<AlertDialogState> = _onAlertDialogEvent

    /**
     * Set only at the end of onLanguageSwitched, after the new language has been stored and the
     * push language updated.
     */
    val onSwitchLanguageEvent = SingleLiveEvent<Language>()

    /**
     * Built once here; afterwards only currentLanguage and currentTheme change, each through copy.
     */
    private val _state = MutableLiveData(
        State(
            currentLanguage = getConfiguredLanguage(),
            currentTheme = getConfiguredTheme(),
            appVersion = formatAppVersion(),
            showNotificationSettingsButton = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O,
            showDeveloperOptions = developerOptions.isDeveloperOptionsEnabled(),
            showCookieConsentSettings = featureFlagRepository.get(FeatureFlag.SingleValue.CookieConsent)
        )
    )
    val state: LiveData<State> = _state

    /**
     * For example, versionName "1.2" with versionCode 12 gives "1.2 (12)".
     */
    private fun formatAppVersion() = "$versionName ($versionCode)"

    /**
     * The id is a position in Language.entries, so a negative or too-large id yields null instead
     * of throwing.
     */
    internal fun getLanguageForOptionId(id: Int) = Language.entries.getOrNull(id)

    fun getLanguageOptions(): List<Option> {
        // If state is null, no option is checked; otherwise languages are matched by code, not by
        // identity.
        val currentLanguage = _state.value?.currentLanguage
        // Each option id is the list position, which is the index getLanguageForOptionId expects
        // back.
        return Language.entries.mapIndexed { optionId, language ->
            Option(
                id = optionId,
                primaryText = ResString.String(language.fancyName()),
                isChecked = currentLanguage?.code == language.code,
                accessibilityText = ResString.String(language.description),
                false
            )
        }
    }

    /**
     * Resolves the id as a position in Theme.entries; an out-of-range id gives null.
     */
    internal fun getThemeForOptionId(id: Int) = Theme.entries.getOrNull(id)

    fun getThemingOptions(): List<Option> {
        val currentTheme = _state.value?.currentTheme
        return Theme.entries.map { theme ->
            Option(
                id = theme.id,
                primaryText = ResString.ResId(theme.nameId),
                isChecked = currentTheme?.id == theme.id
            )
        }
    }

    /**
     * Does not apply the language. It emits RestartApp carrying the previous option as
     * fallbackOption, or Error when the id resolves to no language.
     */
    internal fun onLanguageSelected(languageOption: Option, previousOption: Option?) {
        _onAlertDialogEvent.value = when (val language = getLanguageForOptionId(languageOption.id)) {
            null -> {
                Timber.e("Could not parse Language object for id: ${languageOption.id}.")

                ChangeLanguageMessageState.Error
            }

            else -> ChangeLanguageMessageState.RestartApp(language, previousOption)
        }
    }

    fun onLanguageSwitched(selectedLanguage: Language) {
        // Choosing the already configured language returns early, with no storage, state change or
        // event.
        if (getConfiguredLanguage().code == selectedLanguage.code) return

        // Steps run in order: store the language, update the push language, update state, and emit
        // the event last.
        viewModelScope.launch {
            setLanguage(selectedLanguage)
            updatePushMessageLanguage(selectedLanguage)
            _state.value = _state.value?.copy(currentLanguage = selectedLanguage)
            onSwitchLanguageEvent.value = selectedLanguage
        }
    }

    fun onSendTestMessageSelected() {
        viewModelScope.launch {
            // Success maps to Success. The three known error types map to their matching state,
            // and any other error becomes Unknown.
            when (val result = sendTestMessage()) {
                is Result.Success -> _onAlertDialogEvent.value = SendTestMessageState.Success
                is Result.Error ->
                    _onAlertDialogEvent.value = when (result.error) {
                        is nl.ns.lib.pushmessaging.domain.usecase.NoPushId -> SendTestMessageState.NoPushId
                        is nl.ns.lib.pushmessaging.domain.usecase.NoValidPushId -> SendTestMessageState.NoValidPushId
                        is nl.ns.lib.pushmessaging.domain.usecase.DisabledNotificationForService ->
                            SendTestMessageState.DisabledNotificationForService
                        else -> SendTestMessageState.Unknown
                    }
            }
        }
    }

    internal fun onThemeSelected(option: Option) {
        // An id with no matching theme is ignored silently.
        val theme = getThemeForOptionId(option.id)
            ?: return

        // Re-selecting the current theme does nothing.
        if (getConfiguredTheme().id == theme.id) return

        setConfiguredTheme(theme)
        _state.value = _state.value?.copy(currentTheme = theme)
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.SETTINGS)
    }

    data class State(
        val currentLanguage: Language,
        val currentTheme: Theme,
        val appVersion: String,
        val showNotificationSettingsButton: Boolean,
        val showDeveloperOptions: Boolean,
        val showCookieConsentSettings: Boolean
    )

    /**
     * Common supertype of both families below, so language and test-message dialogs share the one
     * onAlertDialogEvent stream.
     */
    interface AlertDialogState

    interface ChangeLanguageMessageState : AlertDialogState {
        /**
         * fallbackOption is the option that was selected before the pick, and may be null.
         */
        data class RestartApp(val newLanguage: Language, val fallbackOption: Option?) : ChangeLanguageMessageState
        data object Error : ChangeLanguageMessageState
    }

    interface SendTestMessageState : AlertDialogState {
        data object Success : SendTestMessageState
        data object NoPushId : SendTestMessageState
        data object NoValidPushId : SendTestMessageState
        data object DisabledNotificationForService : SendTestMessageState
        data object Unknown : SendTestMessageState
    }
}
