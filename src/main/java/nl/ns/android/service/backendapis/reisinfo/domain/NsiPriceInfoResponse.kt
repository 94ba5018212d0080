/*
 * Holds price data with every field nullable, so callers must handle missing values.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

data class NsiPriceInfoResponse(
    val priceInCents: Int?,
    val product: String?,
    val travelClass: String?,
    val priceInCentsExcludingSupplement: Int?,
    val link: String?
)
