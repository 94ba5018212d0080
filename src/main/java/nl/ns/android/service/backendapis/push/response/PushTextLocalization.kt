/*
 * Holds two optional strings, en and nl; data-class equality compares both.
 */
package nl.ns.android.service.backendapis.push.response

data class PushTextLocalization(
    val en: String?,
    val nl: String?
)
