/*
 * Serializable button data pairing display text, a web link and a variant, with an optional
 * leading icon and action payloads.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable

@Serializable
data class SharedModalityButton(
    val buttonText: String,
    val weblink: String,
    val variant: String,
    val iconLeading: String? = null,
    val paymentMethodsActionData: PaymentMethodsActionData? = null,
    val hrefActionData: HrefActionData? = null,
)
