package nl.ns.plugin.cotraveldiscount.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Sample content showing a co-travel code with a no-op click handler
internal val coTravelCodeLambda: @Composable () -> Unit = { renderCoTravelCode() }

@Composable
private fun renderCoTravelCode() {
    // The code string is fixed sample text, so this preview always shows the same code and never
    // reads real data.
    CoTravelCode(Modifier, "A1B2C3D", ::ignoreCoTravelClick)
}

private fun ignoreCoTravelClick() {}
