/*
 * The outcome of a balance lookup. The interface is sealed, so callers must handle amount,
 * unsupported and error.
 */
package nl.ns.lib.mijnns.balance

/**
 * The balance of a card: an amount in cents, no balance support for the card, or a failure.
 */
sealed interface Balance {
    data class Success(val cents: Int) : Balance

    data object NotSupported : Balance

    data class Error(val exception: Throwable) : Balance
}
