package nl.ns.lib.departures.domain.train

import nl.ns.framework.json.JsonClass
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.lib.travelplanner.domain.model.ProductType
import java.io.Serializable

/**
 * Kept serializable and JSON-mapped so existing payloads still load; new code should convert with
 * toProduct rather than extend this type.
 */
@Deprecated(message = "Use MivaTec module domain models")
@JsonClass
data class Product(

    /**
     * The code of the train's category.
     */
    val categoryCode: String? = null,

    /**
     * A short name of the product's category to display to the user.
     */
    val shortCategoryName: String? = null,

    /**
     * The operator, `ns` for NS.
     */
    val operatorCode: String? = null,

    /**
     * The product number, e.g. `1234`
     */
    val number: String? = null,

    /**
     * The long name of the category this product is in.
     */
    val longCategoryName: String? = null,

    /**
     * The operator name, `NS` for NS.
     */
    val operatorName: String? = null,

    /**
     * The product type, like `TRAIN` or `BUS`.
     */
    val type: ProductType? = null,

    /**
     * The display name the train was referred to as by the transport company, like `Intercity`.
     */
    val displayName: String? = null,

    /**
     * The NesProperties containing a list of icons to use to create a picture.
     */
    val iconNesProperties: NesProperties? = null,
) : Serializable {
    // The display name, or the given default value if the display name is null or empty.
    fun getDisplayName(defaultValue: String?) = displayName?.ifEmpty { null } ?: defaultValue

    /**
     * NS_OPERATOR_CODE is lowercase, but isNs compares ignoring case, so "NS" and "ns" both match.
     */
    companion object {
        const val NS_OPERATOR_CODE = "ns"
        /**
         * Fixed so serialized instances stay readable after fields change; altering it breaks
         * deserialization of stored objects.
         */
        private const val serialVersionUID: Long = -2082175815621711139
    }

    /**
     * True if either the operator code or the operator name matches, so a product with only
     * operatorName "NS" still counts as NS.
     */
    fun isNs() = NS_OPERATOR_CODE.equals(operatorCode, true) ||
        NS_OPERATOR_CODE.equals(operatorName, true)
}
