package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Represents a success screen (i.e. the ClassChangeWidget).
 */
@JsonClass
@Serializable
internal data class SuccessScreenResponse(
    val title: String,
    val information: String,
    val button: ButtonResponse,
    val bottomSheet: BottomSheetResponse,
    val footer: CurrentCardResponse,
) : ClassChangeScreenResponse
