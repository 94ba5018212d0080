/*
 * Pairs a platform code string with a label string.
 */
package nl.ns.welnetia.domain.model

data class WelneTiaPlatform(
    val code: String,
    val label: String
)
