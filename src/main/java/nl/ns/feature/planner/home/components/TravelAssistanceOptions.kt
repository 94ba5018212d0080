/*
 * Renders a travel-assistance form card: a header row with a toggle and, only while the toggle is
 * on, a transfer-time row and two equipment rows. TravelAssistanceOptions reads everything from
 * TravelAssistanceOptionsData and sends every user choice out through TravelAssistanceInteraction
 * callbacks, keeping no selection state of its own. Each detail row is a TitleValueRow, which
 * holds only its dropdown's open/closed flag and reports a picked entry as an index. The caller
 * maps that index back to a TransferTime or support tool through the same list it built the labels
 * from, so the label list and the value list must keep the same order.
 */
package nl.ns.feature.planner.home.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Surface
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.ns.component.travelassistance.getLocalizedName
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.travelassistance.settings.TransferTime
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesToggle
import nl.ns.nessie.components.form.NesToggleColors
import nl.ns.nessie.components.form.NesToggleDefaults
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Test tags attached to the toggle and the three rows so UI tests can find each node; the two tool
 * tags tell apart rows that share the same title.
 */
const val TEST_TAG_TRAVEL_ASSISTANCE_ENABLED = "travel-assistance-enabled"
const val TEST_TAG_TRAVEL_ASSISTANCE_TRANSFER_TIME = "travel-assistance-transfer-time"
const val TEST_TAG_TRAVEL_ASSISTANCE_TOOL1 = "travel-assistance-tool1"
const val TEST_TAG_TRAVEL_ASSISTANCE_TOOL2 = "travel-assistance-tool2"

/**
 * The toggle position and all three row values come from options, so the card only changes after
 * the caller responds to an interaction callback by supplying updated data.
 */
@Composable
fun TravelAssistanceOptions(
    options: TravelAssistanceOptionsData,
    modifier: Modifier = Modifier,
    interaction: TravelAssistanceInteraction = TravelAssistanceInteraction(),
) {
    Surface(modifier, shape = nesShapes.medium, color = NesTheme.colors.formBg) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Two backgrounds are layered: the second is drawn over the first, so the subtle alpha
            // colour tints the brand colour instead of replacing it.
            Row(
                modifier = Modifier.fillMaxWidth()
                        .background(NesTheme.colors.bgBrandPrimary)
                        .background(NesTheme.colors.bgAlphaSubtle)
                        .padding(horizontal = NesTheme.dimens.spacing_4, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Reused as the toggle's content description so accessibility services announce
                // the same text as the visible label.
                val travelAssistanceSwitchTitle = stringResource(R.string.travel_planner_form_travel_assistance_switch_title)

                NesText(
                    text = travelAssistanceSwitchTitle,
                    modifier = Modifier.weight(1f),
                    typography = NesTypography.textBoldBase,
                    color = NesTheme.colors.textHeading,
                )

                NesToggle(
                    options.enabled,
                    contentDescription = travelAssistanceSwitchTitle,
                    onCheckedChange = { interaction.onTravelAssistanceToggled(it) },
                    modifier = Modifier.testTag(TEST_TAG_TRAVEL_ASSISTANCE_ENABLED),
                    // Default toggle colors, except for the track
                    colors = object : NesToggleColors by NesToggleDefaults.colors() {
                        // Kotlin interface delegation forwards every other member to the
                        // NesToggleDefaults instance; the track uses the CTA colour when checked
                        // and the strong alpha colour when unchecked.
                        @Composable
                        override fun trackColor(checked: Boolean): Color =
                            if (checked) NesTheme.colors.bgCtaDefault else NesTheme.colors.bgAlphaStrong
                    },
                )
            }

            // The detail rows animate in and out with the toggle; once hidden they leave
            // composition, so any open dropdown state in them is dropped.
            AnimatedVisibility(options.enabled) {
                Column(Modifier.fillMaxWidth()) {
                    val localContext = LocalContext.current
                    // NONE is always placed first, ahead of the caller's tools sorted by localized
                    // name, so index 0 in either equipment dropdown always reports NONE; tools
                    // named Walker and Cane give [NONE, Cane, Walker].
                    val supportTools = (listOf(TravelAssistanceSupportTool.NONE) + options.supportTools.sortedBy { it.getLocalizedName(localContext) })
                    // Labels come from the same list in the same order, which is what lets the
                    // index handed back by TitleValueRow be used directly on supportTools.
                    val sortedSupportToolNames = supportTools.map { it.getLocalizedName(localContext) }

                    val transferTitle = stringResource(R.string.travel_planner_form_transfer_time)

                    // The selected transfer time always resolves to a label, so this row always
                    // shows title and value, never the add-equipment prompt. Its entries follow
                    // TransferTime.entries declaration order, and the chosen index is mapped back
                    // through that same list.
                    TitleValueRow(
                        title = transferTitle,
                        value = stringResource(getTransferTimeLabel(options.transferTime)),
                        modifier = Modifier.testTag(TEST_TAG_TRAVEL_ASSISTANCE_TRANSFER_TIME),
                        showDivider = true,
                        items = TransferTime.entries.map { stringResource(getTransferTimeLabel(it)) },
                    ) { index ->
                        interaction.onTravelAssistanceTravelTimeClick(TransferTime.entries[index])
                    }

                    val equipmentTitle = stringResource(R.string.travel_planner_form_equipment)

                    // A null supportTool1 passes a null value, which makes TitleValueRow show the
                    // add-equipment prompt instead of title and value.
                    TitleValueRow(
                        title = equipmentTitle,
                        value = options.supportTool1?.getLocalizedName(localContext),
                        modifier = Modifier.testTag(TEST_TAG_TRAVEL_ASSISTANCE_TOOL1),
                        showDivider = true,
                        items = sortedSupportToolNames,
                    ) { index ->
                        interaction.onTravelAssistanceTool1Click(supportTools[index])
                    }

                    // Same title and item list as the row above, but without a divider because it
                    // is the last row in the card; its selection goes to the tool-2 callback.
                    TitleValueRow(
                        title = equipmentTitle,
                        value = options.supportTool2?.getLocalizedName(localContext),
                        modifier = Modifier.testTag(TEST_TAG_TRAVEL_ASSISTANCE_TOOL2),
                        items = sortedSupportToolNames,
                    ) { index ->
                        interaction.onTravelAssistanceTool2Click(supportTools[index])
                    }
                }
            }
        }
    }
}

