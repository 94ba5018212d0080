/*
 * Suspending use case that turns a payment and a request path into a PaymentUrlResult.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.Payment

interface CreatePaymentUrl {

    suspend operator fun invoke(requestPath: String, payment: Payment): Result<PaymentUrlResult>
}
