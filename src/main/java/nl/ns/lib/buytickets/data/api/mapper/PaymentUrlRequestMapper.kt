/*
 * Translates a domain payment choice into the payment URL request body, adding the caller's return
 * URL host and path.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.request.OrderDataRequest
import nl.ns.lib.buytickets.data.api.request.PaymentUrlRequest
import nl.ns.lib.buytickets.domain.model.Payment

internal fun Payment.toPaymentUrlRequest(returnUrlHost: String, returnUrlPath: String): PaymentUrlRequest {
    return PaymentUrlRequest(
        acceptTermsAndConditions = acceptTermsAndConditions,
        optInForMarketingEmails = optInForMarketingEmails,
        returnUrl = PaymentUrlRequest.ReturnUrl(host = returnUrlHost, path = returnUrlPath),
        paymentMethod = PaymentUrlRequest.PaymentMethod(
            type = when (paymentMethod) {
                // The when has no else branch, so every Payment.PaymentMethod value needs a string
                // here; adding a value stops compilation until it is mapped.
                Payment.PaymentMethod.IDEAL -> "IDEAL"
                Payment.PaymentMethod.CREDITCARD -> "CREDITCARD"
            }
        ),
        orderData = orderData?.let {
            // A null orderData leaves the field null; otherwise both ids are unwrapped to raw
            // values.
            OrderDataRequest(
                orderId = it.orderId.value,
                orderNumber = it.orderNumber.value
            )
        }
    )
}
