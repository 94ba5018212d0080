/*
 * Holds the context name sent with purchase feedback requests.
 */
@file:JvmName("OrderConfirmationViewModelKt")

package nl.ns.feature.buytickets.ui.orderconfirmation

const val PURCHASED_ORDER_FEEDBACK_CONTEXT = "PURCHASED_ORDER"
