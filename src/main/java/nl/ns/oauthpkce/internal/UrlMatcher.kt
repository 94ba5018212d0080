package nl.ns.oauthpkce.internal

internal object UrlMatcher {
    /**
     * Prefix match, so a url that only extends urlToMatchAgainst also matches; either null gives
     * false.
     */
    fun doUrlsMatch(url: String?, urlToMatchAgainst: String?) : Boolean {
        if (url == null || urlToMatchAgainst == null) {
            return false
        }
        return url.startsWith(urlToMatchAgainst)
    }
}
