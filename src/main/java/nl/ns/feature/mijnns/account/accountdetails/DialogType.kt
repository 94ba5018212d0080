/*
 * Enumerates the dialogs a detail row can request; DateOfBirth is the sole case.
 */
package nl.ns.feature.mijnns.account.accountdetails

sealed interface DialogType {
    data object DateOfBirth : DialogType
}
