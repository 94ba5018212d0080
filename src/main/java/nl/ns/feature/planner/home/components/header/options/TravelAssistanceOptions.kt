/*
 * Renders a travel-assistance settings card: a header row with an on/off toggle and, while
 * enabled, an animated block with a transfer-time dropdown row, two equipment dropdown rows and a
 * row that opens bookings. Every displayed value comes from TravelAssistanceOptionsData, and every
 * user action is reported through TravelAssistanceInteraction. The only state kept here is each
 * row's menu-open flag, so the caller must supply new data before any change shows. Each dropdown
 * row reports the position of the chosen label, and the code that builds the row turns that
 * position back into a value by indexing the same ordered list the labels came from.
 */
package nl.ns.feature.planner.home.components.header.options

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.travelassistance.getLocalizedName
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.travelassistance.settings.TransferTime
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesToggle
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.nessie.components.form.NesToggleDefaults
import nl.ns.nessie.components.form.NesToggleColors
import nl.ns.feature.planner.home.R as HomeR
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.nessie.icons.R as IconR

/**
 * Test tags attached to the toggle and to each dropdown row so UI tests can find them; the two
 * tool tags tell apart rows that share the same title and option list.
 */
internal const val TEST_TAG_TRAVEL_ASSISTANCE_ENABLED = "travel-assistance-enabled"

internal const val TEST_TAG_TRAVEL_ASSISTANCE_TOOL1 = "travel-assistance-tool1"

internal const val TEST_TAG_TRAVEL_ASSISTANCE_TOOL2 = "travel-assistance-tool2"

internal const val TEST_TAG_TRAVEL_ASSISTANCE_TRANSFER_TIME = "travel-assistance-transfer-time"

@Composable
internal fun TravelAssistanceOptions(options: TravelAssistanceOptionsData, modifier: Modifier = Modifier, interaction: TravelAssistanceInteraction) {
    // Material Surface clips its content to the medium shape, so the tinted header row follows the
    // card's rounded corners.
    Surface(modifier = modifier, color = NesTokens.applied.formColorBackground, shape = nesShapes.medium) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
            // The two backgrounds are drawn in order, so the second paints over the first; padding
            // comes after them, so both colours span the full row width.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .background(color = NesTokens.colors.brandPrimaryAlt)
                    .background(color = NesTokens.colors.contentBackgroundAlphaSubtle)
                    .padding(horizontal = NesTheme.dimens.spacing4),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight lets the title take all remaining width, which pushes the toggle to
                // the row's end.
                NesText(
                    stringResource(R.string.travel_planner_form_travel_assistance_switch_title),
                    color = NesTokens.colors.contentTextDefault,
                    style = NesTypography.textBoldBase,
                    modifier = Modifier.weight(1f),
                )
                // The toggle is controlled: checked comes only from options.enabled, so a flip is
                // only reported and the switch moves once the caller passes updated options.
                NesToggle(
                    checked = options.enabled,
                    onCheckedChange = { interaction.onTravelAssistanceToggled(it) },
                    contentDescription = stringResource(R.string.travel_planner_form_travel_assistance_switch_title),
                    // Default toggle colours, only the track colour is overridden
                    colors = object : NesToggleColors by NesToggleDefaults.colors() {
                        @Composable
                        override fun trackColor(checked: Boolean): Color = when {
                            checked -> NesTokens.colors.brandTertiaryDefault
                            else -> NesTokens.colors.contentBackgroundAlphaStrong
                        }
                    },
                    modifier = Modifier.testTag(TEST_TAG_TRAVEL_ASSISTANCE_ENABLED),
                )
            }
            // When enabled turns false, the block animates out and its rows leave composition,
            // which also discards any open menu's state.
            AnimatedVisibility(options.enabled) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The context is read here because getLocalizedName is called with it both for
                    // sorting and for the labels.
                    val context = LocalContext.current
                    // NONE comes first, followed by the available tools sorted by their localized name
                    val tools = listOf(TravelAssistanceSupportTool.NONE) + options.supportTools.sortedBy { it.getLocalizedName(context) }
                    // toolNames shares its indices with tools, so position i in either equipment
                    // dropdown selects tools[i]; for supportTools [X, Y] whose names sort Y first,
                    // tools becomes [NONE, Y, X], index 0 reports NONE and index 2 reports X.
                    val toolNames = tools.map { it.getLocalizedName(context) }

                    // Labels are built from TransferTime.entries in declaration order, so the
                    // reported index maps straight back through entries[i]; choosing the first
                    // label reports entries[0].
                    TitleValueRow(
                        stringResource(R.string.travel_planner_form_transfer_time),
                        stringResource(options.transferTime.nameResource()),
                        Modifier.testTag(TEST_TAG_TRAVEL_ASSISTANCE_TRANSFER_TIME),
                        TransferTime.entries.map { stringResource(it.nameResource()) },
                    ) { i -> interaction.onTravelAssistanceTravelTimeClick(TransferTime.entries[i]) }

                    // A null supportTool1 gives a null value, which makes the row show the
                    // add-equipment prompt instead of its title and value.
                    TitleValueRow(
                        stringResource(R.string.travel_planner_form_equipment),
                        options.supportTool1?.getLocalizedName(context),
                        Modifier.testTag(TEST_TAG_TRAVEL_ASSISTANCE_TOOL1),
                        toolNames,
                    ) { i -> interaction.onTravelAssistanceTool1Click(tools[i]) }

                    // Same title and option list as the first slot; only the test tag, the shown
                    // value and the callback differ.
                    TitleValueRow(
                        stringResource(R.string.travel_planner_form_equipment),
                        options.supportTool2?.getLocalizedName(context),
                        Modifier.testTag(TEST_TAG_TRAVEL_ASSISTANCE_TOOL2),
                        toolNames,
                    ) { i -> interaction.onTravelAssistanceTool2Click(tools[i]) }

                    GoToBookingsRow(interaction::onTravelAssistanceBookingsClick)
                }
            }
        }
    }
}

