/*
 * Exception with no message or cause; only its type tells callers the outcome.
 */
package nl.ns.lib.usetickets.legacy.domain.model

class PaymentFailedException : Exception()
