package nl.ns.lib.mijnns.cico

import hirondelle.date4j.DateTime

/**
 * The last check-in or check-out of a card with its balance. Every field may be absent.
 */
data class CardStatus(
    val status: CicoStatus? = null,
    val actionDateTime: DateTime? = null,
    val earlierEvent: String? = null,
    val earlierEventReadable: String? = null,
    val operator: String? = null,
    val pasType: String? = null,
    val balanceInCents: Int? = null,
    val balanceFormatted: String? = null,
)
