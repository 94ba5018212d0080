/*
 * Factory that combines a transaction and a card number with the injected
 * CustomerBusinessAuthApiService to produce a ForgottenCicoAction.
 */
package nl.ns.feature.mijnns.transactions.transactions.actions

import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.feature.mijnns.transactions.data.actions.ForgottenCicoAction
import nl.ns.feature.mijnns.transactions.data.actions.GetForgottenCicoAction
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService
import nl.ns.lib.mijnns.legacy.transactions.business.BusinessTransaction

@StabilityInferred(parameters = 0)
class GetForgottenCicoActionImpl(
    private val customerBusinessAuthApiService: CustomerBusinessAuthApiService
) : GetForgottenCicoAction {

    /**
     * Returns a new ForgottenCicoActionImpl on every call, and every action it creates shares the
     * same API service instance.
     */
    override fun invoke(data: BusinessTransaction, cardNumber: String): ForgottenCicoAction =
        ForgottenCicoActionImpl(data, cardNumber, customerBusinessAuthApiService)
}
