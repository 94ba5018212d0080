@file:OptIn(ExperimentalMaterialApi::class)

package nl.ns.nessie.components.button

import androidx.compose.material.ExperimentalMaterialApi
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.text.ProvideNessieTextStyle
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.typography.LocalNesTextColor
import nl.ns.nessie.typography.NesText

/**
 * 48dp is the minimum touch target, used on both the Surface and the row.
 */
private val MinButtonSize = 48.dp
private val IconSize = 32.dp
private val ContentPadding = 16.dp

/**
 * Provides a floating action button to showcase a page's main action.
 * <p>
 * An optional [label] can be set to give users a textual description of the
 * button's action. Use the [expanded] parameter to toggle between a compact
 * and an extended state. Set it to <b>true</b> (the default value) to show the
 * label, or set it to <b>false</b> to show a compact button with an icon.
 * <p>
 * Provide the [type] parameter to set the button style; [NesFloatingButtonType.Primary]
 * is the default.
 * <p>
 * You can customize the component's appearance by modifying the provided [modifier].
 *
 * @param onClick the action that will happen when this button gets clicked
 * @param modifier a [Modifier] for this button, allowing you to make additional modifications to the button's appearance
 * @param icon the optional icon to be shown in this button or <b>null</b> when shown without an icon. The action of the
 * button is described to accessibility services by [contentDescription] or, when collapsed, by [label].
 * If both are provided, accessibility services will use [contentDescription] to describe the button
 * @param interactionSource the button's [MutableInteractionSource], allowing to add custom interactions
 * @param type the button's [NesFloatingButtonType] that will contain the colors used for container and content
 * @param label optional label for the button, used to describe the button
 * @param loading indicating whether the button is in a loading state, which affects its colors
 * @param expanded indicate whether to show the label.
 * @param contentDescription A content description for the button used by accessibility services.
 *  If you want to specify the content description but don't want the description of accessibility services
 *  to be the same, you can use [modifier] with [Modifier.semantics].
 * @param shape the [Shape] for this Button, defaulted to [CircleShape]
 * @see [MutableInteractionSource]
 * @see [Shape]
 * @see [Modifier]
 */
@Composable
fun NesFloatingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    type: NesFloatingButtonType = NesFloatingButtonType.Primary,
    label: String? = null,
    loading: Boolean = false,
    expanded: Boolean = true,
    contentDescription: String? = null,
    shape: Shape = CircleShape,
) {
    // The button is always treated as enabled and not pressed; only loading changes the colors.
    val contentColor = type.getColors().contentColor(true, false, loading)
    val backgroundColor = type.getColors().backgroundColor(true, false, loading)

    Surface(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(MinButtonSize, MinButtonSize)
            .semantics(true) {
                // Merges descendants so the icon and label are read as one button; the description
                // is set here on the merged node, not on the children.
                applySemantics(contentDescription, label, expanded, this)
            },
        shape = shape,
        contentColor = contentColor.value,
        color = backgroundColor.value,
        elevation = NesLayout.elevationLg,
        interactionSource = interactionSource,
        content = {
            CompositionLocalProvider(LocalNesTextColor provides contentColor.value) {
                // Provided inside the Surface so the label picks up the button text style and the
                // content color set above.
                ProvideNessieTextStyle(LocalNesButtonProvider.current.textStyle) {
                    ButtonRow(icon, label, expanded)
                }
            }
        }
    )
}

/**
 * contentDescription always wins. Without it, a collapsed button is described by its label,
 * because the label is hidden then; an expanded button gets no explicit description and is
 * announced by its visible label text.
 */
private fun applySemantics(contentDescription: String?, label: String?, expanded: Boolean, semantics: SemanticsPropertyReceiver) {
    semantics.role = Role.Button
    if (contentDescription != null) {
        semantics.contentDescription = contentDescription
    } else {
        if (label != null && !expanded) {
            semantics.contentDescription = label
        }
    }
}

@Composable
private fun ButtonRow(icon: Int?, label: String?, expanded: Boolean) {
    Row(
        modifier = Modifier
            .defaultMinSize(MinButtonSize, MinButtonSize)
            .padding(horizontal = ContentPadding / 2),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative (null description); the button's meaning comes from the semantics
        // applied on the Surface.
        icon?.let {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(IconSize)
            )
        }

        // Blank labels are skipped so an icon-only button keeps its circular size instead of
        // growing by the label padding.
        if (label != null && !label.isBlank()) {
            // The label stays in composition while collapsed so it can shrink out horizontally
            // instead of disappearing at once.
            AnimatedVisibility(
                visible = expanded,
                enter = expandHorizontally(),
                exit = shrinkHorizontally(),
                label = "ExpandFloatingButton"
            ) {
                ExpandingLabel(label)
            }
        }
    }
}

@Composable
private fun ExpandingLabel(label: String) {
    // One line with an ellipsis keeps the button height fixed however long the label is.
    NesText(
        text = label,
        modifier = Modifier
            .padding(horizontal = ContentPadding / 2)
            .padding(top = 2.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
