/*
 * Drives a web-based login screen. The user picks a consumer or business account type, a login
 * button sends out an OAuth PKCE config for the web flow, and the returned token is exchanged in
 * the background. All screen data lives in one immutable WebLoginUiModel inside a
 * MutableStateFlow, and each handler replaces it through small copy helpers. One-shot navigation
 * goes through a separate SingleLiveEvent. The expected order is onLoginButtonClick, then one of
 * the web-login callbacks, then for a token an exchange that ends in onboarding or a retry error.
 */
package nl.ns.feature.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.component.navigation.arguments.mijnns.LoginAccountType
import nl.ns.feature.login.usecase.GetAddableAccountTypes
import nl.ns.feature.login.usecase.web.BusinessWebLoginType
import nl.ns.feature.login.usecase.web.GetBusinessWebLoginConfig
import nl.ns.feature.login.usecase.web.GetConsumerWebLoginConfig
import nl.ns.feature.login.usecase.web.LoginBusinessWeb
import nl.ns.feature.login.usecase.web.LoginConsumerWeb
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.result.Result
import nl.ns.oauthpkce.NSOAuthPKCEConfig
import nl.ns.oauthpkce.OAuthToken

@Suppress("LongParameterList")
class WebLoginViewModel(
    private val getConsumerWebLoginConfig: GetConsumerWebLoginConfig,
    private val getBusinessWebLoginConfig: GetBusinessWebLoginConfig,
    private val loginConsumer: LoginConsumerWeb,
    private val loginBusiness: LoginBusinessWeb,
    private val getAddableAccountTypes: GetAddableAccountTypes,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val analyticsTracker: AnalyticsTracker,
    private val viewModelConfiguration: WebLoginViewModelConfiguration,
    private val developmentOptionsEnabled: Boolean,
    private val getEnvironment: GetEnvironment,
    private val featureFlagRepository: FeatureFlagRepository,
) : ViewModel() {

    /**
     * The initial model is built during construction, so getAddableAccountTypes, the feature flag
     * and the environment are read once, when the view model is created.
     */
    private val mutableState = MutableStateFlow(
        buildInitialUiModel(),
    )

    val state: StateFlow<WebLoginUiModel> = mutableState

    /**
     * Navigation uses a one-shot event instead of the state flow, so a destination is delivered
     * once rather than replayed as state.
     */
    val navigate = SingleLiveEvent<Navigate>()

    fun onClose() {
        navigate.value = Navigate.Cancel
    }

    fun onAccountTypeSelected(accountType: WebLoginAccountType) {
        // Selection is frozen while loading, so the account type read later by exchangeToken and
        // navigateToOnboarding matches the one the login started with.
        if (state.value.isLoading) return
        mutableState.update { withSelectedAccountType(accountType, it) }
    }

    /**
     * Selects the pilot variant of NSZakelijk and starts the login straight away, which maps to
     * BusinessWebLoginType.CDC_PILOT.
     */
    fun onCDCPilotButtonClick() {
        onAccountTypeSelected(WebLoginAccountType.Business.NSZakelijk(true))
        onLoginButtonClick()
    }

    fun onLoginButtonClick() {
        val accountType = mutableState.value.selectedAccountType

        // Setting loading clears any earlier error before the web flow opens.
        mutableState.update { withLoading(it) }

        // Each account type maps to one config. For example, NSZakelijk(isPilot = false) gives
        // getBusinessWebLoginConfig(DEFAULT), and NSGo gives NSGO.
        val config = when (accountType) {
            WebLoginAccountType.Consumer ->
                getConsumerWebLoginConfig()
            WebLoginAccountType.Business.NSGo ->
                getBusinessWebLoginConfig(BusinessWebLoginType.NSGO)
            is WebLoginAccountType.Business.NSZakelijk ->
                getBusinessWebLoginConfig(
                    if (accountType.isPilot) {
                        BusinessWebLoginType.CDC_PILOT
                    } else {
                        BusinessWebLoginType.DEFAULT
                    },
                )
        }

        navigate.value = Navigate.WebLogin(config)
    }

    fun onTokenExchangeFailed() {
        showRetryError()
    }

    fun onWebLoginCancelled() {
        mutableState.update { withoutLoading(it) }
    }

    fun onWebLoginComplete(oAuthToken: OAuthToken?) {
        if (oAuthToken != null) {
            // Loading stays on with announceLoading set while the token is exchanged.
            mutableState.update { withLoginCompleted(it) }
            // The exchange uses the currently selected type, which cannot change during loading
            // because of the guard in onAccountTypeSelected.
            exchangeToken(state.value.selectedAccountType, oAuthToken)
        } else {
            showRetryError()
        }
    }

    fun onWebLoginFailed() {
        showRetryError()
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.MYNS_LOGIN)
    }

    private fun navigateToOnboarding() {
        val selectedAccountType = state.value.selectedAccountType
        navigate.value = Navigate.Onboarding(
            close = true,
            accountType = selectedAccountType.toLoginAccountType(),
        )
    }

    private fun exchangeToken(accountType: WebLoginAccountType, token: OAuthToken) {
        viewModelScope.launch {
            // The login call runs on backgroundDispatcher, and the result is handled back in
            // viewModelScope's context.
            val result = withContext(backgroundDispatcher) {
                when (accountType) {
                    WebLoginAccountType.Consumer -> loginConsumer(token)
                    is WebLoginAccountType.Business -> loginBusiness(token, accountType.toBusinessWebLoginType())
                }
            }
            // Any result other than Result.Success, whatever its kind, shows the same retry error.
            if (result is Result.Success) {
                navigateToOnboarding()
            } else {
                showRetryError()
            }
        }
    }

    private fun buildInitialUiModel(): WebLoginUiModel {
        var accountTypes = getAddableAccountTypes()

        // Any filter value other than the two named ones keeps the full list.
        accountTypes = when (viewModelConfiguration.filter) {
            WebLoginFilter.ONLY_CONSUMER -> accountTypes.filter { it == WebLoginAccountType.Consumer }
            WebLoginFilter.ONLY_BUSINESS -> accountTypes.filterIsInstance<WebLoginAccountType.Business>()
            else -> accountTypes
        }

        // Falls back to Consumer when the list has no match. For example, ONLY_CONSUMER with
        // preselectBusiness leaves [Consumer]; no business entry is found, so Consumer is
        // selected. Consumer is also chosen when the list is empty.
        val selectedAccountType = if (viewModelConfiguration.preselectBusiness) {
            accountTypes.firstOrNull { it is WebLoginAccountType.Business }
        } else {
            accountTypes.firstOrNull()
        } ?: WebLoginAccountType.Consumer

        return WebLoginUiModel(
            accountTypes = accountTypes,
            selectedAccountType = selectedAccountType,
            helpMessage = helpMessageType(selectedAccountType),
            environmentBadge = getEnvironmentCode(),
            showBusinessPilot = isCdcPilotAccount(selectedAccountType),
        )
    }

    /**
     * The pilot option shows only when NSZakelijk is selected and the BusinessPilotCDC flag is on.
     * Any other type hides it whatever the flag.
     */
    private fun isCdcPilotAccount(accountType: WebLoginAccountType): Boolean =
        accountType is WebLoginAccountType.Business.NSZakelijk &&
            featureFlagRepository[FeatureFlag.SingleValue.BusinessPilotCDC]

    /**
     * An error always ends loading, so the login button works again for a retry.
     */
    private fun withError(string: ResString, uiModel: WebLoginUiModel): WebLoginUiModel =
        uiModel.copy(
            error = string,
            isLoading = false,
        )

    private fun withLoginCompleted(uiModel: WebLoginUiModel): WebLoginUiModel =
        uiModel.copy(
            isLoading = true,
            announceLoading = true,
        )

    private fun showError(error: ResString) {
        mutableState.update {
            withError(error, it)
        }
    }

    private fun showRetryError() {
        showError(ResString.ResId(R.string.global_error_retry))
    }

    private fun withoutLoading(uiModel: WebLoginUiModel): WebLoginUiModel =
        uiModel.copy(isLoading = false)

    private fun withSelectedAccountType(
        accountType: WebLoginAccountType,
        uiModel: WebLoginUiModel,
    ): WebLoginUiModel =
        uiModel.copy(
            selectedAccountType = accountType,
            helpMessage = helpMessageType(accountType),
            showBusinessPilot = isCdcPilotAccount(accountType),
        )

    /**
     * Unlike withLoginCompleted, this turns announceLoading off, so only the token-exchange phase
     * asks for the loading announcement.
     */
    private fun withLoading(uiModel: WebLoginUiModel): WebLoginUiModel =
        uiModel.copy(
            error = null,
            isLoading = true,
            announceLoading = false,
        )

    private fun helpMessageType(accountType: WebLoginAccountType): LoginHelpMessageType {
        return when (accountType) {
            // A configured custom help message replaces the consumer default. Business help
            // messages cannot be configured.
            WebLoginAccountType.Consumer ->
                viewModelConfiguration.customConsumerHelpMessageType ?: LoginConsumerHelpMessageType.CreateAccount
            is WebLoginAccountType.Business.NSZakelijk -> LoginBusinessHelpMessageType.ActivateAccount
            WebLoginAccountType.Business.NSGo -> LoginBusinessHelpMessageType.NSGo
        }
    }

    // Environment badge shown only when development options are enabled
    private fun getEnvironmentCode(): String? {
        if (!developmentOptionsEnabled) return null

        // Dynamic is matched by type and the others by equality, so each environment gets a
        // one-letter badge.
        return when (getEnvironment()) {
            is Environment.Dynamic -> "X"
            Environment.Test -> "T"
            Environment.Acceptance -> "A"
            Environment.Production -> "P"
        }
    }

    /**
     * Events the screen reacts to: open the web login with a config, continue to onboarding, or
     * leave.
     */
    sealed interface Navigate {

        data class WebLogin(val config: NSOAuthPKCEConfig) : Navigate

        /**
         * navigateToOnboarding always sends close = true, together with the selected type
         * converted by toLoginAccountType.
         */
        data class Onboarding(val close: Boolean, val accountType: LoginAccountType) : Navigate

        data object Cancel : Navigate
    }
}
