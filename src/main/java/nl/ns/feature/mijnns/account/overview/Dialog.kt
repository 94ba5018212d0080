/*
 * Lists the dialogs the accounts overview can show; its one case is a logout warning tied to an
 * active shared modality booking.
 */
package nl.ns.feature.mijnns.account.overview

sealed interface Dialog {
    data object ActiveSharedModalityBookingLogoutWarning : Dialog
}
