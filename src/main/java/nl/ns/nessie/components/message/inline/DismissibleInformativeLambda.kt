/*
 * Stores an Info-type dismissible inline message as a reusable composable lambda.
 */
package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Composable

/**
 * The onDismiss handler is an empty lambda.
 */
internal val informativeLambda: @Composable () -> Unit =
    {
        NesMessageInlineDismissible(
            type = NesMessageInlineType.Info,
            label = "Informative",
            onDismiss = { }
        )
    }
