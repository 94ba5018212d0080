package nl.ns.feature.newsandoffers.email

/**
 * Converts mailto urls into email data.
 */
interface UrlToEmailConverter {
    /**
     * Expects a mailto url that has a query part.
     */
    fun email(url: String): String

    fun subject(url: String): String

    /**
     * Does not depend on any url.
     */
    fun phoneInformation(): String
}
