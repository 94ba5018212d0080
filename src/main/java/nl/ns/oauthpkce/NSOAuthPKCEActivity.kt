/*
 * Runs an OAuth authorization-code login with PKCE inside a WebView and hands the outcome back as
 * the activity result. getIntent packs an NSOAuthPKCEConfig into extras, and onCreate reads them
 * back, sets up the WebView and attaches itself as listener to a presenter. onStartWebLogin loads
 * the authorize URL with the given state and code challenge. When the WebView starts loading the
 * redirect URL, the state and code go to the presenter. Each result callback sets a result code
 * and finishes the activity.
 */
package nl.ns.oauthpkce

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import nl.ns.oauthpkce.internal.DependencyContainer
import nl.ns.oauthpkce.internal.NSOAuthPKCEPresenter
import nl.ns.oauthpkce.internal.UrlMatcher

/**
 * Activity that lets the user authenticate with OAuth PKCE in a WebView. It reads the following
 * Intent extras (see [Companion.getIntent]):
 *
 * Required:
 * - `intent-extra-client-id`: The client id
 * - `intent-extra-redirect-url`: The redirect url that ends the web login
 * - `intent-extra-authorize-url`: The url of the authorization server
 * - `intent-extra-token-url`: The url of the token endpoint
 *
 * Optional:
 * - `intent-extra-accept-language-header`: The Accept-Language header sent with the login page
 * - `intent-extra-clear-all-cookies`: Boolean, clears all cookies when the activity is destroyed
 */
class NSOAuthPKCEActivity : AppCompatActivity(), NSOAuthPKCEPresenter.Listener {
    companion object {
        /**
         * The extra keys must match those read in readIntentExtras. The Accept-Language extra is
         * written only when non-null, so its absence reads back as null.
         */
        fun getIntent(context: Context, config: NSOAuthPKCEConfig) =
            Intent(context, NSOAuthPKCEActivity::class.java).run {
                putExtra("intent-extra-client-id", config.clientId)
                putExtra("intent-extra-redirect-url", config.redirectUrl)
                putExtra("intent-extra-authorize-url", config.authorizeUrl)
                putExtra("intent-extra-token-url", config.tokenUrl)
                putExtra("intent-extra-clear-all-cookies", config.clearAllCookies)
                config.acceptLanguage?.let { acceptLanguage ->
                    putExtra("intent-extra-accept-language-header", acceptLanguage)
                }
                this
            }

        /**
         * The cast throws ClassCastException if the WebView's parent does not give it
         * margin-capable layout params. Margins, not padding, keep the page clear of system bars
         * and the keyboard.
         */
        private fun applyInsetsMargins(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() +
                    WindowInsetsCompat.Type.ime())

            // Apply the system bar and IME insets as margins to the view.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = insets.left
            params.bottomMargin = insets.bottom
            params.rightMargin = insets.right
            params.topMargin = insets.top
            v.layoutParams = params

            // The insets are not passed down to descendant views.
            return WindowInsetsCompat.CONSUMED
        }

        /**
         * This method rebuilds the config from fields filled in by readIntentExtras. Reading the
         * lazy config before those fields are set throws UninitializedPropertyAccessException.
         */
        private fun createConfig(activity: NSOAuthPKCEActivity): NSOAuthPKCEConfig {
            return NSOAuthPKCEConfig(
                clientId = activity.clientId,
                redirectUrl = activity.redirectUrl,
                tokenUrl = activity.tokenUrl,
                authorizeUrl = activity.authorizeUrl,
                acceptLanguage = activity.acceptLanguage,
                clearAllCookies = activity.clearAllCookies,
            )
        }

        /**
         * RESULT_OK is -1 and RESULT_CANCELED is 0, so -2 and -3 keep the failure codes distinct
         * from both.
         */
        const val RESULT_CODE_FAILURE_AUTHORIZATION = -2

