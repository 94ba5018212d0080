/*
 * Describes a button by text and link; variant and iconLeading must be passed, even as null, while
 * both action payloads default to null.
 */
package nl.ns.lib.sharedmodality.domain.find

data class SharedModalityButton(
    val buttonText: String,
    val weblink: String,
    val variant: String?,
    val iconLeading: String?,
    val paymentMethodsActionData: PaymentMethodsActionData? = null,
    val hrefActionData: HrefActionData? = null
)
