/*
 * Chooses which product name a planner row shows, switched by the constructor flag
 * showOperatorName.
 */
package nl.ns.component.planner.formatter

import nl.ns.core.travelplanner.domain.model.Product

class DisplayProductNameFormatter(
    private val showOperatorName: Boolean = false,
) {

    /**
     * With the flag set, a null product or displayName falls back to defaultValue; without it, a
     * null product yields null.
     */
    fun format(product: Product?, defaultValue: String?): String? = when {
        showOperatorName -> {
            if (product?.displayName != null) {
                product.displayName
            } else {
                defaultValue
            }
        }

        product != null -> product.longCategoryName
        else -> null
    }
}