/**
 * Renders default TravelAssistanceOptionsData under the day/night preview annotation; the disabled
 * preview below uses the same input.
 */
@Composable
@PreviewDayNight
fun TravelAssistanceOptionsEmptyPreview() {
    NesTheme {
        TravelAssistanceOptions(
            TravelAssistanceOptionsData(),
        )
    }
}

@Composable
@PreviewDayNight
fun TravelAssistanceOptionsDisabledPreview() {
    NesTheme {
        TravelAssistanceOptions(
            TravelAssistanceOptionsData(),
        )
    }
}

/**
 * Passes a one-element list holding PLUS_5 as the first constructor argument; listOfNotNull keeps
 * the value because it is not null.
 */
@Composable
@Preview
fun TravelAssistanceOptionsFilledPreview() {
    NesTheme {
        TravelAssistanceOptions(
            TravelAssistanceOptionsData(
                listOfNotNull(TransferTime.PLUS_5),
            ),
        )
    }
}

/**
 * Renders one clickable row that opens a dropdown of items; picking an entry closes the menu and
 * calls onSelect with that entry's position in items.
 */
@Composable
private fun TitleValueRow(
    title: String?,
    value: String?,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    items: List<String> = emptyList(),
    onSelect: (index: Int) -> Unit = {},
) {
    // Remembered per row so each row's menu opens independently; it starts closed and is reset
    // when the row leaves composition.
    val isExpanded = remember { mutableStateOf(false) }

    // The whole row, padding included, is the click target, and minimumInteractiveComponentSize
    // keeps it at least the minimum touch size.
    Column(
        modifier
            .fillMaxWidth()
            .minimumInteractiveComponentSize()
            .clickable { isExpanded.value = true },
    ) {
        NesText(
            text = buildAnnotatedString {
                // Both title and value must be non-null for the label/value layout; if either is
                // null the row shows only the add-equipment call to action, even when a title was
                // given.
                if (title != null && value != null)
                {
                    withStyle(
                        NesTypography.textBoldBase.toSpanStyle().copy(
                            color = NesTheme.colors.formLabel,
                        ),
                    ) {
                        append(title)
                        // Two spaces inside the bold span separate the label from the value that
                        // follows.
                        append("  ")
                    }

                    withStyle(
                        NesTypography.textBase.toSpanStyle().copy(
                            color = NesTheme.colors.formVal,
                        ),
                    ) {
                        append(value)
                    }
                }
                else
                {
                    withStyle(
                        NesTypography.textBoldBase.toSpanStyle().copy(
                            color = NesTheme.colors.textCtaDefault,
                        ),
                    ) {
                        // stringResource can be called here because buildAnnotatedString and
                        // withStyle run their lambdas inline within the composable.
                        append(stringResource(R.string.travel_planner_form_button_add_equipment))
                    }
                }
            },
            typography = NesTypography.textBase,
            modifier = Modifier
                .fillMaxWidth()
                .padding(NesTheme.dimens.spacing_4, NesTheme.dimens.spacing_3),
        )

        // Only the transfer-time row and the first equipment row pass true, so no divider follows
        // the last row.
        if (showDivider) {
            NesDivider(
                NesDividerType.Default,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = NesTheme.dimens.spacing_4),
            )
        }

        // With an empty items list the menu still opens on click, just with no entries.
        DropdownMenu(
            expanded = isExpanded.value,
            onDismissRequest = { isExpanded.value = false },
            modifier = Modifier
                .defaultMinSize(minWidth = 120.dp)
                .background(NesTheme.colors.bgElevated),
        ) {
            // indexOf returns the first entry equal to the label, so if two items share a label,
            // choosing the later one reports the earlier one's index.
            items.forEach { item ->
                DropdownMenuItem(
                    onClick = {
                        isExpanded.value = false
                        onSelect(items.indexOf(item))
                    },
                ) {
                    NesText(
                        item,
                        color = NesTheme.colors.textBody,
                        typography = NesTypography.textBase,
                    )
                }
            }
        }
    }
}

/**
 * Exhaustive when over the enum used as an expression, so adding a TransferTime constant fails to
 * compile until it gets a label; PLUS_5 yields the pas_overstaptijd_plus_5 resource id, which
 * callers pass to stringResource.
 */
private fun getTransferTimeLabel(transferTime: TransferTime) = when (transferTime) {
    TransferTime.STANDARD -> LegacyR.string.pas_overstaptijd_standaard
    TransferTime.PLUS_5 -> LegacyR.string.pas_overstaptijd_plus_5
    TransferTime.PLUS_10 -> LegacyR.string.pas_overstaptijd_plus_10
    TransferTime.PLUS_15 -> LegacyR.string.pas_overstaptijd_plus_15
    TransferTime.PLUS_20 -> LegacyR.string.pas_overstaptijd_plus_20
    TransferTime.PLUS_25 -> LegacyR.string.pas_overstaptijd_plus_25
    TransferTime.PLUS_30 -> LegacyR.string.pas_overstaptijd_plus_30
    TransferTime.PLUS_35 -> LegacyR.string.pas_overstaptijd_plus_35
}
