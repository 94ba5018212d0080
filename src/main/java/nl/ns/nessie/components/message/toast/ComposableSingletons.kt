/*
 * Holds composable lambdas for the message toast as properties of one object, so each is built
 * once and the same instance is reused. One is an empty row body for the swipe-to-dismiss
 * background. The other two render sample toasts with fixed arguments.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package nl.ns.nessie.components.message.toast

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import nl.ns.nessie.components.R

/**
 * Composable lambdas used by the message toast, kept as singletons.
 */
internal object ComposableSingletons {
    // Empty swipe-to-dismiss background
    val toastRowLambda: @Composable RowScope.() -> Unit = {}

    val toastPreviewLambda = @Composable {
        NesMessageToast(
            label = "Label",
            type = NesMessageToastType.Default,
            leadingIcon = R.drawable.ic_nes_32x32_eiffel_tower,
            actionLabel = "Undo",
            onAction = {},
        )
    }

    /**
     * Builds the type from a raw string instead of a predefined value, and leaves icon and action
     * at their defaults.
     */
    val toastErrorLambda = @Composable {
        NesMessageToast(
            label = "API error",
            type = NesMessageToastType("error"),
        )
    }
}
