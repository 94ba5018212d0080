/*
 * Screen state is either loading, or loaded with the accounts state and the active booking state
 * together.
 */
package nl.ns.feature.mijnns.account.overview

internal sealed interface State {
    data object Loading : State
    data class Success(
        val accountsState: AccountsState,
        val activeBookingState: ActiveBookingState,
    ) : State
}
