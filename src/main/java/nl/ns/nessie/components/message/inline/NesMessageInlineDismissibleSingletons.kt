/*
 * Each field aliases a top-level composable lambda from this package, so callers reach all of them
 * through one object.
 */
package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Composable

// Shared composable lambda instances for the dismissible inline message.
public object NesMessageInlineDismissibleSingletons {
    /**
     * The Info message with a short label.
     */
    internal val lambda1: @Composable () -> Unit = informativeLambda

    internal val lambda2: @Composable () -> Unit = longLabelLambda

    internal val lambda3: @Composable () -> Unit = dismissibleSampleLambda

    internal val lambda4: @Composable () -> Unit = labelAndButtonLambda
}
