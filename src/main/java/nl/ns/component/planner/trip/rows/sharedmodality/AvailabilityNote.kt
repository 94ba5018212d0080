/*
 * Shows a shared-modality availability message inside an informational highlight box. A feedback
 * link is added only when the 48-hour flag is set. Both branches reuse one modifier that fills the
 * width, sizes to its content and merges the children's semantics.
 */
package nl.ns.component.planner.trip.rows.sharedmodality

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType

/**
 * Availability note component
 *
 * @param message message text
 * @param withinFortyEightHours within 48 hours
 * @param onClick placeholder onclick
 */
@Composable
public fun AvailabilityNote(
    message: String,
    withinFortyEightHours: Boolean,
    onClick: (() -> Unit)? = {},
) {
    // Built once so both branches lay out and announce the box the same way.
    val modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .semantics(mergeDescendants = true) {
                // With merged descendants, screen readers announce the message once for the whole
                // box instead of once per inner element.
                contentDescription = message
            }
    // When true, the box gets a link whose label comes from a localized string resource.
    if (withinFortyEightHours) {
        // Tapping the link invokes onClick only if it is non-null, so passing null leaves the link
        // inert instead of throwing.
        NesHighlightBox(
            text = message,
            linkText = stringResource(R.string.planner_shared_modality_ov_bike_prediction_button_feedback),
            modifier = modifier,
            type = NesHighlightBoxType.Info,
            onLinkClick = { onClick?.invoke() },
        )
    } else {
        // This call passes no link text and no link handler, so onClick is never used in this
        // branch.
        NesHighlightBox(
            text = message,
            modifier = modifier,
            type = NesHighlightBoxType.Info,
        )
    }
}