        const val RESULT_CODE_FAILURE_CODE_EXCHANGE = -3
    }

    private lateinit var webView: WebView

    private lateinit var presenter: NSOAuthPKCEPresenter

    /**
     * This property is resolved on first use, which in onCreate comes after readIntentExtras.
     */
    private val config by lazy { createConfig(this) }

    private lateinit var clientId: String

    private lateinit var redirectUrl: String

    private lateinit var authorizeUrl: String

    private lateinit var tokenUrl: String

    private var acceptLanguage: String? = null

    private var clearAllCookies: Boolean = false

    override fun onAuthorizationCompleted(oAuthToken: OAuthToken) {
        setResult(Activity.RESULT_OK, oAuthToken.toIntent())
        finish()
    }

    /**
     * The order matters here: extras are read before the config is first used, and the webView
     * field is set before the presenter gets this activity as listener, because the listener
     * callbacks use webView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        readIntentExtras()

        setContentView(R.layout.layout_pkce_oauth)
        val webView = findViewById<WebView>(R.Ids.webView)
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.javaScriptEnabled = true

        webView.webViewClient = buildWebViewClientWithPageListener()

        this.webView = webView
        applyWindowInsetsListener(webView)

        // The second argument is true when the activity is being recreated. In that case start is
        // skipped, so the login is not begun again after a configuration change.
        presenter = DependencyContainer.getPresenter(config, savedInstanceState != null)
        presenter.listener = this@NSOAuthPKCEActivity
        if (savedInstanceState == null) {
            presenter.start()
        }
    }

    private fun applyWindowInsetsListener(webView: WebView) {
        ViewCompat.setOnApplyWindowInsetsListener(webView) { v: View, windowInsets: WindowInsetsCompat ->
            applyInsetsMargins(v, windowInsets)
        }
    }

    private fun buildWebViewClientWithPageListener() = object : WebViewClient() {
        // Matching happens when loading starts, so the redirect page is hidden before it renders.
        // The state or code is null if missing from the query, and the presenter receives it as
        // null.
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            if (UrlMatcher.doUrlsMatch(url, redirectUrl)) {
                webView.visibility = View.GONE

                val uri = Uri.parse(url)
                val state = uri.getQueryParameter("state")
                val authorizationCode = uri.getQueryParameter("code")

                presenter.onWebLoginCompleted(
                    returnedState = state,
                    authorizationCode = authorizationCode,
                )
            }
            super.onPageStarted(view, url, favicon)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs when the activity is recreated, so with the flag set, cookies are
        // cleared then too.
        if (clearAllCookies) {
            clearCookies()
        }
    }

    private fun clearCookies() {
        // removeAllCookies works asynchronously, and flush runs only in its callback, so the
        // removal is persisted after it finishes.
        CookieManager.getInstance().run {
            removeAllCookies {
                flush()
            }
        }
    }

    override fun onStartWebLogin(state: String, codeChallenge: String, method: String) {
        // toMap on a list keeps insertion order, so the query parameters appear in this order.
        // appendQueryParameter encodes each value.
        val authUrl = listOf(
            "response_type" to "code",
            "redirect_uri" to redirectUrl,
            "client_id" to clientId,
            "state" to state,
            "code_challenge" to codeChallenge,
            "code_challenge_method" to method,
            "prompt" to "login",
            "app_view" to "mobile",
            "scope" to "openid",
        ).toMap()

        val url = Uri.parse(config.authorizeUrl).buildUpon().apply {
            authUrl.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
        }.build().toString()

        webView.visibility = View.VISIBLE
        // The header map is empty when no Accept-Language was given, so no header is added.
        webView.loadUrl(
            url,
            buildMap {
                config.acceptLanguage?.let { acceptLanguage -> put("Accept-Language", acceptLanguage) }
            },
        )
    }

    /**
     * The WebLoginError is not forwarded, and the result carries no data Intent.
     */
    override fun onWebLoginFailed(error: WebLoginError) {
        setResult(RESULT_CODE_FAILURE_AUTHORIZATION)
        finish()
    }

    override fun onWebTokenExchangeFailed(error: ExchangeAuthorizationCodeError) {
        // The caller can read the reason back with ExchangeAuthorizationCodeError.fromIntent.
        setResult(RESULT_CODE_FAILURE_CODE_EXCHANGE, error.toIntent())
        finish()
    }

    private fun readIntentExtras() {
        // Each of the four required extras is unwrapped with !!, so a missing one throws
        // NullPointerException during onCreate.
        clientId = intent.getStringExtra("intent-extra-client-id")!!
        redirectUrl = intent.getStringExtra("intent-extra-redirect-url")!!
        authorizeUrl = intent.getStringExtra("intent-extra-authorize-url")!!
        tokenUrl = intent.getStringExtra("intent-extra-token-url")!!
        acceptLanguage = intent.getStringExtra("intent-extra-accept-language-header")
        clearAllCookies = intent.getBooleanExtra(
            "intent-extra-clear-all-cookies",
            /* defaultValue = */
            false,
        )
    }
}
