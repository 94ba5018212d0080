@file:OptIn(ExperimentalMaterialApi::class)

package nl.ns.nessie.components.message.toast

import androidx.compose.material.ExperimentalMaterialApi
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DismissState
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.button.NesToastButton
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

private val IconSize = 32.dp

/**
 * A Nessie toast.
 *
 * Toast is a UI element used to communicate a short message.
 *
 * The toast can be swiped to the side to be dismissed; its state is held by [dismissState].
 *
 * @param label the label for the toast.
 * @param modifier [Modifier] for when you require special layout.
 * @param contentDescription additional description for the action button, used for accessibility
 * reasons.
 * @param type [NesMessageToastType] for when you require a different color, or leading icon.
 * @param leadingIcon optional leading icon replacing the default icon of the type; ignored for
 * error toasts.
 * @param dismissState the [DismissState] for determining whether the toast has been dismissed.
 * @param actionLabel optional label for when an extra button is needed.
 * @param onAction callback for when the action button is clicked.
 */
@Composable
fun NesMessageToast(
    label: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    type: NesMessageToastType = NesMessageToastType.Default,
    @DrawableRes leadingIcon: Int? = null,
    dismissState: DismissState = rememberDismissState(),
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    // Error toasts always show the type's own icon; a caller-supplied leadingIcon is only honoured
    // for the other types.
    val icon = if (type == NesMessageToastType.Error) {
        type.icons.leadingIcon()
    } else {
        leadingIcon ?: type.icons.leadingIcon()
    }

    // The background is empty, so nothing is drawn behind the toast while it is being swiped away.
    SwipeToDismiss(
        state = dismissState,
        background = {},
        dismissContent = {
            Surface(
                modifier = modifier
                    .padding(16.dp)
                    .heightIn(min = 56.dp),
                shape = nesShapes.medium,
                color = type.colors.backgroundColor(),
                elevation = NesLayout.elevationMd,
            ) {
                Row(
                    modifier = Modifier
                        .padding(
                            horizontal = 12.dp,
                            vertical = if (!actionLabel.isNullOrBlank()) 4.dp else 8.dp,
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    MessageToastRow(label, icon, contentDescription, actionLabel, onAction)
                }
            }
        },
    )
}

@Composable
private fun RowScope.MessageToastRow(
    label: String,
    icon: Int?,
    contentDescription: String?,
    actionLabel: String?,
    onAction: (() -> Unit)?,
) {
    // The icon and the label share the inverse text colour so that they read against the toast
    // background.
    val contentColor = NesTokens.colors.contentTextInverse

    // A null icon draws nothing; only the label and the optional button are shown.
    icon?.let {
        Icon(
            painter = painterResource(id = it),
            contentDescription = null,
            modifier = Modifier.size(IconSize),
            tint = contentColor,
        )
    }
    NesText(
        text = label,
        modifier = Modifier
            .padding(
                horizontal = if (icon == null) {
                    8.dp
                } else {
                    12.dp
                },
                vertical = if (actionLabel.isNullOrBlank()) {
                    1.dp
                } else {
                    4.dp
                },
            )
            .weight(1f),
        color = contentColor,
        style = NesTypography.textBase,
    )
    // The button appears whenever actionLabel is non-null, even if blank, while the paddings treat
    // a blank label as having no action. A blank label therefore gets a button with the tighter
    // no-action spacing.
    actionLabel?.let {
        NesToastButton(
            text = actionLabel,
            modifier = Modifier.padding(start = 8.dp),
            contentDescription = contentDescription,
            onClick = { onAction?.invoke() },
        )
    }
}

@Composable
private fun NesToastHostPreview() {
    NesMessageToast(label = "Message", actionLabel = "Undo", onAction = {})
}

@Composable
@Preview
fun PreviewMessageToast() {
    NesTheme {
        NesToastHostPreview()
    }
}

@Composable
@Preview
fun PreviewMessageToastByAPI() {
    NesTheme {
        NesMessageToast(
            label = "Message",
            modifier = Modifier,
            actionLabel = null,
            leadingIcon = null,
            contentDescription = null,
            onAction = {},
        )
    }
}
