/*
 * Names the three flags a transaction can carry and maps each to the domain constant of the same
 * name. The when has no else branch, so a new constant will not compile until it is mapped.
 */
package nl.ns.feature.mijnns.transactions.data.business

import nl.ns.framework.json.JsonClass
import nl.ns.lib.mijnns.legacy.transactions.business.IndicatedTransactionType

@JsonClass
enum class IndicatedTransactionTypeResponse {
    BUSINESS,
    PRIVATE,
    COMMUTING;

    fun toIndicatedTransactionType(): IndicatedTransactionType =
        when (this) {
            BUSINESS -> IndicatedTransactionType.BUSINESS
            PRIVATE -> IndicatedTransactionType.PRIVATE
            COMMUTING -> IndicatedTransactionType.COMMUTING
        }
}
