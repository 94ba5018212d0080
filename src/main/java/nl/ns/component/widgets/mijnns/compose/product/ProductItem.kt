/*
 * Holds a product's coupling id, display name, labelled properties and optional route.
 */
package nl.ns.component.widgets.mijnns.compose.product

import nl.ns.lib.mijnns.product.model.Route

data class ProductItem(
    val couplingId: String,
    val name: String,
    val properties: List<ProductProperty>,
    val route: Route? = null,
)
