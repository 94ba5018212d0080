/*
 * Decoded card details, with currentClass as a plain integer.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * A missing alias decodes to null.
 */
@Serializable
@JsonClass
data class CardInfoResponse(
    val cardName: String,
    val alias: String? = null,
    val cardType: String,
    val currentClass: Int,
)
