package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable

private object ChipcardPreviewContent {
    val instance = @Composable {
        NesChipcard(value = "", onValueChange = ::ignoreInput)
    }

    /**
     * Drops the typed value so the preview card keeps no input.
     */
    private fun ignoreInput(value: String) {}
}
