/*
 * Network form of the indicated transaction type, mapped one-to-one onto the business enum
 * constants of the same names.
 */
package nl.ns.lib.authentication.data.network.response.auth

import nl.ns.framework.json.JsonClass
import nl.ns.lib.mijnns.legacy.transactions.business.IndicatedTransactionType

@JsonClass
internal enum class IndicatedTransactionTypeResponse {
    BUSINESS,
    PRIVATE,
    COMMUTING;

    /**
     * The exhaustive when has no else branch, so adding a constant here fails compilation until it
     * is mapped.
     */
    fun toIndicatedTransactionType(): IndicatedTransactionType =
        when (this) {
            BUSINESS -> IndicatedTransactionType.BUSINESS
            PRIVATE -> IndicatedTransactionType.PRIVATE
            COMMUTING -> IndicatedTransactionType.COMMUTING
        }
}
