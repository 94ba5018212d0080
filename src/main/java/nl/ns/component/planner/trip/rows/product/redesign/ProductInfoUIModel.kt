/*
 * Maps a possibly null Product into the text fields shown in the product info row, plus a flag for
 * the separator between crowdedness and stop count.
 */
package nl.ns.component.planner.trip.rows.product.redesign

import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.ProductNesText

internal data class ProductInfoUIModel(
    val name: ProductNesText?,
    val number: ProductNesText?,
    val direction: ProductNesText?,
    val crowdedness: ProductNesText?,
    val numberOfStops: ProductNesText?,
    val showSeparatorForNumberOfStops: Boolean
) {
    companion object {
        /**
         * A null product gives all-null fields and false; the flag is true only when crowd and
         * passing are both non-null.
         */
        fun from(product: Product?): ProductInfoUIModel = ProductInfoUIModel(
            name = product?.text,
            number = product?.code,
            direction = product?.direction,
            crowdedness = product?.crowd,
            numberOfStops = product?.passing,
            showSeparatorForNumberOfStops = product?.crowd != null && product.passing != null
        )
    }
}
