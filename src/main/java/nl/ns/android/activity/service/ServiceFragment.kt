/*
 * Shows a service web page in a WebView and sends link taps to a ServiceViewModel, which is built
 * from the fragment's two arguments. The view model's states either load a URL into the WebView or
 * hand off to the Play Store, an email app, a browser, a deep-link handler or the dialer. The
 * WebView never follows a link itself: the client passes each URL to handleUrlChange, and the page
 * loads only when a Loading state comes back. Page start, finish and error switch which of
 * WebView, loading indicator and error layout is visible. WebView state is saved with the fragment
 * and restored once the client and settings are in place.
 */
package nl.ns.android.activity.service

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.ns.android.activity.remote.UrlToIntentConverter
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.common.playservices.openPlayStore
import nl.ns.component.common.util.extractPhoneNumberFromUrl
import nl.ns.component.common.util.makePhoneCall
import nl.ns.component.legacy.commonandroid.util.BrowserLauncher
import nl.ns.feature.newsandoffers.email.Emailer
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.FragmentServiceBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ServiceFragment : Fragment(R.layout.fragment_service) {
    /**
     * The lambda runs only when viewModel is first read, which is the observe call in
     * onViewCreated; requireArguments throws if the fragment was created without an arguments
     * bundle.
     */
    private val viewModel: ServiceViewModel by viewModel {
        parametersOf(
            requireArguments().getSerializable(ARG_SERVICE_TYPE),
            requireArguments().getString(ARG_NEWS_URL)
        )
    }

    private val urlToIntentConverter: UrlToIntentConverter by inject()

    private val binding by fragmentViewBinding(FragmentServiceBinding::bind)

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var webview: WebView

    private fun updateUI(state: ServiceViewModel.State) {
        // Only Loading changes this fragment's own view; every other state starts another screen
        // or app.
        when (state) {
            is ServiceViewModel.State.OpenPlayStore -> {
                requireActivity().openPlayStore(requireActivity().packageName)
            }
            is ServiceViewModel.State.SendEmail -> {
                val emailer = Emailer(
                    subject = state.subject,
                    email = state.email,
                    body = state.phoneInformation
                )
                emailer.sendMailUsingSendToAction(requireContext())
            }
            is ServiceViewModel.State.OpenBrowser -> if (state.isExternal) {
                BrowserLauncher.openBrowser(requireContext(), state.url)
            } else {
                openBrowser(state.url)
            }
            is ServiceViewModel.State.OpenDeepLink -> {
                // Launched in the view lifecycle scope, so it is cancelled if the view is
                // destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    urlToIntentConverter.handleUrl(requireActivity(), state.url, false)
                }
            }
            is ServiceViewModel.State.MakePhoneCall -> {
                makePhoneCall(requireContext(), extractPhoneNumberFromUrl(state.url))
            }
            is ServiceViewModel.State.Loading -> {
                binding.webview.loadUrl(state.url)
            }
        }
    }

    private fun webViewClient() = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // Skips the visibility change when the fragment has no activity or the activity is
            // finishing.
            with(activity) {
                if (this != null && !isFinishing) {
                    binding.webview.visibility = View.VISIBLE
                    binding.loadingIndicator.visibility = View.GONE
                }
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            with(activity) {
                if (this != null && !isFinishing) {
                    binding.webview.visibility = View.GONE
                    binding.loadingIndicator.visibility = View.VISIBLE
                }
            }
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // Hides both the indicator and the page so that only the error layout shows; this is
            // the four-argument overload.
            binding.loadingIndicator.visibility = View.GONE
            binding.webview.visibility = View.GONE
            binding.errorLayout.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            url?.let { viewModel.handleUrlChange(it) }
            // Returning true cancels the WebView's own navigation for every URL, null included, so
            // the view model decides what happens.
            return true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The binding belongs to the view, so state is saved only while the view exists.
        if (view != null) binding.webview.saveState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webview = binding.webview
        super.onViewCreated(view, savedInstanceState)

        this.webview = webview
        // After recreation the page history comes back from the saved bundle once the WebView is
        // set up again.
        webview.apply {
            webChromeClient = WebChromeClient()
            webViewClient = webViewClient()
            settings.javaScriptEnabled = true
            settings.loadsImagesAutomatically = true
            settings.domStorageEnabled = true
            settings.pluginState = WebSettings.PluginState.ON
        }
        // On a fresh start there is nothing to restore, and the first page comes from a Loading
        // state.
        if (savedInstanceState != null) {
            webview.restoreState(savedInstanceState)
        }

        observe(viewModel.state, ::updateUI)
    }

    companion object {
        /**
         * Callers must put a Serializable under ARG_SERVICE_TYPE and a String under ARG_NEWS_URL.
         */
        const val ARG_SERVICE_TYPE = "ARG_SERVICE_TYPE"
        const val ARG_NEWS_URL = "ARG_NEWS_URL"
    }
}
