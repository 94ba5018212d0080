/*
 * Renders one supplement choice for a trip order in Compose. It shows a heading whose info icon
 * reports the section's explainer, then help text, an optional animated highlight box, a toggle
 * for the departure leg and, when the model has one, a toggle for the return leg. Selection state
 * lives entirely in the SupplementSection model passed in. Taps only call the callbacks with the
 * inverted value, so the screen changes only when the caller supplies an updated model. When a
 * highlight box is present and a scroll event is pending, the section scrolls its bottom spacer
 * into view and then reports the event as consumed.
 */
package nl.ns.feature.buytickets.ui.configureorder.trip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import nl.ns.feature.buytickets.ui.common.AnimatedHighlightBox
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.HighlightBox
import nl.ns.lib.buytickets.domain.model.TEST_EXPLAINER
import nl.ns.lib.buytickets.domain.model.configureorder.SupplementSection
import nl.ns.lib.buytickets.domain.model.configureorder.SupplementSelectable
import nl.ns.nessie.components.checkbox.NesCheckboxCanvas
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.components.text.NesTextWithIcon
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * scrollEvent is only checked for null here, and scrollEventConsumed is the caller's hook to clear
 * it once the section has been scrolled into view.
 */
@Composable
fun SupplementSection(
    modifier: Modifier = Modifier,
    supplementSection: SupplementSection,
    scrollEvent: ConfigureTripOrderViewModel.SupplementScrollEvent?,
    scrollEventConsumed: () -> Unit,
    onExplainerClicked: (Explainer) -> Unit,
    onDepartureSupplementClicked: (Boolean) -> Unit,
    onReturnSupplementClicked: (Boolean) -> Unit,
) {
    // Remembered so that the requester attached to the bottom spacer stays the same instance
    // across recompositions, since the effect below calls bringIntoView on it.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Keyed only on highlightBox, so the effect restarts when the box changes, for example from
    // null to a box. A scrollEvent that arrives while the box stays the same does not by itself
    // relaunch it, and scrollEvent is read as it was when the effect launched.
    LaunchedEffect(supplementSection.highlightBox) {
        // Both conditions are needed: with a pending event but no box, or a box but no pending
        // event, nothing scrolls and the event is left unconsumed.
        if (scrollEvent != null && supplementSection.highlightBox != null) {
            // bringIntoView suspends until the scroll request is handled, so the event is reported
            // as consumed only after scrolling. If the effect is cancelled first because the box
            // changed again, scrollEventConsumed is not called.
            bringIntoViewRequester.bringIntoView()
            scrollEventConsumed()
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tapping the title's info icon hands the section's own explainer to the caller, and the
        // explainer's altText doubles as the icon's content description.
        NesTextWithIcon(
            text = supplementSection.title,
            color = NesTokens.colors.contentTextDefault,
            textStyle = NesTokens.typography.heading3.toTextStyle(),
            icon = R.drawable.ic_nes_32x32_info,
            iconContentDescription = supplementSection.explainer.altText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 0.dp, bottom = 8.dp),
            onClick = { onExplainerClicked(supplementSection.explainer) },
        )

        NesText(
            supplementSection.text,
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.applied.formColorHelptext,
            modifier = Modifier.padding(bottom = 16.dp),
        )

        AnimatedHighlightBox(
            modifier = Modifier.padding(bottom = 16.dp),
            box = supplementSection.highlightBox
        )

        // The departure toggle is always shown, and its callback receives the value the user wants
        // next rather than the current one.
        Selectable(
            selectable = supplementSection.departureSelectable,
            isSelected = supplementSection.isDepartureSupplementSelected,
            onSelected = onDepartureSupplementClicked,
        )

        // A return toggle appears only when the model has a returnSelectable. A null
        // isReturnSupplementSelected is then shown as not selected.
        supplementSection.returnSelectable?.let {
            Selectable(
                modifier = Modifier.padding(top = 16.dp),
                selectable = it,
                isSelected = supplementSection.isReturnSupplementSelected ?: false,
                onSelected = onReturnSupplementClicked,
            )
        }
        // hidden 1dp spacer at the bottom of the section, used as the target when scrolling the section into view
        Spacer(
            Modifier
                .size(1.dp)
                .bringIntoViewRequester(bringIntoViewRequester),
        )
    }
}

/**
 * One full-width tappable row with a checkbox, a name and a price. It holds no state of its own,
 * so isSelected must come back updated from the caller for the row to flip.
 */
