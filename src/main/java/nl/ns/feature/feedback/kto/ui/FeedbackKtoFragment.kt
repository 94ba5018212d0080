/*
 * Shows a feedback page in a WebView, with loading and navigation driven by a view model built
 * from the fragment's arguments. Page start, finish and error callbacks go to the view model. The
 * fragment collects two of its flows: a loading state that swaps the WebView and a spinner, and
 * events that load a URL or show a toast. Link taps are routed by scheme, and the WebView's
 * history is saved and restored through the instance-state bundle.
 */
package nl.ns.feature.feedback.kto.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.feature.feedback.databinding.FragmentFeedbackKtoBinding
import nl.ns.framework.localization.content.R

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FeedbackKtoFragment : Fragment(nl.ns.feature.feedback.R.layout.fragment_feedback_kto) {

    private val binding by fragmentViewBinding(FragmentFeedbackKtoBinding::bind)
    /**
     * params() runs lazily on first access of viewModel, so the arguments set by newInstance are
     * read at that point and handed to the view model through Koin.
     */
    private val viewModel by viewModel<FeedbackKtoViewModel> { params() }

    private fun onLoadingStateChanged(isLoading: Boolean) {
        binding.webview.isVisible = !isLoading
        binding.loadingIndicator.isVisible = isLoading
    }

    /**
     * A missing key, or null arguments, gives null for that field; string arrays are turned into
     * lists.
     */
    private fun params() = parametersOf(
        FeedbackKtoViewModel.Params(
            callbackToken = this.arguments?.getString("CALLBACK_TOKEN"),
            trigger = this.arguments?.getString("TRIGGER"),
            ritNummers = this.arguments?.getStringArray("RIT_NUMMERS")?.toList(),
            timeStamps = this.arguments?.getStringArray("TIME_STAMPS")?.toList(),
            uicCodes = this.arguments?.getStringArray("UIC_CODES")?.toList(),
        ),
    )

    private fun createWebViewClient(webView: WebView) = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            viewModel.onWebPageFinished()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            viewModel.onWebPageStarted()
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            viewModel.onWebError(request, error.errorCode, error.description.toString())
        }

        // Returning true tells the WebView the app handled the request and it should not load it;
        // false lets the WebView carry on.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url?.toString() ?: ""
            return when {
                url.isEmpty() -> false
                url.equals("rpx://window/close", ignoreCase = true) -> {
                    webView.stopLoading()
                    activity?.finish()
                    false
                }

                // Any scheme other than http or https, such as "mailto:" or "tel:", is offered to
                // other apps through a chooser; if no activity can start, false lets the WebView
                // try it.
                !url.startsWith("http://") && !url.startsWith("https://") -> {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        val chooser =
                            Intent.createChooser(intent, this@FeedbackKtoFragment.getString(R.string.global_open_with))
                        activity?.startActivity(chooser)
                        true
                    } catch (error: ActivityNotFoundException) {
                        false
                    }
                }

                else -> {
                    // The http(s) URL is loaded explicitly and true is returned, so the WebView
                    // does not start a second load of it.
                    webView.loadUrl(url)
                    true
                }
            }
        }
    }

    private fun handleEvent(event: FeedbackKtoViewModel.Event) {
        when (event) {
            is FeedbackKtoViewModel.Event.LoadUrl -> binding.webview.loadUrl(event.url)
            is FeedbackKtoViewModel.Event.ShowErrorMessage -> Toast.makeText(context, event.messageRes, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the chrome client once the view is gone.
        binding.webview.webChromeClient = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the WebView's back/forward state into the bundle that onViewCreated restores
        // from.
        binding.webview.saveState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webview.apply {
            if (savedInstanceState != null) {
                // Only on recreation, so a fresh fragment starts with an empty history.
                restoreState(savedInstanceState)
            }
            webChromeClient = WebChromeClient()
            webViewClient = createWebViewClient(binding.webview)
            settings.javaScriptEnabled = true
            settings.loadsImagesAutomatically = true
            settings.domStorageEnabled = true
        }
        // The view model receives the view's lifecycle callbacks, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts after each stop
            // and start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a handler still running when a newer state arrives.
                viewModel.loadingState.collectLatest { onLoadingStateChanged(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    if (event != null) {
                        handleEvent(event)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The bundle should carry the keys that params() reads.
         */
        fun newInstance(params: Bundle?) = FeedbackKtoFragment().apply { arguments = params }
    }
}
