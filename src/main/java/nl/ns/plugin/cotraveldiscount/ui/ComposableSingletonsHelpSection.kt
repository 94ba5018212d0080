package nl.ns.plugin.cotraveldiscount.ui

import androidx.compose.runtime.Composable

// Sample content showing the help section with a no-op link handler
internal val helpSectionLambda: @Composable () -> Unit = { renderHelpSection() }

@Composable
private fun renderHelpSection() {
    // Only the click handler is passed, so the default Modifier applies with no outer padding.
    HelpSection(onLinkClicked = ::ignoreHelpClick)
}

private fun ignoreHelpClick() {}