@Composable
private fun Selectable(
    modifier: Modifier = Modifier,
    selectable: SupplementSelectable,
    isSelected: Boolean,
    onSelected: (Boolean) -> Unit,
) {
    // The click reports the inverse of isSelected, so a selected row sends false and an unselected
    // one sends true. The row is announced with the radio button role.
    NesSelectable(
        onClick = { onSelected(!isSelected) },
        checked = isSelected,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 20.dp),
        role = Role.RadioButton,
        modifier = modifier.fillMaxWidth(),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The checkbox's semantics are cleared so accessibility services read only the outer
            // selectable's checked state, not a second checkable node.
            NesCheckboxCanvas(
                value = ToggleableState(isSelected),
                modifier = Modifier.clearAndSetSemantics { },
            )

            // weight(1f) gives the name all leftover width in the row, which pushes the price to
            // the trailing edge.
            NesText(
                text = selectable.name,
                style = NesTokens.typography.bodyDefaultStrong,
                color = if (isSelected) {
                    NesTokens.applied.formColorValueChecked
                } else {
                    NesTokens.applied.formColorValueDefault
                },
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
            )

            // The price is passed through as cents (9205 in the previews), with priceTrailingText
            // as the end label.
            NesPrice(
                price = selectable.priceInCents,
                endLabel = selectable.priceTrailingText,
                priceStyle = NesTokens.typography.labelLGStrong.toTextStyle(),
                labelStyle = NesTokens.typography.labelSM.toTextStyle(),
                modifier = Modifier.padding(start = 16.dp),
            )
        }
    }
}

/**
 * Single-leg case: returnSelectable is null, so only the departure toggle renders, and with no
 * highlight box the scroll effect never fires.
 */
@PreviewDayNight
@Composable
fun SupplementSectionSinglePreview() {
    NesTheme {
        SupplementSection(
            supplementSection = SupplementSection(
                title = "Stiltetoeslag",
                text = "Gebruik je deze stiltetoeslag dan reis je in een stille coupé waar rustig moet worden geconverseerd.",
                departureSelectable = SupplementSelectable(
                    name = "Toevoegen",
                    priceInCents = 9205,
                    priceTrailingText = "per reiziger",
                ),
                isDepartureSupplementSelected = false,
                returnSelectable = null,
                explainer = TEST_EXPLAINER,
                highlightBox = null,
                isReturnSupplementSelected = null,
            ),
            scrollEvent = null,
            scrollEventConsumed = {},
            onReturnSupplementClicked = {},
            onExplainerClicked = {},
            onDepartureSupplementClicked = {},
        )
    }
}

/**
 * Return-trip case: both toggles render, with the return one shown selected and the departure one
 * unselected.
 */
@PreviewDayNight
@Composable
fun SupplementSectionReturnPreview() {
    NesTheme {
        SupplementSection(
            supplementSection = SupplementSection(
                title = "Stiltetoeslag",
                text = "Gebruik je deze stiltetoeslag dan reis je in een stille coupé waar rustig moet worden geconverseerd.",
                departureSelectable = SupplementSelectable(
                    name = "Toevoegen",
                    priceInCents = 9205,
                    priceTrailingText = "per reiziger",
                ),
                isDepartureSupplementSelected = false,
                returnSelectable = SupplementSelectable(
                    name = "Toevoegen",
                    priceInCents = 9205,
                    priceTrailingText = "per reiziger",
                ),
                isReturnSupplementSelected = true,
                explainer = TEST_EXPLAINER,
                highlightBox = null,
            ),
            scrollEvent = null,
            scrollEventConsumed = {},
            onExplainerClicked = {},
            onReturnSupplementClicked = {},
            onDepartureSupplementClicked = {},
        )
    }
}

/**
 * Adds a highlight box, but scrollEvent is null, so the box renders without the section scrolling
 * into view.
 */
@PreviewDayNight
@Composable
fun SupplementSectionHighlightBoxPreview() {
    NesTheme {
        SupplementSection(
            supplementSection = SupplementSection(
                title = "Stiltetoeslag",
                text = "Gebruik je deze stiltetoeslag dan reis je in een stille coupé waar rustig moet worden geconverseerd.",
                departureSelectable = SupplementSelectable(
                    name = "Toevoegen",
                    priceInCents = 9205,
                    priceTrailingText = "per reiziger",
                ),
                isDepartureSupplementSelected = false,
                returnSelectable = SupplementSelectable(
                    name = "Toevoegen",
                    priceInCents = 9205,
                    priceTrailingText = "per reiziger",
                ),
                isReturnSupplementSelected = true,
                explainer = TEST_EXPLAINER,
                highlightBox = HighlightBox(
                    nesIconId = null,
                    text = "highlight text",
                    highlightedText = "highlight",
                    nesHighlightBoxType = "info",
                ),
            ),
            scrollEvent = null,
            onExplainerClicked = {},
            onReturnSupplementClicked = {},
            onDepartureSupplementClicked = {},
            scrollEventConsumed = {},
        )
    }
}
