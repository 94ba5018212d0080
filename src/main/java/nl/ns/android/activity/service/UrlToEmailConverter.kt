package nl.ns.android.activity.service

/**
 * Splits a mailto URL into address and subject, and supplies device details.
 */
interface UrlToEmailConverter {
    fun phoneInformation(): String

    fun email(url: String): String

    fun subject(url: String): String
}
