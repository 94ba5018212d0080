/*
 * Renders the header row of a journey: a route icon, the route short name and an optional headsign
 * on the left, and a tertiary button on the right that passes the departure to
 * BtmJourneyInteraction.onShowLineClick. For screen readers, the left column merges into one node.
 * Its description is a sentence that getJourneyDescription builds from localized type, direction
 * and delay strings. The visible texts are removed from semantics so they are not read twice.
 * getJourneyTypeLabel and getRouteIconRes each map the route type on their own, one to a spoken
 * label and one to an icon.
 */
package nl.ns.feature.btm.journey.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmRouteType
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun BtmJourneyHeader(
  departureTime: BtmDepartureTime,
  interaction: BtmJourneyInteraction,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier
      .background(NesTokens.colors.contentBackgroundElevated)
      .padding(horizontal = NesLayout.spacing2, vertical = NesLayout.spacing3),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Resolved in composition, then read by the non-composable semantics block
    val journeyDescription = getJourneyDescription(
      departureTime = departureTime,
    )
    // Weight 1f gives this column all the width left after the button is measured, so long text
    // takes the squeeze and the button keeps its size.
    Column(
      modifier = Modifier
        .weight(
          weight = 1f,
        )
        .semantics(mergeDescendants = true) {
          contentDescription = journeyDescription
        },
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing1),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        NesIcon(
          resId = getRouteIconRes(routeType = departureTime.type),
          tint = NesTokens.colors.contentTextDefault,
        )
        // Semantics are cleared here and on the headsign so the merged column exposes only the
        // composed description, not these texts a second time.
        NesText(
          modifier = Modifier.clearAndSetSemantics { },
          text = departureTime.routeShortName.orEmpty(),
          maxLines = 1,
          style = NesTypography.headingBoldXl,
        )
      }
      if (departureTime.headsign.isNotEmpty()) {
        NesText(
          modifier = Modifier.clearAndSetSemantics { },
          text = departureTime.headsign,
          style = NesTypography.textBase,
        )
      }
    }
    // The label puts the route short name after the localized show-line text, and the click hands
    // over the whole departure, not just the name.
    NesButton(
      text = "${stringResource(R.string.depature_times_show_line)} ${departureTime.routeShortName}",
      onClick = { interaction.onShowLineClick(departureTime) },
      enabled = true,
      type = NesButtonType.tertiary,
    )
  }
}

/**
 * Example: BUS, route "77", headsign "Nieuwegein-C via Utrecht CS" and no delay give "<bus label>
 * 77, <direction label> Nieuwegein-C via Utrecht CS." The delay clause is added only when
 * hasDelay() is true, and the empty-headsign case skips the direction clause.
 */
@Composable
private fun getJourneyDescription(departureTime: BtmDepartureTime): String {
  val journeyType = getJourneyTypeLabel(departureTime.type)
  return buildString {
    append("$journeyType ${departureTime.routeShortName}")
    if (departureTime.headsign.isNotEmpty()) {
      append(", ${stringResource(nl.ns.framework.localization.content.R.string.vehicle_details_direction)} ${departureTime.headsign}")
    }
    if (departureTime.hasDelay()) {
      append(", ${stringResource(nl.ns.framework.localization.content.R.string.global_is_delayed)}")
    }
    append(".")
  }
}

/**
 * Types without their own branch, RAIL among them, are announced with the stop label.
 */
@Composable
private fun getJourneyTypeLabel(routeType: BtmRouteType): String = stringResource(
  when (routeType) {
    BtmRouteType.TRAM -> nl.ns.framework.localization.content.R.string.global_transport_type_tram
    BtmRouteType.SUBWAY -> nl.ns.framework.localization.content.R.string.global_transport_type_metro
    BtmRouteType.FERRY -> nl.ns.framework.localization.content.R.string.global_transport_type_ferry
    BtmRouteType.BUS -> nl.ns.framework.localization.content.R.string.global_transport_type_bus
    else -> nl.ns.framework.localization.content.R.string.global_stop
  },
)

/**
 * Null and unlisted types fall back to the bus icon, and RAIL shares the tram icon.
 */
private fun getRouteIconRes(routeType: BtmRouteType?): Int {
  return when (routeType) {
    BtmRouteType.TRAM, BtmRouteType.RAIL -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_tram
    BtmRouteType.SUBWAY -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_metro_m
    BtmRouteType.FERRY -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_ferry
    else -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_bus
  }
}
