/*
 * Shows a web flow screen for one URL, taken from a deeplink's url query parameter or from an
 * intent extra, and finishes at once if that URL fails the domain check. The URL, flow type and
 * JSON config become the Koin parameters of WebFlowViewModel. Its state LiveData drives the
 * Compose screen. Its navigation events become new WebFlowActivity launches, browser openings,
 * back or up navigation, or a finish with a result. The companion builds both kinds of launch
 * intent and shares one Gson setup with the config parsing.
 */
package nl.ns.feature.webflow

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.net.toUri
import com.google.gson.GsonBuilder
import java.net.URLEncoder
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.observe
import nl.ns.component.navigation.arguments.webflow.CustomUrlInterceptor
import nl.ns.component.navigation.arguments.webflow.WebFlowConfig
import nl.ns.component.navigation.arguments.webflow.WebFlowType
import nl.ns.component.navigation.arguments.webflow.WebFlowType.MODAL
import nl.ns.component.navigation.arguments.webflow.WebFlowType.PUSH
import nl.ns.feature.webflow.WebFlowViewModel.Navigation
import nl.ns.feature.webflow.WebFlowViewModel.Navigation.Browser
import nl.ns.feature.webflow.WebFlowViewModel.Navigation.Cancel
import nl.ns.feature.webflow.WebFlowViewModel.Navigation.Complete
import nl.ns.feature.webflow.WebFlowViewModel.Navigation.GoBack
import nl.ns.feature.webflow.WebFlowViewModel.Navigation.Modal
import nl.ns.feature.webflow.WebFlowViewModel.Navigation.Push
import nl.ns.feature.webflow.utils.isUrlInNSDomain
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class WebFlowActivity : AppCompatActivity() {
    /**
     * Created lazily on first access, which onCreate reaches only after its own URL check has
     * passed, so the require in getValidatedUrl does not throw on that path.
     */
    private val viewModel by viewModel<WebFlowViewModel> { createParams() }
    private val bottomNavigationManager by inject<BottomNavigationManager> { parametersOf(this) }
    /**
     * Each callback forwards unchanged to the view model; overrideHandleUrl returns the view
     * model's decision on whether the URL is handled instead of loaded.
     */
    private val interaction: WebFlowInteraction = object : WebFlowInteraction {
        override fun onBackSelected() = viewModel.onGoBackSelected()

        override fun onReceivedTitle(title: String?) = viewModel.onReceivedTitle(title)

        override fun overrideHandleUrl(url: String, isRedirect: Boolean) =
            viewModel.overrideHandleUrl(url, isRedirect)

        override fun refreshBusinessAuthorizationToken() = viewModel.refreshBusinessAuthorizationToken()

        override fun refreshConsumerAuthorizationToken() = viewModel.refreshConsumerAuthorizationToken()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val urlFromIntent = getUrlFromIntent()

        // Checked before anything touches viewModel, so a missing or rejected URL ends the
        // activity here instead of making createParams throw during view model creation.
        if (!urlFromIntent.isUrlInNSDomain()) {
            Timber.w(IllegalArgumentException("Missing or invalid URL: $urlFromIntent"))
            finish()
            return
        }

        // Animation
        if (intent.data != null) {
            // Only deeplink launches (intent.data set) slide in and out from the end edge; intents
            // from getIntent carry no data and keep the default transitions.
            window.enterTransition = Slide(Gravity.END)
            window.returnTransition = Slide(Gravity.END)
        }

        viewModel.launchWebFlow()

        // ViewModel
        observe(viewModel.navigation) {
            navigate(it)
        }

        bottomNavigationManager.disableActiveBookingMessage()

        // Content
        setContent {
            renderContent()
        }
    }

    /**
     * Up navigation starts a fresh task only when an external deeplink opened this activity, so
     * the user lands in the app's own hierarchy rather than back in the caller.
     */
    override fun shouldUpRecreateTask(targetIntent: Intent?) = isExternalReferrer()

    private fun createParams(): ParametersHolder {
        val url = getValidatedUrl()
        // An unknown type name makes valueOf throw; a missing extra falls back to PUSH below, and
        // a missing config to a default WebFlowConfig.
        val webFlowType = intent.getStringExtra(INTENT_EXTRA_WEB_FLOW_TYPE)?.let(WebFlowType::valueOf)
        val webFlowConfigJson = intent.getStringExtra(INTENT_EXTRA_WEB_FLOW_CONFIG_JSON)
        val webFlowConfig = webFlowConfigJson?.let { gson.fromJson(it, WebFlowConfig::class.java) }

        return parametersOf(
            url,
            webFlowType ?: WebFlowType.PUSH,
            webFlowConfig ?: WebFlowConfig()
        )
    }

    private fun getUrlFromIntent(): String? {
        // The deeplink's query parameter takes precedence over the extra when both are present.
        return intent.data?.getQueryParameter("url")
            ?: intent.getStringExtra(INTENT_EXTRA_URL)
    }

    private fun getValidatedUrl(): String {
        val urlFromIntent = getUrlFromIntent()

        require(urlFromIntent.isUrlInNSDomain()) {
            "Missing, invalid or malicious URL: $urlFromIntent"
        }

        return urlFromIntent!!
    }

    private fun isExternalReferrer(): Boolean {
        // Only deeplink launches can count as external; a referrer host other than the package
        // name, including a missing referrer whose host is null, gives true.
        if (intent.data != null) {
            // General deeplinks
            return referrer?.host != packageName
        }

        return false
    }

    private fun navigate(navigation: Navigation) {
        when (navigation) {
            is Modal -> startActivity(getIntent(this, navigation.url, MODAL, navigation.webFlowConfig))
            is Push -> startActivity(getIntent(this, navigation.url, PUSH, navigation.webFlowConfig))
            is Browser -> openBrowser(navigation.url)
            // For an external deeplink, back goes up instead, which recreates the task through
            // shouldUpRecreateTask.
            GoBack -> if (isExternalReferrer()) onNavigateUp() else onBackPressedDispatcher.onBackPressed()
            // Cancel and Complete differ only in the result code handed to the caller before
            // finishing.
            Cancel -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            Complete -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    @Composable
    private fun renderContent() {
        val viewState by viewModel.state.observeAsState()
        val bottomNavigationBarState by bottomNavigationManager.observeBottomNavigationBarState()

        // Nothing is composed until the view model has published a first state.
        viewState?.let { state ->
            WebFlowScreen(
                state = state,
                interaction = interaction,
                bottomNavigationBarState = bottomNavigationBarState,
                bottomNavigationBarInteraction = bottomNavigationManager
            )
        }
    }

    companion object {
        /**
         * Shared by getIntent and createParams; the custom adapter lets a CustomUrlInterceptor
         * inside WebFlowConfig be written and read back.
         */
        private val gson = GsonBuilder()
            .registerTypeAdapter(CustomUrlInterceptor::class.java, CustomUrlInterceptor.Serializer())
            .create()

        private const val INTENT_EXTRA_WEB_FLOW_TYPE = "INTENT_EXTRA_WEB_FLOW_TYPE"
        private const val INTENT_EXTRA_WEB_FLOW_CONFIG_JSON = "INTENT_EXTRA_WEB_FLOW_CONFIG_JSON"
        private const val INTENT_EXTRA_URL = "INTENT_EXTRA_URL"

        internal fun getIntent(
            context: Context,
            url: String,
            webFlowType: WebFlowType,
            webFlowConfig: WebFlowConfig = WebFlowConfig()
        ): Intent {
            return Intent(context, WebFlowActivity::class.java).apply {
                putExtra(INTENT_EXTRA_URL, url)
                // Stored as the enum's string and read back with WebFlowType.valueOf, so the two
                // must match.
                putExtra(INTENT_EXTRA_WEB_FLOW_TYPE, webFlowType.toString())
                putExtra(INTENT_EXTRA_WEB_FLOW_CONFIG_JSON, gson.toJson(webFlowConfig))
            }
        }

        fun createDeeplinkIntent(context: Context, targetUrl: String): Intent {
            val deeplinkUri = buildString {
                append("rpx://transit.example/more/customer-service/help")
                append("?url=")
                // Encoding keeps the target's own query characters from merging into the
                // deeplink's query; getQueryParameter decodes them again in getUrlFromIntent.
                append(URLEncoder.encode(targetUrl, "UTF-8"))
            }.toUri()
            // The explicit component sends this VIEW intent only to this activity, and its data
            // makes it take the deeplink path, with slide transitions and the external-referrer
            // check.
            return Intent(Intent.ACTION_VIEW, deeplinkUri).setComponent(ComponentName(context, WebFlowActivity::class.java))
        }
    }
}
