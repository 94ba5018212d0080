/*
 * Composable with an empty body, so calling it emits no UI.
 */
package nl.ns.feature.sharedmodality.find

import androidx.compose.runtime.Composable

@Composable
fun RideDisabledDialogContent() {
}
