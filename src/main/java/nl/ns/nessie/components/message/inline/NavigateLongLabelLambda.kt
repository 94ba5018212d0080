/*
 * Stores an Info-type navigating inline message with a long label as a composable lambda.
 */
package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Composable

/**
 * Its onClick handler is an empty lambda.
 */
internal val navigateLongLabelLambda: @Composable () -> Unit =
    {
        NesMessageInlineNavigate(
            type = NesMessageInlineType.Info,
            label = "Informative with a very long label that should wrap to the next line if it is too long to fit in one line.",
            onClick = { }
        )
    }
