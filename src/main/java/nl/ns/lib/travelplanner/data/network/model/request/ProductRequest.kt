package nl.ns.lib.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

/**
 * Serialized product of a leg. Only type has no default; notes keep their grouping as a list of
 * lists.
 */
@Serializable
internal data class ProductRequest(
    val number: String? = null,
    val categoryCode: String? = null,
    val shortCategoryName: String? = null,
    val longCategoryName: String? = null,
    val operatorCode: String? = null,
    val operatorName: String? = null,
    val displayName: String? = null,
    val operatorAdministrativeCode: Int? = null,
    val type: ProductTypeRequest,
    val notes: List<List<NoteRequest>>? = null,
)
