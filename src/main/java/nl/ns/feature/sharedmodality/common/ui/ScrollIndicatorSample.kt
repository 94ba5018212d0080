/*
 * Sample composable that draws a ScrollIndicator with a fixed 16 dp height.
 */
package nl.ns.feature.sharedmodality.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object ScrollIndicatorSample {

    @Composable
    fun Content() {
        ScrollIndicator(height = 16.dp)
    }
}
