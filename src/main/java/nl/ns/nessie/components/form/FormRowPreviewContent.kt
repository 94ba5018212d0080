/*
 * Renders a sample NesFormRow with label, help text and error message, using the shared text field
 * lambda as its body.
 */
package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable

private object FormRowPreviewContent {
    val instance = @Composable {
        NesFormRow(
            label = "Label",
            helpText = "Help text",
            errorMessage = "Error message",
            content = FormRowTextFieldContent.instance,
        )
    }
}
