/*
 * Holds one journey product, with its operator details, display texts, icon, line styling and
 * nested note lists. It is serializable along with those parts. The train, public-transit and
 * walking flags are derived from type once, at construction. isNs instead checks the operator each
 * time it is called.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

import nl.ns.framework.nessiex.api.NesProperties

data class Product(
    val number: String?,
    val categoryCode: String?,
    val shortCategoryName: String?,
    val longCategoryName: String?,
    val operatorCode: String?,
    val operatorName: String?,
    val displayName: String?,
    val operatorAdministrativeCode: Int?,
    val type: ProductType,
    val text: ProductNesText?,
    val code: ProductNesText?,
    val direction: ProductNesText?,
    val passing: ProductNesText?,
    val link: String?,
    val duration: ProductNesText?,
    val crowd: ProductNesText?,
    val icon: ProductNesIcon?,
    val line: ProductNesLine?,
    val notes: List<List<Note>>,
    val iconNesProperties: NesProperties?,
) : Serializable {

    /**
     * These body properties are computed from type in the constructor, so copy() recomputes them,
     * and they are left out of the generated equals, hashCode and toString.
     */
    val isTrain: Boolean = type == ProductType.TRAIN
    /**
     * Whether a type counts as public transit depends only on publicTransportTypes.
     */
    val isPublicTransit: Boolean = publicTransportTypes.contains(type)
    val isWalking: Boolean = type == ProductType.WALK

    /**
     * True when either the operator code or the name equals the constant, ignoring case; a null
     * field never matches.
     */
    fun isNs() = NS_OPERATOR_CODE.equals(operatorCode, ignoreCase = true) ||
        NS_OPERATOR_CODE.equals(operatorName, ignoreCase = true)

    private companion object {
        /**
         * The rail operator's own operator code
         */
        @Deprecated("No longer user, use product.isNs() instead", ReplaceWith("product.isNs()"))
        const val NS_OPERATOR_CODE = "ns"

        /**
         * The product types that count as public transport.
         */
        val publicTransportTypes = setOf(
            ProductType.TRAIN,
            ProductType.BUS,
            ProductType.TRAM,
            ProductType.METRO,
            ProductType.FERRY
        )
    }
}
