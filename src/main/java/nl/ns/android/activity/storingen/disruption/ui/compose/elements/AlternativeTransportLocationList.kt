/*
 * Renders a collapsible section listing alternative bus pickup locations.
 * AlternativeTransportLocationDropDown passes a localized title and the list to DropDown. DropDown
 * keeps its own open/closed state and composes the list only while open.
 * AlternativeTransportLocationList draws one row per item, with a bus icon, the resolved station
 * name and a subtler description. Opening the section requests that the revealed area be scrolled
 * into view.
 */
package nl.ns.android.activity.storingen.disruption.ui.compose.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import nl.ns.android.activity.storingen.disruption.ui.data.AlternativeTransportLocationItem
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.nessie.icons.R as NesIllustrationR

/**
 * The expanded argument only seeds DropDown's initial state; later toggles by the user are held
 * inside DropDown and never reported back.
 */
@Composable
fun AlternativeTransportLocationDropDown(
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    locations: List<AlternativeTransportLocationItem>,
) {
    DropDown(
        modifier = modifier,
        expanded = expanded,
        title = stringResource(id = R.string.disruptions_alternative_transport_bus_title),
    ) {
        AlternativeTransportLocationList(locations = locations)
    }
}

@Composable
fun AlternativeTransportLocationList(
    modifier: Modifier = Modifier,
    locations: List<AlternativeTransportLocationItem>,
) {
    Column(
        modifier = modifier,
    ) {
        // Every item is composed at once rather than lazily; an empty list yields an empty Column,
        // so an opened dropdown then shows only its header.
        locations.forEach { item ->
            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // A null contentDescription makes the icon decorative, so accessibility services
                // read only the station and description texts.
                Icon(
                    painter = painterResource(id = NesIllustrationR.drawable.ic_nes_32x32_bus),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = NesTheme.colors.textDefault,
                )
                Column(
                    modifier = Modifier.padding(start = 12.dp),
                ) {
                    NesText(
                        text = item.station.resolve(),
                        color = NesTheme.colors.textDefault,
                        style = NesTypography.textBase,
                    )
                    NesText(
                        text = item.description.resolve(),
                        color = NesTheme.colors.textSubtle,
                        style = NesTypography.textSm,
                    )
                }
            }
        }
    }
}

@Composable
fun DropDown(
    modifier: Modifier = Modifier,
    title: String,
    expanded: Boolean = false,
    content: @Composable () -> Unit,
) {
    // This shadows the parameter, and remember has no key, so the parameter is read only on first
    // composition: if a caller later changes expanded from false to true, the section stays
    // closed.
    val expanded = remember { mutableStateOf(expanded) }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Scroll the opened content into view
    LaunchedEffect(expanded.value) {
        // The effect restarts on every change of expanded.value, but only the change to open
        // scrolls. Collapsing does nothing. An initially open section scrolls on first
        // composition.
        if (expanded.value) {
            bringIntoViewRequester.bringIntoView()
        }
    }

    // The requester sits on the whole Column, so the scroll request covers the header plus the
    // newly shown content.
    Column(
        modifier = modifier.bringIntoViewRequester(bringIntoViewRequester),
    ) {
        // The 48dp minimum height keeps a usable touch target, and tapping anywhere on the row
        // flips the open state.
        Row(
            modifier =
                Modifier
                    .defaultMinSize(minHeight = 48.dp)
                    .clickable(
                        onClick = { expanded.value = !expanded.value },
                    ).semantics(mergeDescendants = true) {
                        // mergeDescendants folds the title into this node, and Role.Switch with
                        // toggleableState lets screen readers announce the section as on when open
                        // and off when closed.
                        role = Role.Switch
                        toggleableState =
                            if (expanded.value) {
                                ToggleableState.On
                            } else {
                                ToggleableState.Off
                            }
                    },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NesText(text = title, color = NesTheme.colors.textCtaDefault, style = NesTypography.textBase)
            // The chevron points up while open and down while closed; its description is null
            // because the merged toggle state already conveys this.
            Icon(
                painter =
                    painterResource(
                        id =
                            if (expanded.value) {
                                NesIllustrationR.drawable.ic_nes_32x32_chevron_up
                            } else {
                                NesIllustrationR.drawable.ic_nes_32x32_chevron_down
                            },
                    ),
                contentDescription = null,
                tint = NesTheme.colors.textCtaDefault,
            )
        }
        // Content leaves composition when collapsed, so any remembered state inside it is
        // discarded and rebuilt on the next opening.
        if (expanded.value) {
            content()
        }
    }
}

@PreviewDayNight
@Composable
fun LocationDropdownPreview() {
    // Sample items wrap plain literals in ResString.String; the dropdown is passed expanded = true
    // so the preview shows the list.
    val locations9292 =
        listOf(
            AlternativeTransportLocationItem(
                station = ResString.String("Utrecht Centraal"),
                description = ResString.String("Vanaf bushalte CS Jaarbeurszijde"),
            ),
            AlternativeTransportLocationItem(
                station = ResString.String("Bilthoven"),
                description = ResString.String("Vanaf het OV busstation"),
            ),
            AlternativeTransportLocationItem(
                station = ResString.String("Amersfoort"),
                description = ResString.String("Vanaf de stationsstraat"),
            ),
        )
    NesTheme(darkTheme = false) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            AlternativeTransportLocationDropDown(
                expanded = true,
                locations = locations9292,
            )
        }
    }
}
