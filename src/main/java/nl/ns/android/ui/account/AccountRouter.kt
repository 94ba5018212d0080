/*
 * Opens the customer-service contact page in an external browser, choosing the page from the
 * configured app language. Each openCustomerService call reads the language and passes the
 * matching constant URL to openBrowser, which starts an ACTION_VIEW intent from the stored
 * Context.
 */
package nl.ns.android.ui.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import nl.ns.android.domein.language.GetConfiguredLanguage
import nl.ns.android.domein.language.Language
import nl.ns.android.util.extensions.exhaustive

class AccountRouter(
    private val context: Context,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) {
    private fun openBrowser(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // FLAG_ACTIVITY_NEW_TASK is needed because the stored Context may not be an Activity,
            // and starting an activity from a non-Activity context without it fails.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }

    fun openCustomerService() {
        when (getConfiguredLanguage()) {
            Language.NL -> openBrowser(CUSTOMER_SERVICE_URL)
            Language.EN -> openBrowser(CUSTOMER_SERVICE_URL_EN)
        }.exhaustive
    }

    companion object {
        private const val CUSTOMER_SERVICE_URL = "https://www.railway.example/klantenservice/contact"
        private const val CUSTOMER_SERVICE_URL_EN = "https://www.railway.example/en/customer-service/contact"
    }
}
