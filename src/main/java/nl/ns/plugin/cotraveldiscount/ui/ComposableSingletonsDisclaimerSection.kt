package nl.ns.plugin.cotraveldiscount.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Sample content showing the disclaimer section with a no-op link handler
internal val disclaimerSectionLambda: @Composable () -> Unit = { renderDisclaimerSection() }

@Composable
private fun renderDisclaimerSection() {
    // Padding is applied here because DisclaimerSection adds none around itself; callers supply
    // their own spacing through the modifier.
    DisclaimerSection(Modifier.padding(16.dp), ::ignoreDisclaimerClick)
}

/**
 * Empty on purpose so the preview link does nothing when tapped.
 */
private fun ignoreDisclaimerClick() {}
