/*
 * Serializable order total shown during configuration, amount kept in cents.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class ConfigureOrderTotalPrice(
    val text: String,
    val priceUnknownText: String?,
    val priceInCents: Int,
) {
    /**
     * Any non-blank priceUnknownText marks the price unknown; null, empty or whitespace counts as
     * known.
     */
    fun isPriceUnknown() = !priceUnknownText.isNullOrBlank()
}
