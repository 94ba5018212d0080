/*
 * Renders whatever snackbar the host state shows through NesMessageToast, taking the look and call
 * to action from a MessageToast model while the snackbar data supplies text and action label only
 * as fallbacks. The type mapping below turns the model's type, or a missing model, into a toast
 * type, so the host also renders with a null model.
 */
package nl.ns.component.common.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.components.message.toast.NesMessageToast
import nl.ns.nessie.components.message.toast.NesMessageToastType

/**
 * Shows the snackbars of [snackbarHostState] as Nessie message toasts, styled after [messageToast]
 * (its type, icon and call to action, and its message when the snackbar carries no text); the caller
 * shows the snackbar on the host state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NesMessageSnackbarHost(
    messageToast: MessageToast?,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    // Resolved once per composition, outside the content lambda, so every snackbar shown while
    // this MessageToast is current gets the same label and message.
    val ctaLabel = messageToast?.ctaLabel?.resolve()
    val message = messageToast?.message?.resolve().orEmpty()
    SnackbarHost(hostState = snackbarHostState, modifier = modifier) { data ->
        NesMessageToast(
            label = data.message.ifEmpty { message },
            type = messageToast?.type.toNesMessageToastType(),
            leadingIcon = messageToast?.leadingIcon,
            actionLabel = ctaLabel ?: data.actionLabel,
            onAction = messageToast?.ctaAction?.let { action ->
                {
                    // The model's action runs first; performAction then resolves the pending
                    // showSnackbar call with ActionPerformed and dismisses the snackbar. Without a
                    // ctaAction, onAction is null.
                    action()
                    data.performAction()
                }
            },
        )
    }
}

/**
 * A null type is treated like DEFAULT, so callers without a model still get the default toast.
 */
internal fun MessageToastType?.toNesMessageToastType(): NesMessageToastType = when (this) {
    MessageToastType.ERROR -> NesMessageToastType.Error
    MessageToastType.DEFAULT, null -> NesMessageToastType.Default
}
