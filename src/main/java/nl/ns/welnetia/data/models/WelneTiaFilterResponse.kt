/*
 * Serializable record pairing an integer id with two strings, name and filterName.
 */
package nl.ns.welnetia.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WelneTiaFilterResponse(
    val id: Int,
    val name: String,
    val filterName: String
)
