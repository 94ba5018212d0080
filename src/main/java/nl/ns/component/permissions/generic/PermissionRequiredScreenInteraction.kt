package nl.ns.component.permissions.generic

/**
 * Callbacks fired by the permission-required screen; the activity forwards each one to its view
 * model.
 */
interface PermissionRequiredScreenInteraction {
    fun onCancelRequestPermissionClicked()
    fun onExitClicked()
    fun onRequestPermissionClicked()
}
