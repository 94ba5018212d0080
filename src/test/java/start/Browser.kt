/*
 * Follows addresses on this machine as a browser would, through fetch(), which sends one GET
 * without following redirects and keeps one cookie map for the whole run. view() takes an
 * ACTION_VIEW intent and returns the intent by which a redirect goes back into the app, which
 * StartRunner then starts. loadWebViews() finds WebViews that were asked to load since the last
 * call and runs load(), which replays the redirect chain through the view's WebViewClient
 * callbacks. Both give up after MAX_REDIRECTS fetches, and only http or https addresses of the
 * loopback host are ever fetched.
 */
package start

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/**
 * The start's browser, for addresses on this machine (the backend stand-in's): what the app asks the system to view
 * (ACTION_VIEW, a custom tab) or loads in a WebView is fetched as a browser would, following redirects and keeping
 * cookies. A redirect to an address that the app handles goes back to the app as a phone delivers it: for the system
 * browser, through the app's intent filters; in a WebView, through its client's shouldOverrideUrlLoading, or else the
 * WebView starts loading the address (onPageStarted), as a phone's does. Other addresses are printed, not opened.
 */
object Browser {
    /**
     * Each repeat makes at most one fetch, so a chain of redirects gets ten fetches at most.
     */
    private const val MAX_REDIRECTS = 10
    /**
     * A later Set-Cookie of the same name replaces the value but keeps its place, so the Cookie
     * header lists names in the order first set.
     */
    private val cookies = LinkedHashMap<String, String>()

    /** The system browser viewing [intent]'s address; the intent to the app that its redirects end at, if one does. */
    fun view(intent: Intent): Intent? {
        // Anything but ACTION_VIEW of a local address returns null at once, leaving the app as it
        // is.
        val uri = intent.data?.takeIf { intent.action == Intent.ACTION_VIEW && local(it) } ?: return null
        var url = uri.toString()
        repeat(MAX_REDIRECTS) {
            val (status, location) = fetch(url, emptyMap())
            // No Location means the page itself was shown: the browser stays there and nothing
            // goes back to the app.
            if (location == null) {
                println("  browser: showed $url ($status)")
                return null
            }
            url = location
            // The redirect target is tried as a link followed from a browser, resolved among the
            // app's own activities only, through setPackage on a copy.
            val back = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
            val app = RuntimeEnvironment.getApplication()
            app.packageManager.resolveActivity(Intent(back).setPackage(app.packageName), 0)?.let {
                println("  browser: went back to the app: $url")
                // The resolved class is set on the returned intent, since StartRunner loads the
                // activity from its component's class name.
                return back.setClassName(app, it.activityInfo.name)
            }
            // Checked after the app had its chance, so a redirect to a scheme that the app handles
            // still returns to it.
            if (!local(Uri.parse(url))) {
                println("  browser: redirected to $url; not on this machine, not opened")
                return null
            }
        }
        // Example: an address that redirects to itself is fetched ten times and ends here.
        println("  browser: more than $MAX_REDIRECTS redirects from $uri")
        return null
    }

    /**
     * WebViews in the windows on screen, shown or not (a page may show its WebView only once it has loaded), that were
     * asked to load an address since the last look load it. Whether one did.
     */
    fun loadWebViews(roots: List<View>): Boolean {
        val views = ArrayList<WebView>()
        roots.forEach { collect(it, views) }
        var any = false
        views.forEach { view ->
            val url = shadowOf(view).lastLoadedUrl ?: return@forEach
            // Taken: the next loadUrl sets it again, of the same address too (the WebView's url stays).
            ReflectionHelpers.setField(shadowOf(view), "lastUrl", null)
            // Set for every address taken, fetched or not, so the caller passes once more.
            any = true
            if (local(Uri.parse(url))) load(view, url)
            else println("  webview: asked to load $url; not on this machine, not opened")
        }
        return any
    }

    private fun load(view: WebView, first: String) {
        // With no client, redirects are never offered to the app and no page callbacks run.
        val client = shadowOf(view).webViewClient
        var url = first
        // Headers given to loadUrl go with the first request only; they are dropped for the
        // redirects.
        var headers = shadowOf(view).lastAdditionalHttpHeaders.orEmpty()
        repeat(MAX_REDIRECTS) { hop ->
            val uri = Uri.parse(url)
            // The first hop is the app's own loadUrl, which is not offered to
            // shouldOverrideUrlLoading; each redirect after it is, and true from the client ends
            // the load.
            if (hop > 0 && client?.shouldOverrideUrlLoading(view, request(uri)) == true) {
                println("  webview: redirected to $url; the app's WebView client took it")
                return
            }
            // An address not on this machine is never fetched: status 0 and no Location mark it.
            val (status, location) = if (local(uri)) fetch(url, headers) else Pair(0, null)
            headers = emptyMap()
            if (location != null) {
                url = location
                return@repeat
            }
            // Example: a redirect to an https address elsewhere ends here with nothing loaded,
            // while an address of another scheme falls through and is reported as loaded without a
            // fetch.
            if (status == 0 && uri.scheme in setOf("http", "https")) {
                println("  webview: redirected to $url; not on this machine, not opened")
                return
            }
            println("  webview: loaded $url" + if (status == 0) " (not fetched: ${uri.scheme} address)" else " ($status)")
            // Both callbacks run with the address that the redirects ended at; onPageStarted gets
            // no favicon.
            client?.onPageStarted(view, url, null)
            client?.onPageFinished(view, url)
            return
        }
        println("  webview: more than $MAX_REDIRECTS redirects from $first")
    }

    /**
     * The request that a redirect hop offers to shouldOverrideUrlLoading: a main-frame GET marked
     * as a redirect, with no gesture and no headers.
     */
    private fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * Only http or https addresses whose host is one of the loopback names count as on this
     * machine.
     */
    private fun local(uri: Uri) = uri.scheme in setOf("http", "https") && uri.host in setOf("127.0.0.1", "localhost", "[::1]")

    /** GETs [url] as a browser would; its status and, for a redirect, the address it redirects to. */
    private fun fetch(url: String, headers: Map<String, String>): Pair<Int, String?> {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Redirects come back as 3xx answers, so each hop is counted here and can be taken by
            // the app.
            connection.instanceFollowRedirects = false
            headers.forEach(connection::setRequestProperty)
            // Every stored cookie is sent to every local address, as the map keeps no domain or
            // path.
            if (cookies.isNotEmpty()) connection.setRequestProperty("Cookie", cookies.entries.joinToString("; ") { "${it.key}=${it.value}" })
            val status = connection.responseCode
            // Only the name=value before the first ';' is kept: "sid=abc; Path=/" stores sid with
            // the value abc, dropping the attributes.
            connection.headerFields["Set-Cookie"].orEmpty().map { it.substringBefore(';') }
                .forEach { cookies[it.substringBefore('=').trim()] = it.substringAfter('=', "").trim() }
            (if (status >= 400) connection.errorStream else connection.inputStream)?.use { it.readBytes() }
            val location = connection.getHeaderField("Location")?.takeIf { status in 300..399 }?.let { URI(url).resolve(it).toString() }
            println("  browser: GET $url -> $status" + location?.let { " to $it" }.orEmpty())
            return Pair(status, location)
        } finally {
            // Runs also when responseCode throws, for a refused connection.
            connection.disconnect()
        }
    }

    private fun collect(view: View, into: MutableList<WebView>) {
        // Hidden views are collected too, and every view group is searched depth first, so a
        // WebView nested anywhere is found.
        if (view is WebView) into.add(view)
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), into) }
    }
}
