/*
 * Exposes the label-and-button dismissible sample as a composable lambda value.
 */
package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.message.inline.samples.NesMessageInlineDismissible_LabelAndButtonSample

/**
 * It only calls the sample and passes no arguments.
 */
internal val labelAndButtonLambda: @Composable () -> Unit =
    {
        NesMessageInlineDismissible_LabelAndButtonSample()
    }
