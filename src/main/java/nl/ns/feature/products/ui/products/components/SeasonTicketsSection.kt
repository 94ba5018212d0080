/*
 * Renders a collapsible products section that holds one season-ticket line item, plus two previews
 * of it. The section does not keep its own open or closed state: the caller passes it in, and a
 * header click reports a fixed key with the toggled state so the caller can store it and
 * recompose. Item clicks are passed straight to onSeasonTicketsClicked.
 */
package nl.ns.feature.products.ui.products.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.products.R
import nl.ns.feature.products.domain.model.SectionState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * The state parameter defaults to EXPANDED, so callers that leave it out show the section open.
 */
@Composable
fun SeasonTicketsSection(
    modifier: Modifier = Modifier,
    state: SectionState = SectionState.EXPANDED,
    onCollapsibleButtonClicked: (String, SectionState) -> Unit,
    onSeasonTicketsClicked: () -> Unit
) {
    // The header callback sends the literal key "seasonTicketsSectionState" with state.toggle(),
    // worked out from the state passed into this composition, so the section only changes once the
    // caller feeds the new state back.
    CollapsibleSection(
        modifier = modifier,
        title = stringResource(R.string.products_season_tickets_title),
        state = state,
        onCollapsibleButtonClicked = { onCollapsibleButtonClicked("seasonTicketsSectionState", state.toggle()) }
    ) {
        // With zero elevation the card stays flat, so only the elevated background color and the
        // large shape set it apart from its surroundings.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = NesShapes.large,
            color = NesTokens.colors.contentBackgroundElevated,
            elevation = 0.dp
        ) {
            Column(
                // No end padding so the trailing content reaches the edge
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both icons have null content descriptions, so accessibility services treat them
                // as decorative and read only the title and description.
                LineItem(
                    title = stringResource(R.string.products_season_tickets_ns_flex_title),
                    description = stringResource(R.string.products_season_tickets_ns_flex_description),
                    leadingIcon = { Icon(imageVector = Icons.Filled.DateRange, contentDescription = null) },
                    trailingIcon = { Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null) },
                    onClick = onSeasonTicketsClicked
                )
            }
        }
    }
}

/**
 * The no-op callbacks mean header clicks do nothing here, so each preview stays fixed in the state
 * it names.
 */
@PreviewDayNight
@Composable
fun SeasonTicketsSectionCollapsedPreview() {
    NesTheme {
        SeasonTicketsSection(
            state = SectionState.COLLAPSED,
            onCollapsibleButtonClicked = { _, _ -> },
            onSeasonTicketsClicked = {}
        )
    }
}

@PreviewDayNight
@Composable
fun SeasonTicketsSectionExpandedPreview() {
    NesTheme {
        SeasonTicketsSection(
            state = SectionState.EXPANDED,
            onCollapsibleButtonClicked = { _, _ -> },
            onSeasonTicketsClicked = {}
        )
    }
}
