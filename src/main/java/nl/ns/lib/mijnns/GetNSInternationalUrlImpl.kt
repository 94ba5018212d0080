/*
 * Adds the business token to a link when a token can be obtained. Otherwise it returns the link
 * unchanged.
 */
package nl.ns.lib.mijnns

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class GetNSInternationalUrlImpl(
    private val getBusinessToken: GetBusinessToken,
) : GetNSInternationalUrl {
    override suspend operator fun invoke(link: String): String? {
        // Any failure to get the token, such as having no favorite business card, yields null
        // here.
        val businessToken = getBusinessToken().getOrNull()
        val nsInternationalUrlWithoutBusinessToken = link.toHttpUrlOrNull()

        // If the token is null or empty, or OkHttp cannot parse the link as an http(s) URL, the
        // original link is returned as is.
        return if (businessToken.isNullOrEmpty()) {
            link
        } else if (nsInternationalUrlWithoutBusinessToken == null) {
            link
        } else {
            // setQueryParameter replaces any existing bctoken and cookieConsent values rather than
            // adding duplicates.
            nsInternationalUrlWithoutBusinessToken
                .newBuilder()
                .setQueryParameter("bctoken", businessToken)
                .setQueryParameter("cookieConsent", "false")
                .build()
                .toString()
        }
    }
}
