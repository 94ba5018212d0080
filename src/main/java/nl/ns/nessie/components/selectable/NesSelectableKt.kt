/*
 * Draws a clickable, checkable surface whose border, background and elevation follow the checked
 * state. The checked flag becomes a ToggleableState, which NesSelectableTransitionScope.Transition
 * turns into border width, border color, surface color and elevation together with the two
 * background colors. Those values feed a Material Surface that carries the click handler,
 * accessibility semantics, a minimum height and a border in the same shape, and the content sits
 * in a padded Box. The file-level opt-in is needed because the clickable Surface overload is an
 * experimental Material API.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package nl.ns.nessie.components.selectable

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes

/**
 * contentColor defaults from the static backgroundColor, not from the animated surfaceColor, so
 * text color does not change between checked and unchecked.
 */
@Composable
fun NesSelectable(
    modifier: Modifier = Modifier,
    tag: String? = null,
    shape: Shape = nesShapes.medium,
    backgroundColor: Color = NesTokens.colors.contentBackgroundDefault,
    elevatedBackgroundColor: Color = NesTokens.colors.contentBackgroundElevated,
    contentAlignment: Alignment = Alignment.TopStart,
    contentColor: Color = contentColorFor(backgroundColor),
    contentPadding: PaddingValues = PaddingValues(),
    checked: Boolean = false,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    role: Role = Role.Checkbox,
    contentDescription: String? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // Maps true to On and false to Off, so this component never reports Indeterminate.
    val toggleableState = ToggleableState(checked)
    // The transition supplies the animated border width, border color, surface color and elevation
    NesSelectableTransitionScope.Transition(
        toggleableState,
        backgroundColor,
        elevatedBackgroundColor,
    ) { borderWidth, borderColor, surfaceColor, elevation ->
        Surface(
            onClick = onClick,
            modifier =
                modifier
                    .nesTestTag(NesTestTag.create(tag, NesTestTag.Type.SELECTABLE))
                    .semantics {
                        // Role and toggle state are set explicitly because a clickable Surface
                        // does not by itself tell accessibility services whether the item is
                        // checked.
                        this.role = role
                        this.toggleableState = toggleableState
                        // With a null description nothing is assigned here.
                        if (contentDescription != null) {
                            this.contentDescription = contentDescription
                        }
                    }
                    .defaultMinSize(
                        minHeight = NesSelectableDefaults.defaultMinHeight,
                    )
                    .border(
                        width = borderWidth,
                        color = borderColor,
                        shape = shape,
                    ),
            shape = shape,
            color = surfaceColor,
            contentColor = contentColor,
            elevation = elevation,
            interactionSource = interactionSource,
        ) {
            // Padding is inside the Surface, so the border and background also cover the padded
            // area.
            Box(modifier = Modifier.padding(contentPadding), contentAlignment = contentAlignment) { content() }
        }
    }
}
