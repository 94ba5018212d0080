/*
 * Carries four fare flags and an optional reason; being Serializable, it needs its
 * reasonEticketNotBuyable type to be Serializable too.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

import java.io.Serializable

data class FareOptions(
    val isInternationalBookable: Boolean,
    val isEticketBuyable: Boolean,
    val reasonEticketNotBuyable: ReasonEticketNotBuyable?,
    val isPossibleWithOvChipkaart: Boolean,
    val isInternational: Boolean
): Serializable
