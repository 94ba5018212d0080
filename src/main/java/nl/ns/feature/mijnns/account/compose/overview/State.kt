/*
 * Screen state: loading, or accounts plus whether the active-ride warning shows.
 */
package nl.ns.feature.mijnns.account.compose.overview

sealed interface State {
    data class Success(
        val accountsState: AccountsState,
        val activeRideWarningMessageVisible: Boolean,
    ) : State

    data object Loading : State
}
