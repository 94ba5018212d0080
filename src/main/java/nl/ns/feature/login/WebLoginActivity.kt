/*
 * Hosts a Compose login screen whose state comes from WebLoginViewModel, which is configured from
 * intent extras written by getIntent. Taps on the screen go to the view model. The view model
 * emits Navigate events that this activity turns into launching the OAuth PKCE activity, opening
 * onboarding, or finishing. Results of the OAuth activity come back through the registered
 * launcher into handleLoginResult, which maps result codes to view model callbacks. On finishing,
 * the activity sets RESULT_OK or RESULT_CANCELED, and when it is the task root it first starts its
 * parent activity.
 */
package nl.ns.feature.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import nl.ns.component.common.extensions.observe
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.theme.NesTheme
import nl.ns.oauthpkce.NSOAuthPKCEActivity
import nl.ns.oauthpkce.NSOAuthPKCEConfig
import nl.ns.oauthpkce.OAuthToken
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts the web login.
 *
 * Make sure to use the call [startActivityForResult] instead of [startActivity] to be able to catch any possible results.
 *
 * When finishing while being the root of its task, the parent activity is started before this activity is closed.
 */
class WebLoginActivity : AppCompatActivity() {

    /**
     * The parameters lambda runs lazily on first access, which happens in onCreate through
     * observe, so the intent extras are already available to readConfiguration.
     */
    private val viewModel: WebLoginViewModel by viewModel(parameters = { viewModelParameters() })

