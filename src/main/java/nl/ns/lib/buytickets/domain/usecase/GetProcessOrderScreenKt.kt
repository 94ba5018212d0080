/*
 * Holds a fixed ProcessOrderScreenTexts value; JvmName sets the Java class name for this top-level
 * value.
 */
@file:JvmName("GetProcessOrderScreenKt")

package nl.ns.lib.buytickets.domain.usecase

val TEST_PROCESS_ORDER_SCREEN_TEXTS = ProcessOrderScreenTexts(
    "Processing your order",
    "We are processing your order. Please wait."
)
