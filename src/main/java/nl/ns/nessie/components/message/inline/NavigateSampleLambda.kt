/*
 * Exposes the navigating inline message sample as a composable lambda value.
 */
package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.message.inline.samples.NesMessageInlineNavigate_Sample

/**
 * It only calls the sample.
 */
internal val sampleLambda: @Composable () -> Unit =
    {
        NesMessageInlineNavigate_Sample()
    }
