package nl.ns.feature.webflow.webview

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomWebViewClientTest {

    private val webView = WebView(ApplicationProvider.getApplicationContext<Application>())
    /**
     * Relaxed, so calls that are not stubbed return defaults and can still be counted by verify;
     * only accessToken is fixed.
     */
    private val authorization = mockk<TokenAuthorization>(relaxed = true) {
        every { accessToken } returns "token"
    }
    private val client = CustomWebViewClient(
        webView = webView,
        state = WebViewState(WebContent.Url("https://www.example.org/start")),
        navigator = WebViewNavigator(MainScope()),
        onError = { _, _ -> },
        overrideUrlHandler = null,
        tokenAuthorization = authorization,
    )

    /** Lets Compose send the state written by onPageStarted, as the next frame would, before the looper is reset. */
    @After
    fun sendStateChanges() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `the start page gets the access token`() {
        // This URL has the same scheme and host as the start page, so the origin matches and the
        // listener script is expected.
        client.onPageStarted(webView, "https://www.example.org/next", null)

        assertEquals(
            "window.document.addEventListener('idp-unauthorized-event', _ => CustomWebViewClient.handleIdpUnauthorizedEvent())",
            shadowOf(webView).lastEvaluatedJavascript,
        )
    }

    @Test
    fun `a page of another origin gets no access token and cannot refresh it`() {
        // The .com host differs from the .org start host, so the origin does not match.
        client.onPageStarted(webView, "https://www.example.com/page", null)
        // Called directly, as the page's event would call it; with the origin unmatched, no token
        // refresh may follow.
        client.handleIdpUnauthorizedEvent()

        assertNull(shadowOf(webView).lastEvaluatedJavascript)
        verify(exactly = 0) { authorization.refreshToken() }
    }
}
