/*
 * A view model for a developer settings screen. It builds a State snapshot from login preferences,
 * the stored environment, customer features, a backend id and the analytics debugger flag. Push
 * ids, the messaging token and the Firebase installation id are filled in asynchronously, the
 * first time state is read. Choosing a different environment stores it, logs out the signed-in
 * consumer and business accounts, notifies push messaging, and then emits a one-shot restart
 * event.
 */
package nl.ns.android.activity.settings.developeroptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.avo.androidanalyticsdebugger.DebuggerManager
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.launch
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.android.activity.settings.usecases.DeveloperOptions
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.SingleLiveEvent.Companion.invoke
import nl.ns.component.common.viewmodel.requireValue
import nl.ns.component.common.viewmodel.update
import nl.ns.feature.mijnns.legacy.token.Oauth2Token
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.authentication.data.BusinessAuthentication
import nl.ns.lib.authentication.data.ConsumerAuthentication
import nl.ns.lib.pushmessaging.domain.CloudMessagingRepository
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import nl.ns.lib.pushmessaging.domain.usecase.GetPushTargetId
import nl.ns.lib.pushmessaging.domain.usecase.OnEnvironmentSwitched

class DeveloperOptionsViewModel(
    private val analytics: AnalyticsTracker,
    private val developerOptions: DeveloperOptions,
    private val mijnNsPreferences: MijnNsPreferences,
    private val businessAuthentication: BusinessAuthentication,
    private val consumerAuthentication: ConsumerAuthentication,
    private val onEnvironmentSwitchedPushMessage: OnEnvironmentSwitched,
    private val cloudMessagingRepository: CloudMessagingRepository,
    private val getPushId: GetPushId,
    private val getPushTargetId: GetPushTargetId,
    private val firebaseInstallations: FirebaseInstallations,
    private val debuggerManager: DebuggerManager,
    getBackendId: () -> BackendId?
) : ViewModel() {

    /**
     * Seeded synchronously at construction; the push ids, token and installation id start as null
     * defaults until fetchData writes them, and customerFeatures falls back to an empty list when
     * preferences hold none.
     */
    private val _state = MutableLiveData(
        State(
            environment = developerOptions.environment,
            isLoggedIn = IsLoggedIn(mijnNsPreferences.isLoggedIn),
            isLoggedInConsumer = IsLoggedInConsumer(mijnNsPreferences.isConsumerAccountIngelogd),
            isLoggedInBusiness = IsLoggedInBusiness(mijnNsPreferences.isZakelijkIngelogd),
            isLoggedInTravelAssistance = IsLoggedInTravelAssistance(
                mijnNsPreferences.isReisassistentieIngelogd
            ),
            mijnNsToken = mijnNsPreferences.mijnNstoken,
            customerFeatures = mijnNsPreferences.allCustomerFeatures?.map { it.type.name }
                ?: emptyList(),
            backendId = getBackendId(),
            showAvoDebugger = debuggerManager.isEnabled()
        )
    )
    /**
     * Emitted only as the last step of an environment switch.
     */
    private val _restartApplicationEvent = SingleLiveEvent<Unit>()
    val restartApplicationEvent: LiveData<Unit> = _restartApplicationEvent

    /**
     * Being lazy, fetchData runs once, on the first read of state; constructing the view model
     * alone starts no Firebase or push work.
     */
    val state: LiveData<State> by lazy {
        fetchData()
        _state
    }

    private fun fetchData() {
        // This callback and the coroutine below finish in no fixed order; a failed task stores
        // null instead of leaving the previous value.
        firebaseInstallations.id.addOnCompleteListener { task ->
            _state.update {
                copy(firebaseInstallationId = if (task.isSuccessful) FirebaseInstallationId(task.result) else null)
            }
        }
        viewModelScope.launch {
            // The state is read after the suspending calls, so a firebaseInstallationId written
            // meanwhile by the listener above is kept.
            val pushId = getPushId()?.let { id -> PushId(id) }
            val pushTargetId = getPushTargetId()?.let { id -> PushTargetId(id) }
            // The three lookups run one after another, and all three results are written in a
            // single update.
            val token = cloudMessagingRepository.getToken()
            _state.update { it.copy(pushId = pushId, pushTargetId = pushTargetId, firebaseToken = token) }
        }
    }

    private suspend fun logoutUser() {
        if (mijnNsPreferences.isConsumerAccountIngelogd) consumerAuthentication.logout(true)
        // The early return skips only the business logout; the consumer check above is
        // independent, so a user signed into both gets two logouts.
        if (!mijnNsPreferences.isZakelijkIngelogd) return
        businessAuthentication.logout(true)
    }

    fun onClickToggleAvoDebugger() {
        _state.update { copy(showAvoDebugger = !showAvoDebugger) }
    }

    fun onEnvironmentSelected(environment: Environment) {
        // Re-selecting the current environment, for example picking the same one twice, does
        // nothing: no logout, push notification or restart.
        if (_state.requireValue().environment != environment) {
            // The new environment is stored before logging out, and the restart event fires only
            // after the logouts and the push notification have returned.
            viewModelScope.launch {
                developerOptions.environment = environment
                logoutUser()
                onEnvironmentSwitchedPushMessage()
                _restartApplicationEvent()
            }
        }
    }

    fun trackScreen() {
        // Sends a fixed screen name that does not depend on state.
        analytics.trackLegacyScreenView("Developeropties")
    }

    // region State

    data class State(
        val environment: Environment,
        val pushId: PushId? = null,
        val pushTargetId: PushTargetId? = null,
        val isLoggedIn: IsLoggedIn,
        val isLoggedInConsumer: IsLoggedInConsumer,
        val isLoggedInBusiness: IsLoggedInBusiness,
        val isLoggedInTravelAssistance: IsLoggedInTravelAssistance,
        val mijnNsToken: Oauth2Token?,
        val customerFeatures: List<String>,
        val firebaseToken: String? = null,
        val firebaseInstallationId: FirebaseInstallationId? = null,
        val backendId: BackendId? = null,
        val showAvoDebugger: Boolean
    )
    // endregion
}
