/*
 * Provides a ColumnScope composable with a text field fixed to "Input", used as the body of the
 * form row sample.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object FormRowTextFieldContent {
    val instance: @Composable ColumnScope.() -> Unit = {
        NesTextField(value = "Input", onValueChange = ::ignoreInput)
    }

    /**
     * Each edit is discarded, so the field keeps showing "Input".
     */
    private fun ignoreInput(value: String) {}
}
