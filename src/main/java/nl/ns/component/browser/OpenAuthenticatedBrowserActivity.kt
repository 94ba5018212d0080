/*
 * The url travels as an intent extra that getIntent puts in. The view model resolves it, and
 * navigate delivers the result to open.
 */
package nl.ns.component.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Has no screen of its own: resolves the authenticated form of the url, opens it in the browser
 * and finishes.
 */
class OpenAuthenticatedBrowserActivity : AppCompatActivity() {
    private val viewModel: OpenAuthenticatedBrowserViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on every create, including after recreation; LiveData hands its latest value
        // to the new observer, so a result that arrived during recreation still opens the browser.
        viewModel.navigate.observe(this) {
            openBrowser(it.url)
            finish()
        }
        // process runs only on the first create. After recreation the view model survives, and any
        // result it already has comes through the observer instead.
        if (savedInstanceState == null) {
            // A missing extra becomes an empty string.
            viewModel.process(intent.getStringExtra(EXTRA_URL).orEmpty())
        }
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun getIntent(context: Context, url: String): Intent =
            Intent(context, OpenAuthenticatedBrowserActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
