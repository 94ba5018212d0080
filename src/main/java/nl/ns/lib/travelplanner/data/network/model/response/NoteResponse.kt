package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The note type goes over the wire as a plain string under "type" (ATTRIBUTE, INFOTEXT, ...).
 */
@Serializable
data class NoteResponse(
    val value: String? = null,
    val key: String? = null,
    @SerialName("type")
    val noteType: String? = null,
    val routeIdxFrom: Int? = null,
    val routeIdxTo: Int? = null,
    val isPresentationRequired: Boolean = false,
    val category: CategoryResponse? = null,
    val link: LinkResponse? = null,
    val nesProperties: NesPropertiesResponse? = null,
)
