/*
 * Groups the decoded transactions of one card, identified by its type and engraved id.
 */
package nl.ns.feature.mijnns.transactions.data.business

import nl.ns.framework.json.JsonClass

@JsonClass
class CardForBusinessTransaction(
    val cardType: String,
    val engravedId: String,
    val transactions: List<BusinessTransactionResponse>
)
