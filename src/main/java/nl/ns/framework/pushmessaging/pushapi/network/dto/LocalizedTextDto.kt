/*
 * Decodes JSON with "en" and "nl" keys and maps it into the LocalizedText model, copying both
 * strings unchanged.
 */
package nl.ns.framework.pushmessaging.pushapi.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.framework.pushmessaging.model.LocalizedText

/**
 * Neither field has a default, so kotlinx.serialization fails decoding when either key is missing.
 */
@Serializable
data class LocalizedTextDto(
    @SerialName("en")
    val contentEn: String,
    @SerialName("nl")
    val contentNl: String
)

fun LocalizedTextDto.toLocalizedText(): LocalizedText {
    return LocalizedText(contentEn = contentEn, contentNl = contentNl)
}
