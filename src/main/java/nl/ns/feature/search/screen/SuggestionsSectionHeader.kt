/*
 * Draws the header row of a suggestions section. The row shows a subdued title, announced as a
 * heading, and adds a compact tertiary clear button only when a click callback is supplied. The
 * two day/night previews render the header without and with that button.
 */
package nl.ns.feature.search.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * onActionClick has no default value, so every caller must pass it, even as null; null hides the
 * button entirely.
 */
@Composable
fun SuggestionsSectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    onActionClick: (() -> Unit)?,
) {
    // fillMaxWidth with background paints the whole width, and heightIn keeps the row at least
    // 40dp tall even when the label text is shorter.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .background(NesTokens.colors.contentBackgroundBase),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the title all width left over by the button, which pushes the button to
        // the trailing edge even though the arrangement is Start.
        NesText(
            text = title,
            style = NesTokens.typography.labelSM,
            // The title is announced as a heading for accessibility
            modifier = Modifier
                .semantics { heading() }
                .weight(1f)
                .padding(
                    vertical = NesTheme.dimens.spacing1,
                    horizontal = NesTheme.dimens.spacing4,
                ),
            color = NesTokens.colors.contentTextSubdued,
        )

        // The button label always comes from the same string resource, whatever title is shown.
        if (onActionClick != null) {
            NesButton(
                text = stringResource(R.string.auto_suggest_clear_mylocations),
                onClick = onActionClick,
                wrap = true,
                type = NesButtonType.tertiary,
                size = NesButtonSize.Compact,
            )
        }
    }
}

/**
 * Passing null for onActionClick previews the title-only variant.
 */
@PreviewDayNight
@Composable
fun SuggestionsSectionHeaderSimplePreview() {
    NesTheme {
        SuggestionsSectionHeader(
            title = "Recently searched",
            onActionClick = null,
        )
    }
}

/**
 * A non-null no-op lambda is enough to make the clear button appear.
 */
@PreviewDayNight
@Composable
fun SuggestionsSectionHeaderWithClearActionPreview() {
    NesTheme {
        SuggestionsSectionHeader(
            title = "Frequently used",
            onActionClick = {},
        )
    }
}
