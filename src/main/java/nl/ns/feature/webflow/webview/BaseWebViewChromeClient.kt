package nl.ns.feature.webflow.webview

import android.content.Context
import android.graphics.Bitmap
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView

import nl.ns.component.navigation.arguments.webflow.WebViewPermission
import nl.ns.component.navigation.arguments.webflow.isGrantedToApp
import nl.ns.component.navigation.arguments.webflow.webViewPermissions

internal class BaseWebViewChromeClient(
    private val context: Context,
    private val state: WebViewState,
    private val allowedPermissions: List<WebViewPermission>,
    private val onReceivedTitle: (String?) -> Unit = {},
) : WebChromeClient() {
    override fun onPermissionRequest(request: PermissionRequest) {
        // A resource is granted only if it is both allowed for this flow and already granted to
        // the app as a native permission.
        val permittedWebViewKeys = request
            .webViewPermissions()
            .filter { allowedPermissions.contains(it) && it.isGrantedToApp(context) }
            .map { it.resource }
            .toTypedArray()

        if (permittedWebViewKeys.isEmpty()) {
            // The web view should only ask for supported, allowed and, through the native app permission, accepted
            // permissions to be forwarded. Given that there are no such known permissions, deny the request.
            request.deny()
        } else {
            // The web view requested permission for certain resources which are allowed to be forwarded and
            // are granted to the app via native permissions. Forward the granted permissions.
            request.grant(permittedWebViewKeys)
        }
    }

    override fun onProgressChanged(
        view: WebView?,
        newProgress: Int,
    ) {
        super.onProgressChanged(view, newProgress)
        // Once loading is Finished, late progress callbacks are ignored so they cannot push the
        // state back to Loading.
        if (state.loadingState is LoadingState.Finished) return

        // WebView reports progress as 0..100; this maps it to a 0..1 fraction, e.g. 50 becomes
        // 0.5f.
        state.loadingState = LoadingState.Loading(newProgress / 100.0f)
    }

    override fun onReceivedIcon(
        view: WebView?,
        icon: Bitmap?,
    ) {
        super.onReceivedIcon(view, icon)
        state.pageIcon = icon
    }

    override fun onReceivedTitle(
        view: WebView?,
        title: String?,
    ) {
        super.onReceivedTitle(view, title)
        state.pageTitle = title
        // Runs after the state is updated, so the callback sees the same title as pageTitle,
        // including null.
        onReceivedTitle.invoke(title)
    }
}
