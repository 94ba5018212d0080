/*
 * Builds a ForgottenCicoAction from a business transaction and a card number, and is called with
 * function-call syntax through operator invoke.
 */
package nl.ns.feature.mijnns.transactions.data.actions

import nl.ns.lib.mijnns.legacy.transactions.business.BusinessTransaction

interface GetForgottenCicoAction {
    operator fun invoke(
        data: BusinessTransaction,
        cardNumber: String,
    ): ForgottenCicoAction
}
