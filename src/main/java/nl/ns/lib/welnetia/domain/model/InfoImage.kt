/*
 * Holds an optional title and body for an information image.
 */
package nl.ns.lib.welnetia.domain.model

data class InfoImage(
    val title: String?,
    val body: String?,
)
