package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.message.inline.samples.NesMessageInlineDismissible_BasicSample

/**
 * Wraps the basic dismissible sample in a parameterless composable lambda.
 */
internal val dismissibleSampleLambda: @Composable () -> Unit =
    {
        NesMessageInlineDismissible_BasicSample()
    }
