/*
 * Holds one business card product: its type and code, an optional description, and optional start
 * and end dates.
 */
package nl.ns.framework.authentication.network.response.auth

import hirondelle.date4j.DateTime
import java.io.Serializable
import nl.ns.android.service.backendapis.customer.ProductType
import nl.ns.framework.json.JsonClass

@JsonClass
data class BusinessCardProduct(
        val productType: ProductType,
        val productCode: String,
        val description: String?,
        val startDate: DateTime?,
        val endDate: DateTime?
) : Serializable {
}
