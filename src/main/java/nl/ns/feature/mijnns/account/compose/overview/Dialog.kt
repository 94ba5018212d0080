/*
 * Sealed, so a when over the dialog cases must cover each one.
 */
package nl.ns.feature.mijnns.account.compose.overview

/**
 * Dialogs the accounts overview can request.
 */
sealed interface Dialog {
    data object ActiveSharedModalityRideLogoutWarning : Dialog
}