/**
 * Enabled card with no tools: both equipment rows show the add-equipment prompt and their menus
 * offer only NONE.
 */
@PreviewDayNight
@Composable
fun TravelAssistanceOptionsEmptyPreview() {
    NesTheme {
        TravelAssistanceOptions(
            options = TravelAssistanceOptionsData(
                enabled = true,
                transferTime = TransferTime.STANDARD,
                supportTool1 = null,
                supportTool2 = null,
                supportTools = emptyList(),
            ),
            interaction = dummyInteraction,
        )
    }
}

/**
 * Enabled card where the first slot holds a tool and the second is empty, so one equipment row
 * shows title and value and the other the add-equipment prompt.
 */
@Preview
@Composable
fun TravelAssistanceOptionsFilledPreview() {
    NesTheme {
        TravelAssistanceOptions(
            options = TravelAssistanceOptionsData(
                enabled = true,
                supportTools = listOf(
                    TravelAssistanceSupportTool("MIRROR", "Mirror", false, "mirror"),
                    TravelAssistanceSupportTool("WHITE_CANE", "White cane", false, "whiteCane"),
                    TravelAssistanceSupportTool("ACCESS_CODE", "Access code", false, "accessCode"),
                    TravelAssistanceSupportTool("SERVICE_DOG", "Service dog", true, "serviceDog"),
                ),
                supportTool1 = TravelAssistanceSupportTool("SERVICE_DOG", "Service dog", true, "serviceDog"),
                supportTool2 = null,
                transferTime = TransferTime.PLUS_15,
            ),
            interaction = dummyInteraction,
        )
    }
}

/**
 * Leaves enabled at the data class default, showing the card with only the header row when that
 * default is false.
 */
@PreviewDayNight
@Composable
fun TravelAssistanceOptionsDisabledPreview() {
    NesTheme {
        TravelAssistanceOptions(
            options = TravelAssistanceOptionsData(
                transferTime = TransferTime.STANDARD,
                supportTool1 = null,
                supportTool2 = null,
                supportTools = emptyList(),
            ),
            interaction = dummyInteraction,
        )
    }
}

/**
 * The whole row is one click target with the Button role for accessibility; the label takes the
 * spare width so the chevron stays at the end.
 */
@Composable
private fun GoToBookingsRow(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick, role = Role.Button)
            .padding(horizontal = NesTheme.dimens.spacing4, vertical = NesTheme.dimens.spacing2),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NesText(
            stringResource(HomeR.string.travel_planner_form_travel_assistance_go_to_bookings),
            color = NesTokens.colors.brandTertiaryAlt,
            modifier = Modifier.weight(1f),
        )
        NesIcon(resId = IconR.drawable.ic_nes_32x32_chevron_right, tint = NesTokens.colors.contentTextSubtle)
    }
}

