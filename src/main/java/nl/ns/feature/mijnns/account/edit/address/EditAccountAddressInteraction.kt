/*
 * Adds the delete-address flow and dialog dismissal to the shared edit callbacks.
 */
package nl.ns.feature.mijnns.account.edit.address

import nl.ns.feature.mijnns.account.edit.EditInteraction

interface EditAccountAddressInteraction : EditInteraction {
    fun onDeleteAddressButtonClick()

    fun onDismissDialog()

    fun onConfirmDeleteAddressClick()
}
