/*
 * Holds one text in English and Dutch, from required JSON keys en and nl.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocalizedTextDto(
    @SerialName("en")
    val contentEn: String,
    @SerialName("nl")
    val contentNl: String
)
