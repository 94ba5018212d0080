package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Composable

// Shared composable lambda instances for the navigating inline message.
public object NesMessageInlineNavigateSingletons {
    /**
     * lambda1 and lambda2 here are separate from the dismissible object's members of the same
     * names.
     */
    internal val lambda1: @Composable () -> Unit = sampleLambda

    internal val lambda2: @Composable () -> Unit = navigateLongLabelLambda
}
