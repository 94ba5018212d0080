/*
 * Exception with no message or cause; callers tell it apart from others only by its class.
 */
package nl.ns.lib.usetickets.legacy.domain.model

class PendingPaymentException : Exception()
