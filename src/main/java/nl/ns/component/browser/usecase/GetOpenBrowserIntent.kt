/*
 * Builds the intent that opens a URL, routing it through OpenAuthenticatedBrowserActivity when
 * authentication is wanted and the URL qualifies, otherwise a plain view intent.
 */
package nl.ns.component.browser.usecase

import android.content.Context
import android.content.Intent
import android.net.Uri
import nl.ns.component.browser.OpenAuthenticatedBrowserActivity

class GetOpenBrowserIntent(
    private val isIsUrlEligibleForAuthentication: IsUrlEligibleForAuthentication,
) {

    private fun buildViewIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * Passing false for retrieveAuthenticationParams skips the eligibility check entirely.
     */
    operator fun invoke(context: Context, url: String, retrieveAuthenticationParams: Boolean = true): Intent = if (
        retrieveAuthenticationParams && isIsUrlEligibleForAuthentication(url)
    ) {
        OpenAuthenticatedBrowserActivity.getIntent(context, url)
    } else {
        buildViewIntent(url)
    }
}
