/*
 * Holds one hard-coded ProcessOrderScreenResponse whose delayInMilliseconds of 5000L is five
 * seconds, alongside an initial and a delayed text.
 */
package nl.ns.lib.buytickets.data.api.response

val TEST_PROCESS_ORDER_SCREEN_RESPONSE =
    ProcessOrderScreenResponse(
        title = "Processing your order",
        initialText = "We are processing your order. Please wait.",
        delayedText = "We are still processing your order. Please wait.",
        delayInMilliseconds = 5000L,
    )
