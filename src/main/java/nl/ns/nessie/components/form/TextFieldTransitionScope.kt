/*
 * Turns the text field state into animated border thicknesses and placeholder opacity and passes
 * their current values to content, which recomposes on each animation frame.
 */
package nl.ns.nessie.components.form

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal object TextFieldTransitionScope {

    /**
     * Animates the border thickness and the placeholder opacity between the states of a text
     * field: a focused field gets the thick focused border, and the placeholder shows while
     * the field is empty, focused or not.
     */
    @Composable
    fun Transition(
        textFieldState: TextFieldState,
        content: @Composable (unfocusedBorderThickness: Dp, focusedBorderThickness: Dp, placeholderOpacity: Float) -> Unit,
    ) {
        // One transition drives all three values, so they start and end together whenever the
        // state changes; each uses the same AnimationDuration tween.
        val transition = updateTransition(targetState = textFieldState, label = "TextFieldInputState")
        val unfocusedBorderThickness = transition.animateDp(transitionSpec = { tween(durationMillis = AnimationDuration) }, label = "UnfocusedBorder") {
            // Both thicknesses reach FocusedBorderThickness in the Focused state and
            // UnfocusedBorderThickness in any other.
            if (it == TextFieldState.Focused) FocusedBorderThickness else UnfocusedBorderThickness
        }
        val focusedBorderThickness = transition.animateDp(transitionSpec = { tween(durationMillis = AnimationDuration) }, label = "FocusedBorder") {
            if (it == TextFieldState.Focused) FocusedBorderThickness else UnfocusedBorderThickness
        }
        val placeholderOpacity = transition.animateFloat(transitionSpec = { tween(durationMillis = AnimationDuration) }, label = "PlaceholderOpacity") {
            // The placeholder fades out only in UnfocusedNotEmpty; every other state shows it at
            // opacity 1.
            if (it == TextFieldState.UnfocusedNotEmpty) 0f else 1f
        }
        content(unfocusedBorderThickness.value, focusedBorderThickness.value, placeholderOpacity.value)
    }
}
