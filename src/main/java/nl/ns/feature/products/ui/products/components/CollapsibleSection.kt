/*
 * Renders a titled section whose body is shown or hidden according to the SectionState passed in.
 * The header's chevron and spoken description follow that state. A click only calls
 * onCollapsibleButtonClicked, so the caller must hold the state and recompose with the new value.
 * Expanded content animates in, and a collapsed section ends in a divider instead.
 */
package nl.ns.feature.products.ui.products.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.products.R
import nl.ns.feature.products.domain.model.SectionState
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.icons.R as nesR
import nl.ns.nessie.theme.NesTokens

/**
 * With the default EXPANDED and no state passed, the content always shows and a click only runs
 * the callback.
 */
@Composable
fun CollapsibleSection(
    modifier: Modifier = Modifier,
    title: String,
    state: SectionState = SectionState.EXPANDED,
    onCollapsibleButtonClicked: () -> Unit,
    content: @Composable () -> Unit
) {
    // The chevron points down while collapsed and up while expanded.
    val icon =
        when (state) {
            SectionState.COLLAPSED -> nesR.drawable.ic_nes_32x32_chevron_down

            SectionState.EXPANDED -> nesR.drawable.ic_nes_32x32_chevron_up
        }
    // Both strings take the title as their format argument, so a screen reader names the section
    // the button affects.
    val contentDescription =
        when (state) {
            SectionState.COLLAPSED ->
                stringResource(
                    R.string.products_section_collapsed_content_description,
                    title
                )

            SectionState.EXPANDED ->
                stringResource(
                    R.string.products_section_expanded_content_description,
                    title
                )
        }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weight 1f gives the heading all the width the button does not need, which pushes the
            // button to the row's end.
            NesHeading(
                text = title,
                style = NesTokens.typography.heading3,
                modifier = Modifier.weight(
                    1f
                ),
                color = NesTokens.colors.contentTextDefault
            )
            NesIconButton(
                icon = icon,
                onClick = { onCollapsibleButtonClicked() },
                contentDescription = contentDescription,
                type = NesButtonType.secondary,
                size = NesButtonSize.Compact
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Flipping the state animates the content in or out; once hidden it leaves
            // composition, so any state it remembers internally is lost.
            AnimatedVisibility(visible = state == SectionState.EXPANDED) {
                Column(
                    modifier = modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    content()
                }
            }

            // The divider switches without animation, so it can appear below the content while
            // that content is still shrinking.
            if (state == SectionState.COLLAPSED) {
                NesDivider(
                    type = NesDividerType.default,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
