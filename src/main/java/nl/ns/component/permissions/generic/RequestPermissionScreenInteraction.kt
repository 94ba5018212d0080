/*
 * Callbacks the request-permission screen invokes for its buttons and links.
 */
package nl.ns.component.permissions.generic

interface RequestPermissionScreenInteraction {

    fun onExitClicked()

    fun onPrivacyStatementClicked()

    fun onCancelRequestPermissionClicked()

    fun onRequestPermissionClicked()
}
