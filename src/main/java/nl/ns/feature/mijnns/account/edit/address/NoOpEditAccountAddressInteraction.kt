/*
 * Implements every address-editing callback with an empty body, so it can be passed wherever an
 * EditAccountAddressInteraction is required but no reaction is wanted.
 */
package nl.ns.feature.mijnns.account.edit.address

import nl.ns.feature.mijnns.account.edit.EditableDataType

internal object NoOpEditAccountAddressInteraction : EditAccountAddressInteraction {
    override fun onGoBack() {}
    override fun onSave() {}
    override fun <T> onValueChange(item: EditableDataType<T>, value: T?) {}
    override fun <T> onFocusChange(item: EditableDataType<T>, hasFocus: Boolean) {}
    override fun onDismissDialog() {}
    override fun onDeleteAddressButtonClick() {}
    override fun onConfirmDeleteAddressClick() {}
}
