/*
 * Serializable platform record holding two strings, a code and a label.
 */
package nl.ns.welnetia.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WelneTiaPlatformData(
    val code: String,
    val label: String,
)
