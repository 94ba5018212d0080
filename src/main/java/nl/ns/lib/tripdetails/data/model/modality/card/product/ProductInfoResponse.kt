/*
 * Holds a product info card read from JSON: the title is required, while tag, lines and action are
 * optional and become null when missing. The action is read through its own custom serializer.
 */
package nl.ns.lib.tripdetails.data.model.modality.card.product

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.ActionResponseSerializer
import nl.ns.lib.tripdetails.data.model.modality.navigation.ActionResponse

@JsonClass
@Serializable
data class ProductInfoResponse(
    val title: String,
    val tag: RouteTagResponse? = null,
    val lines: List<ProductLineResponse>? = null,
    @Serializable(with = ActionResponseSerializer::class)
    val action: ActionResponse? = null,
)
