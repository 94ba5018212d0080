/*
 * Carries extra address screen state: an optional Dialog and the FindAddressState of
 * EditAccountAddressViewModel.
 */
package nl.ns.feature.mijnns.account.edit

import nl.ns.feature.mijnns.account.edit.address.EditAccountAddressViewModel

sealed interface Extras {
    data class AddressStateExtras(
        val dialog: Dialog? = null,
        val findAddressState: EditAccountAddressViewModel.FindAddressState,
    ) : Extras
}
