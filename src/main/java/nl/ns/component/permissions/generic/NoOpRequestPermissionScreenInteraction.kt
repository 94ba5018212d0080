/*
 * Implements every request-screen callback as a no-op, for callers that need an instance without
 * behaviour.
 */
package nl.ns.component.permissions.generic

object NoOpRequestPermissionScreenInteraction : RequestPermissionScreenInteraction {
    override fun onPrivacyStatementClicked() {}
    override fun onCancelRequestPermissionClicked() {}
    override fun onExitClicked() {}
    override fun onRequestPermissionClicked() {}
}
