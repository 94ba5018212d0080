/*
 * Drives one web flow screen: launchWebFlow may fetch a consumer or a business access token, then
 * publishes a Push or Modal State with the URL, config and token for the screen to load. The web
 * view reports page titles and URL loads back through onReceivedTitle and overrideHandleUrl.
 * overrideHandleUrl either lets the web view load the URL or turns it into a Navigation event. The
 * refresh methods renew a token through TokenManager and then run launchWebFlow again, which
 * replaces State with one holding the new token.
 */
package nl.ns.component.webflow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.requireValue
import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.model.auth.AccountType
import nl.ns.framework.authentication.usecase.business.GetBusinessTokens
import nl.ns.framework.authentication.usecase.consumer.GetConsumerTokens
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber

class WebFlowViewModel(
    private val url: String,
    private val webFlowType: WebFlowType,
    private val webFlowConfig: WebFlowConfig,
    private val getConsumerTokens: GetConsumerTokens,
    private val getBusinessTokens: GetBusinessTokens,
    private val tokenManager: TokenManager
) : ViewModel() {

    /**
     * Content for the screen; only Push carries a page title, which starts as null and is filled
     * in later by onReceivedTitle.
     */
    sealed class State {
        abstract val url: String
        abstract val webFlowConfig: WebFlowConfig
        abstract val consumerAccessToken: String?
        abstract val businessAccessToken: String?

        data class Push(
            override val url: String,
            override val webFlowConfig: WebFlowConfig,
            override val consumerAccessToken: String?,
            override val businessAccessToken: String?,
            val title: String?
        ) : State()

        data class Modal(
            override val url: String,
            override val webFlowConfig: WebFlowConfig,
            override val consumerAccessToken: String?,
            override val businessAccessToken: String?
        ) : State()
    }

    sealed class Navigation {
        data class Browser(val url: String) : Navigation()
        data class Push(val url: String, val webFlowConfig: WebFlowConfig) : Navigation()
        data class Modal(val url: String, val webFlowConfig: WebFlowConfig) : Navigation()
        data object Complete : Navigation()
        data object Cancel : Navigation()
        data object GoBack : Navigation()
    }

    private val navigationEvent: SingleLiveEvent<Navigation> = SingleLiveEvent()

    val navigation: LiveData<Navigation> = navigationEvent

    private val mutableState: MutableLiveData<State> = MutableLiveData()

    val state: LiveData<State> = mutableState

    fun launchWebFlow() {
        // At most one token kind may be requested; if both flags are true this throws
        // IllegalArgumentException before any coroutine starts.
        require(!(webFlowConfig.useConsumerAuthorization && webFlowConfig.useBusinessAuthorization)) {
            "WebFlowConfig useConsumerAuthorization and useBusinessAuthorization cannot both be true"
        }
        viewModelScope.launch {
            // The token is null when its flag is off or when the use case returns no tokens, and
            // State is still published with that null token.
            val consumerAccessToken = if (webFlowConfig.useConsumerAuthorization) {
                getConsumerTokens.invoke()?.accessToken
            } else {
                null
            }
            val businessAccessToken = if (webFlowConfig.useBusinessAuthorization) {
                getBusinessTokens.invoke()?.accessToken
            } else {
                null
            }

            mutableState.value = when (webFlowType) {
                WebFlowType.PUSH -> State.Push(url, webFlowConfig, consumerAccessToken, businessAccessToken, null)
                WebFlowType.MODAL -> State.Modal(url, webFlowConfig, consumerAccessToken, businessAccessToken)
            }
        }
    }

    fun onGoBackSelected() {
        navigationEvent.value = Navigation.GoBack
    }

    fun onReceivedTitle(title: String?) {
        // Reads the State through requireValue, so this expects launchWebFlow to have already
        // published one.
        val currentState = mutableState.requireValue()

        // Modal state has no title field, so titles reported for a Modal flow are dropped.
        if (currentState is State.Push) {
            mutableState.value = currentState.copy(title = title)
        }
    }

    /**
     * Returns false to let the web view load the URL itself, or true when the URL was consumed and
     * a Navigation event was emitted instead.
     */
    fun overrideHandleUrl(url: String, isRedirect: Boolean = false): Boolean {

        // A redirect passes straight through only when followRedirects is set; otherwise it goes
        // through the same checks as any other URL.
        if (isRedirect && webFlowConfig.followRedirects) return false

        // URLs on a listed single-page-app domain stay inside the web view; a URL that cannot be
        // parsed has no host and skips this check.
        webFlowConfig.SPAWildCardDomains?.let { wildCardDomains ->
            val host = url.toHttpUrlOrNull()?.host
            host?.let {
                if (wildCardDomains.any { wildcardDomain -> isHostInDomain(host, wildcardDomain) })
                    return false
            }
        }

        when (val action = WebFlowAction.parse(url)) {
            is WebFlowAction.Push -> navigationEvent.value = Navigation.Push(action.subUrl, webFlowConfig)
            is WebFlowAction.Modal -> navigationEvent.value = Navigation.Modal(action.subUrl, webFlowConfig)
            WebFlowAction.Complete -> navigationEvent.value = Navigation.Complete
            WebFlowAction.Cancel -> navigationEvent.value = Navigation.Cancel
            is WebFlowAction.Browser -> {
                // Interceptors run in list order, each receiving the previous one's output; with
                // an empty list the original URL is used unchanged.
                val interceptedUrl = webFlowConfig.customUrlInterceptors.fold(action.url) { currentUrl, interceptor ->
                    interceptor.onIntercept(currentUrl)
                }
                navigationEvent.value = Navigation.Browser(interceptedUrl)
            }
        }

        return true
    }

    private fun isHostInDomain(host: String, domain: String): Boolean {
        // For example, " .example.com " becomes "example.com", which matches hosts "example.com"
        // and "a.example.com" but not "badexample.com"; an entry that is blank or only dots
        // matches nothing.
        val normalizedDomain = domain.trim().trimStart('.')
        if (normalizedDomain.isEmpty()) return false
        return host.equals(normalizedDomain, ignoreCase = true) ||
            host.endsWith(".$normalizedDomain", ignoreCase = true)
    }

    fun refreshBusinessAuthorizationToken() {
        viewModelScope.launch {
            try {
                // getOrThrow turns a failed Result into an exception, so the failure is logged,
                // launchWebFlow is not rerun, and the current State stays as it was.
                tokenManager.refreshTokens(AccountType.Business).getOrThrow()
                launchWebFlow()
            } catch (exception: Exception) {
                Timber.e(exception, "Unable to re-launch WebFlow because access token cannot be refreshed.")
            }
        }
    }

    fun refreshConsumerAuthorizationToken() {
        viewModelScope.launch {
            try {
                tokenManager.refreshTokens(AccountType.Consumer).getOrThrow()
                launchWebFlow()
            } catch (exception: Exception) {
                Timber.e(exception, "Unable to re-launch WebFlow because access token cannot be refreshed.")
            }
        }
    }
}
