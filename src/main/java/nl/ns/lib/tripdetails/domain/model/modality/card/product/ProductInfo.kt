package nl.ns.lib.tripdetails.domain.model.modality.card.product

import java.io.Serializable

import nl.ns.lib.tripdetails.domain.model.Action

/**
 * Product information of a leg (Trip View)
 */
data class ProductInfo(
    val title: String,
    val routeTag: RouteTag?,
    val lines: List<ProductLine>,
    val action: Action? = null,
) : Serializable