/**
 * Shows "title  value" when both are given, otherwise an add-equipment prompt; tapping anywhere
 * opens a menu of dropdownOptions and reports the chosen label's index to onSelect.
 */
@Composable
private fun TitleValueRow(
    title: String?,
    value: String?,
    modifier: Modifier = Modifier,
    dropdownOptions: List<String> = emptyList(),
    onSelect: (index: Int) -> Unit = {},
) {
    // remember keeps the open flag across recompositions, and each row instance has its own flag.
    val expanded = remember { mutableStateOf(false) }

    // The caller's modifier comes first, so its test tag covers the whole row, and the click
    // handler comes after the minimum interactive size so the enlarged area also opens the menu.
    Column(
        modifier = modifier.fillMaxWidth()
            .minimumInteractiveComponentSize()
            .clickable { expanded.value = true },
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        NesText(
            buildAnnotatedString {
                // Both parts are needed for the title/value form; the transfer-time row always
                // passes both, while the equipment rows fall back to the prompt when no tool is
                // chosen.
                if (title != null && value != null) {
                    withStyle(NesTypography.textBoldBase.toSpanStyle().copy(color = NesTokens.applied.formColorLabel)) {
                        append(title)
                        // The two separating spaces sit inside the bold label span, before the
                        // value's own style starts.
                        append("  ")
                    }
                    withStyle(NesTypography.textBase.toSpanStyle().copy(color = NesTokens.applied.formColorValueDefault)) {
                        append(value)
                    }
                } else {
                    withStyle(NesTypography.textBoldBase.toSpanStyle().copy(color = NesTokens.colors.brandTertiaryDefault)) {
                        append(stringResource(R.string.travel_planner_form_button_add_equipment))
                    }
                }
            },
            style = NesTypography.textBase,
            modifier = Modifier.fillMaxWidth().padding(horizontal = NesTheme.dimens.spacing4, vertical = NesTheme.dimens.spacing3),
        )
        NesDivider(
            type = NesDividerType.default,
            modifier = Modifier.fillMaxWidth().padding(horizontal = NesTheme.dimens.spacing4),
        )
        // The menu is anchored to this Column; the minimum width keeps a menu of short labels wide
        // enough to tap.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.defaultMinSize(minWidth = 120.dp)
                .background(color = NesTokens.colors.contentBackgroundElevated),
        ) {
            // Each item closes the menu before reporting, and the reported number is the label's
            // position in dropdownOptions; with an empty list the menu opens with no items.
            dropdownOptions.forEach { s ->
                DropdownMenuItem(onClick = {
                    expanded.value = false
                    onSelect(dropdownOptions.indexOf(s))
                }) {
                    NesText(
                        text = s,
                        color = NesTokens.colors.contentTextStrong,
                        style = NesTypography.textBase,
                    )
                }
            }
        }
    }
}

/**
 * The when has no else branch, so adding a TransferTime constant stops compilation until it gets a
 * label resource here.
 */
private fun TransferTime.nameResource(): Int = when (this) {
    TransferTime.STANDARD -> LegacyR.string.pas_overstaptijd_standaard
    TransferTime.PLUS_5 -> LegacyR.string.pas_overstaptijd_plus_5
    TransferTime.PLUS_10 -> LegacyR.string.pas_overstaptijd_plus_10
    TransferTime.PLUS_15 -> LegacyR.string.pas_overstaptijd_plus_15
    TransferTime.PLUS_20 -> LegacyR.string.pas_overstaptijd_plus_20
    TransferTime.PLUS_25 -> LegacyR.string.pas_overstaptijd_plus_25
    TransferTime.PLUS_30 -> LegacyR.string.pas_overstaptijd_plus_30
    TransferTime.PLUS_35 -> LegacyR.string.pas_overstaptijd_plus_35
}

/**
 * No-op interaction used by the previews; every callback ignores its argument, so preview taps
 * change nothing.
 */
internal val dummyInteraction: TravelAssistanceInteraction = object : TravelAssistanceInteraction {
    override fun onTravelAssistanceToggled(toggled: Boolean) {
    }

    override fun onTravelAssistanceBookingsClick() {
    }

    override fun onTravelAssistanceTool1Click(tool: TravelAssistanceSupportTool) {
    }

    override fun onTravelAssistanceTool2Click(tool: TravelAssistanceSupportTool) {
    }

    override fun onTravelAssistanceTravelTimeClick(time: TransferTime) {
    }
}
