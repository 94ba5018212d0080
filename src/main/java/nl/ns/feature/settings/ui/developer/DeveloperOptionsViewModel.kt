/*
 * Backs a developer settings screen that shows the app's environment, login status, push and
 * analytics identifiers, and lets the user switch the network or analytics environment. The state
 * is built right away from preferences. Push ids, the Firebase token and token expirations are
 * added asynchronously the first time `state` is read. Switching an environment saves the choice
 * on a background dispatcher, updates the state and then fires a one-shot restart event. Only the
 * network switch also logs the user out and notifies push messaging.
 */
package nl.ns.feature.settings.ui.developer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.avo.androidanalyticsdebugger.DebuggerManager
import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.SingleLiveEvent.Companion.invoke
import nl.ns.component.common.viewmodel.requireValue
import nl.ns.component.common.viewmodel.update
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.legacy.model.Oauth2Token
import nl.ns.framework.analytics.avo.SnowplowSessionId
import nl.ns.framework.analytics.avo.SnowplowUserId
import nl.ns.framework.analytics.avo.usecase.GetSnowplowSessionId
import nl.ns.framework.analytics.avo.usecase.GetSnowplowUserId
import nl.ns.framework.analytics.crashlytics.CrashlyticsUserId
import nl.ns.framework.analytics.crashlytics.GetCrashlyticsUserId
import nl.ns.framework.analytics.environment.AnalyticsEnvironment
import nl.ns.framework.authentication.BusinessAuthentication
import nl.ns.framework.authentication.ConsumerAuthentication
import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.model.auth.AccountType
import nl.ns.framework.developeroptions.DeveloperOptions
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.pushmessaging.CloudMessagingRepository
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.framework.pushmessaging.usecase.GetPushTargetId
import nl.ns.framework.pushmessaging.usecase.OnEnvironmentSwitched

