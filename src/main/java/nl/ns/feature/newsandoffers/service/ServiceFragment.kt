/*
 * Shows a web page in a WebView and hands URL loads to ServiceViewModel, which decides what each
 * link means. The web view client passes intercepted URLs to handleUrlChange, and the view model
 * answers with a State that updateUI turns into a page load, a browser launch, a phone call, an
 * email, a deep link or a Play Store visit. Koin builds the view model from the news URL argument
 * and the navigation manager from the hosting activity. Page start and finish swap the loading
 * indicator and the web view, and a load error shows the error layout instead.
 */
package nl.ns.feature.newsandoffers.service

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import navigation.navigateToDeeplink
import kotlinx.coroutines.launch
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.common.playservices.openPlayStore
import nl.ns.component.common.util.extractPhoneNumberFromUrl
import nl.ns.component.common.util.makePhoneCall
import nl.ns.component.navigation.DeeplinkNavigationManager
import nl.ns.feature.newsandoffers.email.Emailer
import nl.ns.feature.newsandoffers.ui.R
import nl.ns.android.activity.databinding.FragmentServiceBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ServiceFragment : Fragment(R.layout.fragment_service) {

    private val binding by fragmentViewBinding(FragmentServiceBinding::bind)
    /**
     * requireArguments throws if the fragment was created without an arguments bundle, while a
     * missing ARG_NEWS_URL key only yields a null parameter.
     */
    private val viewModel by viewModel<ServiceViewModel> { buildNewsUrlParams(fragment = this) }
    private val navigationManager by inject<DeeplinkNavigationManager> {
        buildActivityParams(fragment = this)
    }
    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webview: WebView

    internal fun updateUI(state: ServiceViewModel.State) {
        when (state) {
            is ServiceViewModel.State.OpenBrowser -> {
                // isExternal chooses between BrowserLauncher and the openBrowser helper for the
                // same URL.
                if (state.isExternal) {
                    BrowserLauncher.openBrowser(requireContext(), state.url)
                } else {
                    openBrowser(state.url)
                }
            }
            is ServiceViewModel.State.Loading -> {
                // Only the Loading branch puts a page into the web view, and that load drives
                // onPageStarted and onPageFinished below.
                binding.webview.loadUrl(state.url)
            }
            is ServiceViewModel.State.MakePhoneCall -> {
                makePhoneCall(requireContext(), extractPhoneNumberFromUrl(state.url))
            }
            is ServiceViewModel.State.SendEmail -> {
                val emailer = Emailer(state.subject, state.email, state.phoneInformation)
                emailer.sendMailUsingSendToAction(requireContext())
            }
            is ServiceViewModel.State.OpenDeepLink -> {
                // Launched in the view lifecycle scope, so the navigation is cancelled if the view
                // is destroyed before it finishes.
                viewLifecycleOwner.lifecycleScope.launch {
                    navigationManager.navigateToDeeplink(state.url, false)
                }
            }
            is ServiceViewModel.State.OpenPlayStore -> {
                openPlayStore(requireActivity(), requireActivity().packageName)
            }
        }
    }
    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                url?.let { viewModel.handleUrlChange(it) }
                // Returning true stops the WebView from loading the URL itself, so a tapped link
                // changes the page only if the view model answers with a Loading state.
                return true
            }
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // View changes are skipped when the fragment has no activity or the activity is
                // finishing.
                activity?.let { activity ->
                    if (!activity.isFinishing) {
                        binding.webview.visibility = View.GONE
                        binding.loadingIndicator.visibility = View.VISIBLE
                    }
                }
            }
            override fun onPageFinished(view: WebView, url: String) {
                activity?.let { activity ->
                    if (!activity.isFinishing) {
                        binding.webview.visibility = View.VISIBLE
                        binding.loadingIndicator.visibility = View.GONE
                    }
                }
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                binding.loadingIndicator.isVisible = false
                binding.webview.isVisible = false
                binding.errorLayout.isVisible = true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The binding is only usable while the view exists, and this callback can run after the
        // view is gone, for example while the fragment sits on the back stack.
        if (view != null) binding.webview.saveState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = with(binding.webview) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps a reference in the public field so code outside this method can reach the same
        // WebView.
        this@ServiceFragment.webview = this
        // The clients and settings are set on every start; a restored WebView also gets its
        // history back.
        webChromeClient = WebChromeClient()
        webViewClient = createWebViewClient()
        settings.javaScriptEnabled = true
        settings.loadsImagesAutomatically = true
        settings.domStorageEnabled = true
        settings.pluginState = WebSettings.PluginState.ON
        if (savedInstanceState != null) {
            // The history written by onSaveInstanceState is read back from the same bundle.
            restoreState(savedInstanceState)
        }
        // Registered after the clients and settings, so the first emitted state reaches a fully
        // configured WebView.
        observe(viewModel.state, this@ServiceFragment::updateUI)
    }

    companion object {
        /**
         * Callers must put the page URL under this key, because buildNewsUrlParams reads it from
         * there.
         */
        const val ARG_NEWS_URL = "ARG_NEWS_URL"

        private fun buildNewsUrlParams(fragment: ServiceFragment) = parametersOf(
            fragment.requireArguments().getString(ARG_NEWS_URL)
        )

        /**
         * inject is lazy, so requireActivity runs when the manager is first used in the
         * OpenDeepLink branch, and it throws if the fragment is detached by then.
         */
        private fun buildActivityParams(fragment: ServiceFragment) = parametersOf(
            fragment.requireActivity()
        )
    }
}
