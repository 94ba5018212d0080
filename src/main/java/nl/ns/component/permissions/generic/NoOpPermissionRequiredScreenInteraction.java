/*
 * Supplies one shared instance of PermissionRequiredScreenInteraction whose request, cancel and
 * exit callbacks all do nothing, so a caller can pass an interaction that ignores clicks.
 */
package nl.ns.component.permissions.generic;

final class NoOpPermissionRequiredScreenInteraction implements PermissionRequiredScreenInteraction {
    public static final NoOpPermissionRequiredScreenInteraction INSTANCE = new NoOpPermissionRequiredScreenInteraction();

    private NoOpPermissionRequiredScreenInteraction() {
    }

    @Override
    public void onRequestPermissionClicked() {
    }

    @Override
    public void onCancelRequestPermissionClicked() {
    }

    @Override
    public void onExitClicked() {
    }
}
