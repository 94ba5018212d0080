/*
 * Draws a tappable eye icon that switches a form row's value between shown and hidden; the tap
 * only calls onClick, so the caller owns the visibility and must pass the new one back.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.components.R
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.theme.NesTokens

/**
 * The eye button of a form row that shows or hides the value: an open eye while the value is
 * [Visibility.Hidden], a crossed eye while it is [Visibility.Visible].
 */
@Composable
internal fun NesFormRowToggle(
    testTag: String?,
    contentDescription: String,
    visibility: Visibility,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then the toggle test tag, the click with a Button role
    // for accessibility, and the explicit content description, since no description is passed to
    // NesIcon.
    NesIcon(
        resId = when (visibility) {
            Visibility.Visible -> R.drawable.ic_nes_32x32_eye_crossed
            Visibility.Hidden -> R.drawable.ic_nes_32x32_eye
        },
        modifier = modifier
            .nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.TOGGLE))
            .clickable(role = Role.Button, onClick = onClick)
            .semantics { this.contentDescription = contentDescription },
        tint = NesTokens.colors.brandTertiaryDefault,
    )
}
