/*
 * Shows a web page in a WebView and is opened through getIntent with a trigger value. onCreate
 * builds the page URL from several parts: a base URL from a feature-toggle preference, a stored
 * user id, a push id, the trigger and the language code, plus an optional callback token, trip
 * arrays and last known coordinates. It loads that URL unless the activity is being restored, in
 * which case onRestoreInstanceState puts the saved WebView state back. The WebView client shows a
 * delayed loading dialog and finishes the activity on a special close URL. Back asks for a yes/no
 * confirmation, while the close menu item finishes at once.
 */
package nl.ns.android.activity.feedbackKto

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import nl.zenmeren.bundlestatelib.state.annotations.IntentExtra
import nl.ns.android.activity.AbstractFragmentActivity
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.ActivityFeedbackKto3Binding
import nl.ns.android.commonandroid.extentions.getTAG
import nl.ns.android.featuretoggle.FeatureTogglePreference
import nl.ns.android.pushmessaging.push.PushService
import nl.ns.android.util.Preferences
import nl.ns.android.util.language.LanguageHelper
import nl.ns.android.util.permissions.PermissionHelper
import nl.ns.commonandroid.customviews.dialog.AlertDialogHelper
import nl.ns.android.commonandroid.util.Strings
import org.koin.android.ext.android.inject
import pl.charmas.android.reactivelocation.ReactiveLocationProvider
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class FeedbackKto3Activity : AbstractFragmentActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking because
     * only the main thread touches it here.
     */
    private val binding: ActivityFeedbackKto3Binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFeedbackKto3Binding.inflate(layoutInflater)
    }

    /**
     * Keyed by the TRIGGER constant; getIntent puts only this extra, so the other annotated fields
     * stay null unless the intent carries them too.
     */
    @IntentExtra(name = intentExtraTrigger)
    private var trigger: String? = null

    @IntentExtra(name = intentExtraCallbackToken)
    private var callbackToken: String? = null

    @IntentExtra(name = intentExtraRitNummers)
    private var ritNummers: Array<String>? = null

    @IntentExtra(name = intentExtraUicCodes)
    private var uicCodes: Array<String>? = null

    @IntentExtra(name = intentExtraRitTimeStamps)
    private var ritTimeStamps: Array<String>? = null

    /**
     * Kept as text; onCreate writes it to ktoPreferences only when it parses as a Long.
     */
    @IntentExtra(name = intentExtraUnreadMessages)
    private var unreadMessages: String? = null

    /**
     * Holds the location lookup started in onCreate; onPause clears it.
     */
    private var compositeSubscription = CompositeSubscription()

    /**
     * Shared with the WebView client, which posts and removes the delayed loading-dialog runnable
     * here; built with the looper of the thread that creates the activity, so the runnable runs
     * there.
     */
    internal val delayedLoaderHandler = Handler()
    private val ktoPreferences: KtoPreferences by inject()

    /**
     * The dialog appears only if a page takes longer than LOADING_DELAY ms to finish or fail. For
     * example, a page that finishes after 400 ms removes the posted runnable before it runs, so
     * nothing is shown.
     */
    private fun getWebViewClient(webView: WebView, context: Context) = object : WebViewClient() {

        private val LOADING_DELAY = 1000
        private var loadingDialog: ProgressDialog? = null

        private val delayedLoader = Runnable { showLoadingDialog() }

        // Dismisses any earlier dialog first, so at most one is on screen; the dialog is
        // cancelable and has an empty title.
        private fun showLoadingDialog() {
            dismissLoadingDialog()
            loadingDialog = ProgressDialog.show(context, "", getString(R.string.laden), false, true)
        }

        fun dismissLoadingDialog() {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            delayedLoaderHandler.removeCallbacks(delayedLoader)
            dismissLoadingDialog()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            delayedLoaderHandler.postDelayed(delayedLoader, LOADING_DELAY.toLong())
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            delayedLoaderHandler.removeCallbacks(delayedLoader)
            dismissLoadingDialog()
            Toast.makeText(context, R.string.serviceerror_tekst, Toast.LENGTH_LONG).show()
        }

        // The close URL stops loading and finishes the activity. http and https links load in this
        // same WebView and return true. Any other URL, or a null one, returns false and is left to
        // the WebView.
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            if (url != null) {
                if (url.equals("rpx://window/close", ignoreCase = true)) {
                    webView.stopLoading()
                    this@FeedbackKto3Activity.finish()
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    webView.loadUrl(url)
                    return true
                }
            }
            return false
        }
    }

    /**
     * All three arrays must be non-null before any trip parameters are added.
     */
    private fun hasTripInformation(): Boolean {
        return ritNummers != null
                && uicCodes != null
                && ritTimeStamps != null
    }

    /**
     * Skips loading when restoring, because onRestoreInstanceState puts back the WebView's saved
     * history and a fresh load would replace it.
     */
    private fun loadUrl(url: String, hasInstanceState: Boolean) {
        if (!hasInstanceState) {
            binding.webview.loadUrl(url)
        }
    }

    /**
     * Intent extra keys, and the trigger values that end up in the trigger query parameter.
     */
    companion object {

        const val intentExtraTrigger = "TRIGGER"
        const val intentExtraCallbackToken = "CALLBACK_TOKEN"
        const val intentExtraRitNummers = "RIT_NUMMERS"
        const val intentExtraUicCodes = "UIC_CODES"
        const val intentExtraRitTimeStamps = "TIME_STAMPS"

        const val intentExtraUnreadMessages = "unreadMessages"

        const val trigger_menuButton = "menuButton"
        const val trigger_push = "push"
        const val trigger_mivaTec = "mivaTec"
        const val trigger_widgetButton = "widgetButton"

        fun getIntent(context: Context, trigger: String): Intent {
            val intent = Intent(context, FeedbackKto3Activity::class.java)
            intent.putExtra(intentExtraTrigger, trigger)
            return intent
        }
    }

    /**
     * Only a yes answer runs the default back handling, which finishes the activity; no leaves the
     * page open.
     */
    override fun onBackPressed() {
        AlertDialogHelper.createSimpleYesNoDialogAndShow(R.string.kto_sluiten, R.string.global_yes, R.string.global_no,
                DialogInterface.OnClickListener { dialog, which -> super@FeedbackKto3Activity.onBackPressed() }, this)
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setHomeAsUpEnabled(false)

        // A missing value, or one that is not a whole number, leaves the preference unchanged.
        unreadMessages?.toLongOrNull()?.let {
            ktoPreferences.unreadMessages = unreadMessages?.toLongOrNull()
        }

        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.webViewClient = getWebViewClient(binding.webview, this)
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.loadsImagesAutomatically = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.pluginState = WebSettings.PluginState.ON

        val kto3Url = FeatureTogglePreference.getKto3Url()
        val kto3UserId = Preferences.getKto3Userid()
        // Falls back to the stored registration id when there is no push target or it has no id.
        val pushId = PushService().pushTarget?.pushId ?: Preferences.getRegistationId()
        var url = "$kto3Url?id=$kto3UserId&pushToken=$pushId&trigger=$trigger&language=${LanguageHelper.getLanguageCode()}"

        if (!Strings.isNullOrEmpty(callbackToken)) {
            url += "&callbackToken=$callbackToken"
        }
        // Example: uicCodes [a, b] adds &stations=a,b; the train numbers and timestamps are joined
        // the same way.
        if (hasTripInformation()) {
            url += "&stations=" + uicCodes!!.joinToString(separator = ",")
            url += "&trainnumbers=" + ritNummers!!.joinToString(separator = ",")
            url += "&timestamps=" + ritTimeStamps!!.joinToString((","))
        }
        // The URL loads in doAfterTerminate, so it loads after success, error or an empty result.
        // When a location does arrive, onNext has already appended lat and lng by then.
        if (PermissionHelper.hasLocationPermissionAndPlayServicesUpToDate(this)) {
            compositeSubscription.add(ReactiveLocationProvider(this)
                    .lastKnownLocation
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate { loadUrl(url, savedInstanceState != null) }
                    .subscribe({ location -> url += "&lat=" + location.latitude + "&lng=" + location.longitude },
                            { error -> Log.e(getTAG(this), "Cannot fetch last known location", error) }))
        } else {
            // Without permission or up-to-date Play services, the URL loads without coordinates.
            loadUrl(url, savedInstanceState != null)
        }

        setTitle(R.string.kto_vragenlijst)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ktoenquete_optionsmenu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Closes at once, without the confirmation that back asks for.
            R.id.optionsmenu_sluiten -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribes a pending location lookup; clear keeps the composite usable for later adds.
        compositeSubscription.clear()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate, where loadUrl was skipped, so the WebView shows the saved
        // back/forward history.
        binding.webview.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the WebView history into the activity bundle for onRestoreInstanceState.
        binding.webview.saveState(outState)
    }
}
