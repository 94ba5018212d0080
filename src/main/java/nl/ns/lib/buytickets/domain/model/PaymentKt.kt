/*
 * A fixed test payment that accepts the terms and marketing emails, pays by IDEAL and has no order
 * data.
 */
@file:JvmName("PaymentKt")

package nl.ns.lib.buytickets.domain.model

val TEST_PAYMENT = Payment(true, true, Payment.PaymentMethod.IDEAL, null)
