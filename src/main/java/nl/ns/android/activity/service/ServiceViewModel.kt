package nl.ns.android.activity.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.ns.android.service.backendapis.ServiceApi
import nl.ns.framework.analytics.AnalyticsTracker

internal class ServiceViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val serviceApi: ServiceApi,
    private val serviceType: ServiceType,
    internal val urlToEmailConverter: UrlToEmailConverter,
    private val newsUrl: String?
) : ViewModel() {

    // Every new state is also published through the live data
    private var _state: State = State.Loading(serviceOrAboutUrl())
        set(value) {
            field = value
            // The setter publishes with setValue, which needs the main thread; viewModelScope runs
            // on the main dispatcher. The first assignment is an initializer, which skips this
            // setter, so state does not exist yet at that point.
            state.value = value
        }
    /**
     * Built from the initial Loading state, so observers get the starting URL as soon as they
     * subscribe.
     */
    val state = MutableLiveData(_state)

    /**
     * A non-empty news URL is used as is and tracked as code plus URL, for example "NEWS_ITEM"
     * followed by the URL. Otherwise only the code is tracked, and CUSTOMER_SERVICE gets the
     * customer-service URL. Every other type, including NEWS with a null or empty URL, gets the
     * about-app URL.
     */
    private fun serviceOrAboutUrl(): String {
        return newsUrl?.takeIf {
            it.isNotEmpty()
        }?.also {
            analyticsTracker.trackLegacyScreenView(
                serviceType.code + newsUrl
            )
        } ?: run {
            analyticsTracker.trackLegacyScreenView(serviceType.code)
            if (serviceType == ServiceType.CUSTOMER_SERVICE) {
                serviceApi.klantenServiceUrl
            } else {
                serviceApi.overDezeAppUrl
            }
        }
    }

    internal fun shouldOpenInExternalBrowser(url: String): Boolean {
        return URLS_TO_OPEN_IN_EXTERNAL_BROWSER.any {
            url.contains(it)
        }
    }

    fun handleUrlChange(url: String): Job = viewModelScope.launch {
        _state = when {
            url.startsWith(DEEPLINK) -> {
                State.OpenDeepLink(url)
            }

            url.startsWith(MAIL) -> {
                val phoneInformation = urlToEmailConverter.phoneInformation()
                val subject =
                    urlToEmailConverter.subject(url)
                val email =
                    urlToEmailConverter.email(
                        url
                    )
                State.SendEmail(
                    phoneInformation,
                    subject,
                    email
                )
            }

            url.startsWith(STORE) -> {
                State.OpenPlayStore
            }

            url.startsWith(BROWSER) -> {
                State.OpenBrowser(
                    url.replace(
                        BROWSER,
                        "https://"
                    ),
                    false
                )
            }

            url.startsWith(PHONE) -> {
                State.MakePhoneCall(url)
            }

            url.endsWith(PDF) -> {
                State.OpenBrowser(url, false)
            }

            shouldOpenInExternalBrowser(
                url
            ) -> {
                State.OpenBrowser(url, true)
            }

            else -> {
                State.Loading(url)
            }
        }
    }

    /**
     * The tracked name is the same for every service type.
     */
    fun trackScreen() {
        analyticsTracker.trackLegacyScreenView("Service")
    }

    sealed class State {
        class Loading(val url: String) : State()
        class MakePhoneCall(val url: String) : State()
        class OpenBrowser(val url: String, val isExternal: Boolean) : State()
        class OpenDeepLink(val url: String) : State()
        class SendEmail(
            val phoneInformation: String,
            val subject: String,
            val email: String
        ) : State()

        object OpenPlayStore : State()
    }

    /**
     * The prefixes are matched with startsWith, so they count only at the start of the URL and are
     * case-sensitive.
     */
    private companion object {
        val URLS_TO_OPEN_IN_EXTERNAL_BROWSER = listOf("ns.nl",
            "twitter.com", "android.ns.nl",
            "youtube.com",
            "pinterest.com",
            "facebook.com",
            "linkedin.com")

        const val DEEPLINK = "arend:"

        const val MAIL = "mailto:"

        const val STORE = "store:"

        const val BROWSER = "browser:"

        const val PHONE = "tel:"

        const val PDF = ".pdf"
    }
}
