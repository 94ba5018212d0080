/*
 * Holds one product decoded from a network response as a flat data class whose fields are all
 * optional and default to null, except type, which has no default.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Under kotlinx.serialization, a payload without type fails to decode, while any other absent
 * field stays null; notes is a list of lists, so each inner list forms its own group.
 */
@Serializable
@JsonClass
data class ProductResponse(

    val number: String? = null,
    val categoryCode: String? = null,
    val shortCategoryName: String? = null,
    val longCategoryName: String? = null,
    val operatorCode: String? = null,
    val operatorName: String? = null,
    val displayName: String? = null,
    val operatorAdministrativeCode: Int? = null,
    val type: ProductTypeResponse,
    val notes: List<List<NoteResponse>>? = null,
    val nesProperties: NesPropertiesResponse? = null,
    val iconNesProperties: NesPropertiesResponse? = null,

    val text: ProductNesTextResponse? = null,
    val code: ProductNesTextResponse? = null,
    val direction: ProductNesTextResponse? = null,
    val passing: ProductNesTextResponse? = null,
    val link: String? = null,
    val duration: ProductNesTextResponse? = null,
    val crowd: ProductNesTextResponse? = null,
    val icon: ProductNesIconResponse? = null,
    val line: ProductNesLineResponse? = null
)
