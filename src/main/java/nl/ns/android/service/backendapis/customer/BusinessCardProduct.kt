/*
 * Holds one card product's type, code, optional description and optional start and end dates.
 */
package nl.ns.android.service.backendapis.customer

import hirondelle.date4j.DateTime
import java.io.Serializable

data class BusinessCardProduct(
    val productType: ProductType,
    val productCode: String,
    val description: String?,
    val startDate: DateTime?,
    val endDate: DateTime?
) : Serializable
