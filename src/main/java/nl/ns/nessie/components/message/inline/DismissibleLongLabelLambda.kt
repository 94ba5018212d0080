/*
 * Stores an Info-type dismissible inline message whose label is long enough to need wrapping.
 */
package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Composable

/**
 * The onDismiss handler is an empty lambda.
 */
internal val longLabelLambda: @Composable () -> Unit =
    {
        NesMessageInlineDismissible(
            type = NesMessageInlineType.Info,
            label = "Informative with a very long label that should wrap to the next line if it is too long to fit in one line.",
            onDismiss = { }
        )
    }