@Suppress("TooManyFunctions", "LongParameterList")
class DeveloperOptionsViewModel(
    private val developerOptions: DeveloperOptions,
    private val mijnNsPreferences: MijnNsPreferences,
    private val businessAuthentication: BusinessAuthentication,
    private val consumerAuthentication: ConsumerAuthentication,
    private val onEnvironmentSwitchedPushMessage: OnEnvironmentSwitched,
    private val cloudMessagingRepository: CloudMessagingRepository,
    private val getPushId: GetPushId,
    private val getPushTargetId: GetPushTargetId,
    private val tokenManager: TokenManager,
    private val clock: Clock = Clock.systemUTC(),
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val getCrashlyticsUserID: GetCrashlyticsUserId,
    avoDebugger: DebuggerManager,
    getSnowplowUserId: GetSnowplowUserId,
    getSnowplowSessionId: GetSnowplowSessionId,
) : ViewModel() {

    /**
     * Built when the class is constructed, from synchronous reads of preferences and analytics use
     * cases. Push ids, the Firebase token and token expirations start as null (their State
     * defaults) until refreshState fills them in.
     */
    private val _state = MutableLiveData(
        State(
            environment = developerOptions.getEnvironment(),
            analyticsEnvironment = developerOptions.getAnalyticsEnvironment(),
            isLoggedIn = IsLoggedIn(mijnNsPreferences.isLoggedIn),
            isLoggedInConsumer = IsLoggedInConsumer(mijnNsPreferences.isConsumerAccountIngelogd()),
            isLoggedInBusiness = IsLoggedInBusiness(mijnNsPreferences.isZakelijkIngelogd()),
            isLoggedInTravelAssistance = IsLoggedInTravelAssistance(mijnNsPreferences.isReisassistentieIngelogd()),
            mijnNsToken = mijnNsPreferences.mijnNstoken,
            customerFeatures = mijnNsPreferences.getAllCustomerFeatures()?.map { it.type.name }.orEmpty(),
            showAvoDebugger = avoDebugger.isEnabled,
            snowPlowUserId = getSnowplowUserId(),
            snowPlowSessionId = getSnowplowSessionId(),
            crashlyticsUserID = getCrashlyticsUserID()
        )
    )

    // The first access starts loading the push ids, Firebase token and token expirations.
    val state: LiveData<State> by lazy {
        // This runs once, inside the lazy block. The coroutine is only launched here, so the
        // caller gets _state still holding the initial values, and observers see a second emission
        // when loading finishes.
        refreshState()
        _state
    }

    /**
     * SingleLiveEvent delivers each restart signal once, so an observer that subscribes again does
     * not restart the app a second time.
     */
    private val restartEvent = SingleLiveEvent<Unit>()
    val restartApplicationEvent: LiveData<Unit> = restartEvent

    private fun refreshState() {
        viewModelScope.launch {
            // A snapshot taken before the suspending calls. The final copy is built from this
            // snapshot, not from a fresh read of _state.
            val state = _state.requireValue()
            val pushId = getPushId()?.let { PushId(it) }
            val pushTargetId = getPushTargetId()?.let { PushTargetId(it) }
            val firebaseToken = cloudMessagingRepository.getToken()
            // Copies keep the existing login flag and replace only the expiration. The expiration
            // is null when the token manager holds no tokens for that account type.
            val isLoggedInConsumer = state.isLoggedInConsumer.copy(
                tokenExpiration = getRemainingTokenDuration(AccountType.Consumer)
            )
            val isLoggedInBusiness = state.isLoggedInBusiness.copy(
                tokenExpiration = getRemainingTokenDuration(AccountType.Business)
            )
            _state.value = state
                .copy(
                    pushId = pushId,
                    pushTargetId = pushTargetId,
                    isLoggedInConsumer = isLoggedInConsumer,
                    isLoggedInBusiness = isLoggedInBusiness,
                    firebaseToken = firebaseToken
                )
        }
    }

    /**
     * The result is the time from now until the stored expiration, read in the clock's zone (UTC
     * by default). For example, now 10:00 and expiration 10:30 gives PT30M. An expiration already
     * past gives a negative duration. With no tokens the result is null.
     */
    private suspend fun getRemainingTokenDuration(accountType: AccountType) =
        if (tokenManager.hasTokens(accountType)) {
            Duration.between(
                LocalDateTime.now(clock),
                tokenManager.getTokens(accountType).expirationDate
            )
        } else {
            null
        }

    /**
     * Consumer and business accounts are logged out independently, each only when preferences
     * report it logged in. `voluntarily = false` is passed to both logout calls.
     */
    private suspend fun logout() {
        if (mijnNsPreferences.isConsumerAccountIngelogd()) {
            consumerAuthentication.logout(voluntarily = false)
        }

        if (!mijnNsPreferences.isZakelijkIngelogd()) return

        businessAuthentication.logout(voluntarily = false)
    }

    /**
     * A pure function that returns a new State with the flag inverted. It does not touch the
     * debugger manager.
     */
    private fun toggleAvoDebugger(state: State) = state.copy(showAvoDebugger = !state.showAvoDebugger)

    fun onClickToggleAvoDebugger() {
        _state.update { toggleAvoDebugger(it) }
    }

    /**
     * Selecting the environment that is already current does nothing, so there is no logout and no
     * restart.
     */
    fun onEnvironmentSelected(environment: Environment) {
        if (_state.requireValue().environment != environment) {
            viewModelScope.launch {
                // The three child launches run concurrently, with no fixed order among them.
                // withContext returns only after all three complete, so the state update and the
                // restart wait for the save, the logout and the push notification.
                withContext(backgroundDispatcher) {
                    launch {
                        developerOptions.setEnvironment(environment)
                    }

                    launch {
                        logout()
                    }

                    launch {
                        onEnvironmentSwitchedPushMessage()
                    }
                }

                // This runs back on the viewModelScope's dispatcher after the background work. The
                // restart event is sent only after the new environment is in the state.
                _state.update {
                    it.copy(environment = environment)
                }

                restartEvent()
            }
        }
    }

    /**
     * The same guard-and-restart flow as the network environment, but the only background work is
     * persisting the choice. There is no logout or push notification.
     */
    fun onAnalyticsEnvironmentSelected(environment: AnalyticsEnvironment) {
        if (_state.requireValue().analyticsEnvironment != environment) {
            viewModelScope.launch {
                withContext(backgroundDispatcher) {
                    developerOptions.setAnalyticsEnvironment(environment)
                }

                _state.update {
                    it.copy(analyticsEnvironment = environment)
                }

                restartEvent()
            }
        }
    }

    /**
     * Fields with null defaults are the ones filled in later by refreshState, or that may be
     * absent from their use cases.
     */
    @Suppress("LongParameterList")
    data class State(
        val environment: Environment,
        val analyticsEnvironment: AnalyticsEnvironment,
        val pushId: PushId? = null,
        val pushTargetId: PushTargetId? = null,
        val isLoggedIn: IsLoggedIn,
        val isLoggedInConsumer: IsLoggedInConsumer,
        val isLoggedInBusiness: IsLoggedInBusiness,
        val isLoggedInTravelAssistance: IsLoggedInTravelAssistance,
        val mijnNsToken: Oauth2Token?,
        val customerFeatures: List<String>,
        val firebaseToken: String? = null,
        val showAvoDebugger: Boolean,
        val snowPlowUserId: SnowplowUserId? = null,
        val snowPlowSessionId: SnowplowSessionId? = null,
        val crashlyticsUserID: CrashlyticsUserId? = null
    )
}
