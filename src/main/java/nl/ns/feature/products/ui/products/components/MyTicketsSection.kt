/*
 * Shows the "my tickets" area of the products screen as a collapsible section holding one
 * clickable card. The section does not keep its own expanded state: the caller passes it in, and a
 * press on the collapse button is reported back through onCollapsibleButtonClicked with a fixed
 * key and the value of state.toggle(). The caller must then recompose with the new state for the
 * section to change. Taps on the card go straight to onClick through ClickableCardSurface and
 * TicketsLineItem. Two previews render the expanded and collapsed forms on the base background.
 */
package nl.ns.feature.products.ui.products.components

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.feature.products.R
import nl.ns.feature.products.domain.model.SectionState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes

@SuppressLint("DesignSystem")
@Composable
fun MyTicketsSection(
    modifier: Modifier = Modifier,
    state: SectionState = SectionState.EXPANDED,
    onCollapsibleButtonClicked: (key: String, SectionState) -> Unit,
    onClick: () -> Unit,
) {
    CollapsibleSection(
        modifier = modifier,
        title = stringResource(id = R.string.products_my_tickets_title),
        state = state,
        onCollapsibleButtonClicked = { toggleSectionState(onCollapsibleButtonClicked, state) },
    ) {
        ClickableCardSurface(onClick = onClick)
    }
}

@PreviewDayNight
@Composable
fun MyTicketsSectionExpandedPreview() {
    NesTheme {
        Box(Modifier.background(NesTokens.colors.contentBackgroundBase)) {
            MyTicketsSection(
                state = SectionState.EXPANDED,
                onCollapsibleButtonClicked = { _, _ -> },
                onClick = {},
            )
        }
    }
}

@PreviewDayNight
@Composable
fun MyTicketsSectionCollapsedReview() {
    NesTheme {
        Box(Modifier.background(NesTokens.colors.contentBackgroundBase)) {
            MyTicketsSection(
                state = SectionState.COLLAPSED,
                onCollapsibleButtonClicked = { _, _ -> },
                onClick = {},
            )
        }
    }
}

private fun toggleSectionState(
    onCollapsibleButtonClicked: (String, SectionState) -> Unit,
    state: SectionState
) {
    // The key is a constant, so every toggle from this section reaches the caller's handler under
    // the same name.
    onCollapsibleButtonClicked("myTicketsSectionState", state.toggle())
}

@Composable
private fun ClickableCardSurface(onClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                // Marks the card as a button for accessibility services; the click itself is
                // handled inside LineItem.
                role = Role.Button
            },
        shape = nesShapes.large,
        color = NesTokens.colors.contentBackgroundElevated,
        elevation = 0.dp,
        content = { TicketsLineItem(onClick) },
    )
}

@Composable
private fun TicketsLineItem(onClick: () -> Unit) {
    LineItem(
        modifier = Modifier.padding(start = 16.dp, end = 8.dp),
        title = stringResource(R.string.products_my_tickets_card_title),
        description = stringResource(R.string.products_my_tickets_card_description),
        leadingIcon = { },
        trailingIcon = { },
        onClick = onClick
    )
}
