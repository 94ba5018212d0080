/*
 * Callback that sets the given flag to true, which the map content reads to request location
 * permission.
 */
package nl.ns.component.map.ui.googlemaps

import androidx.compose.runtime.MutableState

internal class ShowPermissionRequestAction(private val showPermissionDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPermissionDialog.value = true
    }

}
