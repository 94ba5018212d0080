package nl.ns.feature.webflow.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

import androidx.compose.runtime.Immutable

/** Wrapper class around errors. */
@Immutable
data class WebViewError(val request: WebResourceRequest?, val error: WebResourceError)
