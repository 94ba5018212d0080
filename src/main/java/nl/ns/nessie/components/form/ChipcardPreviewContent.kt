package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable

private object ChipcardPreviewContent {
    val instance = @Composable {
        NesChipcard(label = "", onClick = ::ignoreInput)
    }

    /**
     * Drops the callback argument so clicking the preview chip does nothing.
     */
    private fun ignoreInput(it: String) {}
}