    /**
     * Koin resolves the manager with this activity as its parameter, so navigation runs from this
     * activity's context.
     */
    private val navigationManager: NavigationManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) { activityParameters() }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> handleLoginResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            NesTheme {
                loginScreenContent()
            }
        }

        // Every Navigate event goes through navigate below, which is the only place this activity
        // launches login or finishes itself.
        observe(viewModel.navigate, ::navigate)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the OAuth activity tracks the screen again.
        viewModel.trackScreen()
    }

    @Composable
    private fun loginScreenContent() {
        val state by viewModel.state.collectAsState()
        WebLoginScreen(
            accountTypes = state.accountTypes,
            selectedAccountType = state.selectedAccountType,
            error = state.error?.resolve(),
            helpMessage = state.helpMessage,
            isLoading = state.isLoading,
            announceLoading = state.announceLoading,
            environmentBadge = state.environmentBadge,
            showBusinessPilot = state.showBusinessPilot,
            interaction = object : WebLoginScreenInteraction {
                override fun onAccountTypeClick(accountType: WebLoginAccountType) = viewModel.onAccountTypeSelected(accountType)
                override fun onLoginButtonClick() = viewModel.onLoginButtonClick()
                override fun onCDCPilotClick()= viewModel.onCDCPilotButtonClick()
                // When the help message has no onClick action, the tap does nothing and returns
                // Unit.
                override fun onHelpMessageButtonClick(helpMessage: HelpMessage) = helpMessage.onClick?.invoke(this@WebLoginActivity) ?: Unit
                override fun onCloseClick() = viewModel.onClose()
            }
        )
    }

    @Suppress("BooleanPropertyNaming")
    private fun readConfiguration() = WebLoginViewModelConfiguration(
        filter = intent.extras?.let {
            // The typed getSerializable overload is used only above TIRAMISU; otherwise the
            // untyped call with as? yields null for a missing or mismatched value.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARG_FILTER, WebLoginFilter::class.java)
            } else {
                it.getSerializable(ARG_FILTER) as? WebLoginFilter
            }
        },
        preselectBusiness = intent.getBooleanExtra(ARG_PRESELECT_BUSINESS, false),
        customConsumerHelpMessageType = intent.extras?.let {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARG_CONSUMER_HELP_MESSAGE_TYPE, LoginConsumerHelpMessageType::class.java)
            } else {
                it.getSerializable(ARG_CONSUMER_HELP_MESSAGE_TYPE) as? LoginConsumerHelpMessageType
            }
        },
    )

    /**
     * Onboarding navigates first and finishes with RESULT_OK only when close is set; otherwise
     * this activity stays below the onboarding screen.
     */
    private fun navigate(navigate: WebLoginViewModel.Navigate) {
        when (navigate) {
            is WebLoginViewModel.Navigate.WebLogin -> startOAuthLogin(navigate.config)
            is WebLoginViewModel.Navigate.Onboarding -> {
                navigationManager.navigateTo(MijnNSDestination.Onboarding(navigate.accountType))
                if (navigate.close) {
                    finishWithResult(true)
                }
            }
            is WebLoginViewModel.Navigate.Cancel -> finishWithResult(false)
        }
    }

    // Result codes -2 and -3 are returned by the OAuth login activity for a failed login and a failed token exchange.
    private fun handleLoginResult(result: ActivityResult) {
        // Result codes other than the four listed are ignored. RESULT_OK without data passes a
        // null token to the view model.
        when (result.resultCode) {
            Activity.RESULT_CANCELED -> viewModel.onWebLoginCancelled()
            -2 -> viewModel.onWebLoginFailed()
            -3 -> viewModel.onTokenExchangeFailed()
            Activity.RESULT_OK -> viewModel.onWebLoginComplete(result.data?.let { OAuthToken.fromIntent(it) })
        }
    }

    private fun startOAuthLogin(config: NSOAuthPKCEConfig) {
        // The result of this launch arrives in handleLoginResult through loginLauncher.
        loginLauncher.launch(NSOAuthPKCEActivity.getIntent(this, config = config))
    }

    private fun viewModelParameters() = parametersOf(readConfiguration())

    private fun activityParameters() = parametersOf(this)

    private fun finishWithResult(result: Boolean) {
        setResult(if (result) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        // When other activities are below this one in the task, finishing returns to them. As the
        // task root, the parent is started first so the user does not leave the app; this requires
        // a declared parent, because the !! throws otherwise.
        if (!isTaskRoot) {
            finishAfterTransition()
        } else {
            startActivity(parentActivityIntent!!)
            finish()
        }
    }

    // region Intent APIs
    companion object {
        private const val ARG_FILTER = "ARG_FILTER"
        private const val ARG_PRESELECT_BUSINESS = "ARG_PRESELECT_BUSINESS"
        private const val ARG_CONSUMER_HELP_MESSAGE_TYPE = "ARG_CONSUMER_HELP_MESSAGE_TYPE"

        /**
         * Creates [WebLoginActivity] Intent.
         * @param context [Context] who starts the [WebLoginActivity].
         * @param onlyShowConsumer When set `true`, only the cta to log in as consumer is shown.
         * @param onlyShowBusiness When set `true`, only the cta to log in as business is shown.
         * @param preselectBusiness When set `true`, the business mode is preselected.
         * @param consumerHelpMessageType help message type shown on the login screen in the consumer mode.
         * If `null`, no help message type is passed.
         */
        @Suppress("BooleanPropertyNaming")
        fun getIntent(
            context: Context,
            onlyShowConsumer: Boolean = false,
            onlyShowBusiness: Boolean = false,
            preselectBusiness: Boolean = false,
            consumerHelpMessageType: LoginConsumerHelpMessageType? = null,
        ) = Intent(context, WebLoginActivity::class.java).apply {

            // onlyShowConsumer is checked first, so passing both flags as true stores
            // ONLY_CONSUMER. Passing neither stores a null extra, which readConfiguration reads
            // back as a null filter.
            putExtra(
                ARG_FILTER,
                when {
                    onlyShowConsumer -> WebLoginFilter.ONLY_CONSUMER
                    onlyShowBusiness -> WebLoginFilter.ONLY_BUSINESS
                    else -> null
                },
            )

            putExtra(ARG_PRESELECT_BUSINESS, preselectBusiness)

            // Left out entirely when null, so readConfiguration yields a null help message type.
            consumerHelpMessageType?.let { putExtra(ARG_CONSUMER_HELP_MESSAGE_TYPE, it) }
        }
    }
    // endregion
}
