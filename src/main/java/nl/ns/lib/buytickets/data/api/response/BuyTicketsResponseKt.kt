/*
 * Fixed PaymentUrlResponse built from TEST_ORDER_DATA_RESPONSE without tracking, exposed to Java
 * through the BuyTicketsResponseKt class.
 */
@file:JvmName("BuyTicketsResponseKt")

package nl.ns.lib.buytickets.data.api.response

val TEST_PAYMENT_URL_RESPONSE = PaymentUrlResponse(
    paymentUrl = "https://test-payment-url.com",
    orderData = TEST_ORDER_DATA_RESPONSE,
    trackingResponse = null,
)
