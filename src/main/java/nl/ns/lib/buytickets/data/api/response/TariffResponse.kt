/*
 * A serialized tariff from the API. If an optional field is missing, it decodes as null, an empty
 * list or false.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class TariffResponse(
    val tariffId: String,
    val title: String,
    val subTitle: String? = null,
    val priceInCents: Int? = null,
    val summaryPoints: List<String> = emptyList(),
    val termsAndConditionsLink: TermsAndConditionsLinkResponse? = null,
    val isBestOption: Boolean = false,
)
