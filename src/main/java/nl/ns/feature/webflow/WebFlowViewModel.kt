/*
 * Builds the state for a web page shown either pushed or as a modal, and turns the links that page
 * tries to open into one-shot navigation events. launchWebFlow must run first: it fetches an
 * access token and analytics session storage as the config asks, then publishes a Push or Modal
 * state. onReceivedTitle then edits that state in place. overrideHandleUrl decides per link
 * whether the web view loads it itself (false) or the host acts on the emitted Navigation (true).
 * The two refresh methods rerun launchWebFlow after a successful token refresh.
 */
package nl.ns.feature.webflow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.requireValue
import nl.ns.component.navigation.arguments.webflow.WebFlowConfig
import nl.ns.component.navigation.arguments.webflow.WebFlowType
import nl.ns.feature.webflow.utils.AnalyticsContextsSessionStorageBuilder
import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.model.auth.AccountType
import nl.ns.framework.authentication.usecase.business.GetBusinessTokens
import nl.ns.framework.authentication.usecase.consumer.GetConsumerTokens
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The WebFlow view model builds the web flow state and turns intercepted urls into navigation events
 */
class WebFlowViewModel(
    private val url: String,
    private val webFlowType: WebFlowType,
    private val webFlowConfig: WebFlowConfig,
    private val getConsumerTokens: GetConsumerTokens,
    private val getBusinessTokens: GetBusinessTokens,
    private val tokenManager: TokenManager,
    private val analyticsContextsSessionStorageBuilder: AnalyticsContextsSessionStorageBuilder,
) : ViewModel() {
    /**
     * Each navigation is delivered once as a SingleLiveEvent, so it is not replayed to new
     * observers.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * Empty until launchWebFlow's coroutine finishes; each launch replaces it.
     */
    private val stateData = MutableLiveData<State>()
    val state: LiveData<State> = stateData

    /**
     * Both variants carry the same page inputs; only Push also holds a page title.
     */
    sealed class State {
        abstract val url: String
        abstract val webFlowConfig: WebFlowConfig
        abstract val consumerAccessToken: String?
        abstract val businessAccessToken: String?
        abstract val sessionStorage: Map<String, String>?

        data class Push(
            override val url: String,
            override val webFlowConfig: WebFlowConfig,
            override val consumerAccessToken: String?,
            override val businessAccessToken: String?,
            override val sessionStorage: Map<String, String>?,
            val title: String?,
        ) : State()

        data class Modal(
            override val url: String,
            override val webFlowConfig: WebFlowConfig,
            override val consumerAccessToken: String?,
            override val businessAccessToken: String?,
            override val sessionStorage: Map<String, String>?,
        ) : State()
    }

    /**
     * Push and Modal reuse this flow's config for the opened sub-url; Browser, GoBack, Complete
     * and Cancel leave this flow.
     */
    sealed class Navigation {
        data class Push(
            val url: String,
            val webFlowConfig: WebFlowConfig,
        ) : Navigation()
        data class Modal(
            val url: String,
            val webFlowConfig: WebFlowConfig,
        ) : Navigation()
        data class Browser(
            val url: String,
        ) : Navigation()
        data object GoBack : Navigation()
        data object Complete : Navigation()
        data object Cancel : Navigation()
    }

    fun launchWebFlow() {
        // The check runs before the coroutine, so a bad config throws in the caller rather than
        // inside viewModelScope.
        if (webFlowConfig.useConsumerAuthorization && webFlowConfig.useBusinessAuthorization) {
            throw IllegalArgumentException("WebFlowConfig useConsumerAuthorization and useBusinessAuthorization cannot both be true")
        }

        viewModelScope.launch {
            // If no consumer tokens are returned, the state is built with a null token instead of
            // failing.
            val consumerAccessToken = if (webFlowConfig.useConsumerAuthorization) {
                getConsumerTokens()?.accessToken
            } else {
                null
            }
            val businessAccessToken = if (webFlowConfig.useBusinessAuthorization) {
                getBusinessTokens()?.accessToken
            } else {
                null
            }
            // Built on each launch, so a relaunch after a token refresh also rebuilds the storage.
            val sessionStorage = if (webFlowConfig.useAnalytics) {
                analyticsContextsSessionStorageBuilder.build()
            } else {
                null
            }
            // The title starts as null and is filled later by onReceivedTitle.
            val newState = when (webFlowType) {
                WebFlowType.PUSH -> {
                    State.Push(
                        url,
                        webFlowConfig,
                        consumerAccessToken,
                        businessAccessToken,
                        sessionStorage,
                        null,
                    )
                }
                WebFlowType.MODAL -> State.Modal(
                    url,
                    webFlowConfig,
                    consumerAccessToken,
                    businessAccessToken,
                    sessionStorage,
                )
            }
            stateData.value = newState
        }
    }

    fun onGoBackSelected() {
        navigationEvent.value = Navigation.GoBack
    }

    fun onReceivedTitle(title: String?) {
        // Requires launchWebFlow to have already set a state.
        val state = stateData.requireValue()
        // Modal states have no title, so titles received for them are dropped.
        if (state is State.Push) {
            stateData.value = state.copy(title = title)
        }
    }

    fun overrideHandleUrl(
        url: String,
        isRedirect: Boolean = false,
    ): Boolean {
        // Ignore redirection nested url
        if (isRedirect && webFlowConfig.followRedirects) {
            // With followRedirects, redirects are loaded by the web view and never become
            // navigation events.
            return false
        }

        // Check webFlowConfig and exclude provided 'spaWildCardDomain'
        webFlowConfig.spaWildCardDomains?.let {
            // An unparsable url gives a null host, which matches no domain, so the url falls
            // through to parsing.
            val host = url.toHttpUrlOrNull()?.host
            for (domain in it) {
                // This is a case-insensitive substring test, so host "App.Example.com" matches
                // domain "example.com" and is loaded in place.
                if (host?.contains(domain, true) == true) { return false }
            }
        }

        val result = WebFlowAction.parse(url)
            .let {
                when (it) {
                    is WebFlowAction.Browser -> {
                        // Interceptors run in list order, each getting the previous one's output:
                        // with [a, b], the url becomes b.onIntercept(a.onIntercept(url)).
                        val finalUrl = webFlowConfig.customUrlInterceptors.fold(it.url, { acc, interceptor ->
                            interceptor.onIntercept(acc)
                        })
                        Navigation.Browser(finalUrl)
                    }
                    WebFlowAction.Cancel -> Navigation.Cancel
                    WebFlowAction.Complete -> Navigation.Complete
                    is WebFlowAction.Modal -> {
                        Navigation.Modal(it.subUrl, webFlowConfig)
                    }
                    is WebFlowAction.Push -> {
                        Navigation.Push(it.subUrl, webFlowConfig)
                    }
                }
            }
        // Every url that reaches here is consumed: it emits an event and returns true, so the web
        // view does not load it.
        navigationEvent.value = result
        return true
    }

    fun refreshBusinessAuthorizationToken() {
        // On success the whole flow is rebuilt with the new token. On failure nothing changes and
        // no event is emitted.
        viewModelScope.launch {
            val result = tokenManager.refreshTokens(AccountType.Business)
            if (result.isSuccess) {
                launchWebFlow()
            }
        }
    }

    fun refreshConsumerAuthorizationToken() {
        viewModelScope.launch {
            val result = tokenManager.refreshTokens(AccountType.Consumer)
            if (result.isSuccess) {
                launchWebFlow()
            }
        }
    }
}
