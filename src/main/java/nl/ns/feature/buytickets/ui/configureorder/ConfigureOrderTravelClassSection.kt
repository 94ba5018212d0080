/*
 * Renders the travel-class part of the order configuration screen from a ConfigureOrderTravelClass
 * model, choosing a layout by its subtype. A fixed class shows a title, tappable to open an
 * explainer when one exists, followed by a descriptive text. A selectable class shows a title, a
 * two-option radio panel and a highlight box. Nothing is remembered here apart from the click
 * lambdas: the chosen option comes from the model's selectedType and taps are only reported
 * through onTravelClassChange, so the panel changes only when the caller supplies an updated
 * model. The previews render each variant from test fixtures.
 */
package nl.ns.feature.buytickets.ui.configureorder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.feature.buytickets.ui.common.AnimatedHighlightBox
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderFixedTravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderSelectableTravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_ORDER_FIXED_TRAVEL_CLASS
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_ORDER_SELECTABLE_TRAVEL_CLASS
import nl.ns.lib.buytickets.domain.model.configureorder.TravelClass
import nl.ns.nessie.components.radiopanel.NesRadioPanel
import nl.ns.nessie.components.radiopanel.NesRadioPanelItem
import nl.ns.nessie.components.text.NesTextWithIcon
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
internal fun ConfigureOrderTravelClassSection(
    modifier: Modifier = Modifier,
    travelClass: ConfigureOrderTravelClass,
    onTravelClassChange: (TravelClass) -> Unit = {},
    onExplainerClick: (Explainer) -> Unit = {},
) {
    // Each variant receives only the callback it can use, so onTravelClassChange has no effect for
    // a fixed class and onExplainerClick has none for a selectable one.
    when (travelClass) {
        is ConfigureOrderFixedTravelClass -> FixedTravelClassSection(
            modifier = modifier,
            fixedTravelClass = travelClass,
            onExplainerClick = onExplainerClick,
        )
        is ConfigureOrderSelectableTravelClass -> SelectableTravelClassSection(
            modifier = modifier,
            selectableTravelClass = travelClass,
            onTravelClassChange = onTravelClassChange,
        )
    }
}

@Composable
private fun FixedTravelClassSection(
    modifier: Modifier,
    fixedTravelClass: ConfigureOrderFixedTravelClass,
    onExplainerClick: (Explainer) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Reading explainer into a local val lets the null check smart-cast it, so the click
        // lambda below captures a non-null Explainer instead of re-reading the property.
        val explainer = fixedTravelClass.explainer
        // With no explainer the title is plain text with no icon or click target; otherwise the
        // info icon uses explainer.altText as its content description and a tap forwards that same
        // explainer.
        if (explainer == null) {
            NesText(
                text = fixedTravelClass.title,
                style = NesTokens.typography.bodyDefaultStrong,
                color = NesTokens.applied.formColorLabel,
            )
        } else {
            NesTextWithIcon(
                text = fixedTravelClass.title,
                icon = R.drawable.ic_nes_32x32_info,
                iconContentDescription = explainer.altText,
                color = NesTokens.applied.formColorLabel,
                textStyle = NesTokens.typography.bodyDefaultStrong.toTextStyle(),
                onClick = { onExplainerClick(explainer) },
            )
        }

        NesText(
            text = fixedTravelClass.text,
            style = NesTokens.typography.labelDefault,
            color = NesTokens.colors.contentTextStrong,
        )
    }
}

@Composable
private fun SelectableTravelClassSection(
    modifier: Modifier = Modifier,
    selectableTravelClass: ConfigureOrderSelectableTravelClass,
    onTravelClassChange: (TravelClass) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = selectableTravelClass.title,
            style = NesTokens.typography.bodyDefaultStrong,
            modifier = Modifier.padding(bottom = 8.dp),
            color = NesTokens.applied.formColorLabel,
        )

        // SECOND_CLASS maps to index 0 and every other value to index 1, matching the order of the
        // items below, where second class comes first. For example, selectedType FIRST_CLASS gives
        // index 1, the second item.
        NesRadioPanel(
            selectedIndex = if (selectableTravelClass.selectedType == TravelClass.SECOND_CLASS) 0 else 1,
        ) {
            // Each item's selected flag is compared separately from selectedIndex, so reordering
            // the items also means changing the index mapping above.
            NesRadioPanelItem(
                selected = selectableTravelClass.selectedType == TravelClass.SECOND_CLASS,
                text = selectableTravelClass.second.label,
                onClick = remember(selectableTravelClass, onTravelClassChange) {
                    {
                        onTravelClassChange(selectableTravelClass.second.type)
                    }
                },
            )

            NesRadioPanelItem(
                selected = selectableTravelClass.selectedType == TravelClass.FIRST_CLASS,
                text = selectableTravelClass.first.label,
                onClick = remember(selectableTravelClass, onTravelClassChange) {
                    {
                        onTravelClassChange(selectableTravelClass.first.type)
                    }
                },
            )
        }

        // The highlight box is placed below the panel with 16dp of spacing, and its content comes
        // entirely from the model's highlightBox.
        AnimatedHighlightBox(
            modifier = Modifier.padding(top = 16.dp),
            box = selectableTravelClass.highlightBox,
        )
    }
}

@Composable
@PreviewDayNight
fun ConfigureOrderFixedTravelClassWithExplainerPreview() {
    NesTheme {
        FixedTravelClassSection(
            modifier = Modifier,
            fixedTravelClass = TEST_CONFIGURE_ORDER_FIXED_TRAVEL_CLASS,
            onExplainerClick = {},
        )
    }
}

@Composable
@PreviewDayNight
fun ConfigureOrderFixedTravelClassWithoutExplainerPreview() {
    NesTheme {
        // The fixture is copied with explainer set to null, so this preview shows the plain-title
        // branch instead of the icon branch.
        FixedTravelClassSection(
            modifier = Modifier,
            fixedTravelClass = TEST_CONFIGURE_ORDER_FIXED_TRAVEL_CLASS.copy(explainer = null),
            onExplainerClick = {},
        )
    }
}

@Composable
@PreviewDayNight
fun ConfigureOrderSelectableTravelClassSectionFirstClassSelectedPreview() {
    NesTheme {
        // selectedType is set by copy, so each selectable preview shows its radio state whatever
        // the fixture's own selection is.
        SelectableTravelClassSection(
            modifier = Modifier,
            selectableTravelClass = TEST_CONFIGURE_ORDER_SELECTABLE_TRAVEL_CLASS.copy(
                selectedType = TravelClass.FIRST_CLASS,
            ),
            onTravelClassChange = {},
        )
    }
}

@Composable
@PreviewDayNight
fun ConfigureOrderSelectableTravelClassSectionSecondClassSelectedPreview() {
    NesTheme {
        SelectableTravelClassSection(
            modifier = Modifier,
            selectableTravelClass = TEST_CONFIGURE_ORDER_SELECTABLE_TRAVEL_CLASS.copy(
                selectedType = TravelClass.SECOND_CLASS,
            ),
            onTravelClassChange = {},
        )
    }
}
