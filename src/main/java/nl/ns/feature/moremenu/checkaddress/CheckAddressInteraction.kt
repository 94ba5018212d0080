/*
 * Address-check click callbacks, which CheckAddressViewModel implements as state and navigation
 * changes.
 */
package nl.ns.feature.moremenu.checkaddress

interface CheckAddressInteraction {
    fun onApproveCurrentAddressClick()
    fun onChangeAddressClick()
}
