/*
 * Draws one row in a list of nearby locations: an icon picked by the location's subtype, a title
 * with its distance, and a second line with the type, an optional battery indicator, lines and
 * platform. The public composable hands the whole location back to the caller on tap. A private
 * extension maps each location subtype to a drawable, and a private composable draws the battery
 * state for shared vehicles. The tag constant is put on every row so UI tests can find the rows.
 */
package nl.ns.feature.welnetia.bottomsheet.content.shared

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.getColorForName
import nl.ns.feature.welnetia.R
import nl.ns.feature.welnetia.bottomsheet.content.btm.LocationDistance
import nl.ns.feature.welnetia.bottomsheet.content.btm.Lines
import nl.ns.feature.welnetia.bottomsheet.content.btm.Platform
import nl.ns.lib.welnetia.domain.model.HasLinesAndPlatform
import nl.ns.lib.welnetia.domain.model.WelneTiaBatteryInfo
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.MixedOther
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.Unknown
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.BusStop
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.Ferry
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.Metro
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.MixedBusTramStop
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.SharedModality
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.SharedModality.SharedBike
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.SharedModality.SharedCar
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.SharedModality.SharedCarPark.SharedGarageParking
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.SharedModality.SharedCarPark.SharedStreetParking
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.SharedModality.SharedElectricalBike
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.SharedModality.SharedScooter
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.Station
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.TramStop
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.PickUpPointLocation.OVFiets
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.PickUpPointLocation.QPark
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@SuppressLint("DesignSystem")
@Composable
fun PointOfInterestItem(
    location: WelneTiaLocation,
    modifier: Modifier = Modifier,
    onItemClick: (WelneTiaLocation) -> Unit,
) {
    // clickable comes first in the chain, so the tappable area also covers the caller's modifier
    // and the 12dp vertical padding added after it. The test tag is applied to every row, so tests
    // will see one node per location with the same tag.
    Row(
        modifier = Modifier
            .clickable { onItemClick(location) }
            .then(modifier)
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .testTag(NEARBY_ME_POINTS_OF_INTEREST_ITEM_TEST_TAG),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Width stays 25dp for every type, but a MixedBusTramStop icon is twice as tall, at 50dp.
        // contentDescription is null, so accessibility services skip the image and rely on the
        // title text.
        Image(
            modifier = Modifier
                .padding(start = 4.dp, end = 3.dp)
                .width(25.dp)
                .height(if (location is MixedBusTramStop) 50.dp else 25.dp),
            painter = painterResource(id = location.getLocationIconRes()),
            contentDescription = null,
        )
        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // weight(1f) gives the title all the width left over, which keeps LocationDistance
                // at the right edge. Long titles wrap to at most two lines, and the bottom
                // alignment of the row puts the distance level with the last line.
                NesText(
                    text = location.description.title,
                    style = NesTokens.typography.bodyDefault,
                    modifier = Modifier.weight(1f),
                    color = NesTokens.colors.contentTextStrong,
                    maxLines = 2,
                )
                LocationDistance(location)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 32dp minimum width keeps short type labels from pulling the battery icon,
                // lines and platform further left than on other rows.
                LocationType(
                    location,
                    Modifier
                        .defaultMinSize(minWidth = 32.dp)
                )
                // Only shared vehicles can show a battery indicator, and only when batteryInfo is
                // not null. Every other location type leaves this slot empty.
                if (location is SharedModality) {
                    location.batteryInfo?.let {
                        BatteryIcon(it)
                    }
                }
                // Lines takes the leftover width, which pushes Platform to the end of the row when
                // it is present.
                Lines(location, modifier = Modifier.weight(1f))
                if (location is HasLinesAndPlatform) {
                    Platform(location)
                }
            }
        }
    }
}

/**
 * Both branches draw the same cropped icon from info.iconId with 3dp bottom padding. They differ
 * only in colour: with no iconColor the icon keeps NesIcon's default colour, and otherwise the
 * named colour is resolved, falling back as noted below.
 */
@Composable
private fun BatteryIcon(info: WelneTiaBatteryInfo) {
    val baseModifier = Modifier.padding(bottom = 3.dp)
    val iconColor = info.iconColor
    if (iconColor == null) {
        NesIcon(
            modifier = baseModifier,
            name = info.iconId,
            type = NesIconType.Cropped,
            contentDescription = "Battery state",
        )
    } else {
        NesIcon(
            modifier = baseModifier,
            name = info.iconId,
            type = NesIconType.Cropped,
            contentDescription = "Battery state",
            // Fall back to the subtle text colour when the name does not resolve to a colour
            color = iconColor.getColorForName()
                .takeIf { it != Color.Unspecified } ?: NesTokens.colors.contentTextSubtle
        )
    }
}

/**
 * The when is used as a value and has no else branch, so it compiles only if every location
 * subtype is listed. Adding a subtype therefore forces an icon choice here. SharedBike and
 * SharedElectricalBike resolve to the same drawable.
 */
private fun WelneTiaLocation.getLocationIconRes(): Int =
    when (this) {
        is BusStop -> R.drawable.bus_list
        is Ferry -> R.drawable.ferry_list
        is SharedScooter -> R.drawable.check_shared_scooter_list
        is SharedBike -> R.drawable.dott_shared_electrical_bike_list
        is SharedElectricalBike -> R.drawable.dott_shared_electrical_bike_list
        is SharedCar -> R.drawable.greenwheels_shared_car_list
        is SharedStreetParking ->
            R.drawable.moveyou_shared_car_park_paid_street_parking
        is SharedGarageParking ->
            R.drawable.moveyou_shared_car_park_paid_parking_garage_list
        is Metro -> R.drawable.metro_list
        is OVFiets -> R.drawable.ov_fiets_list
        is QPark -> R.drawable.park_and_ride_list
        is Station -> R.drawable.station_list
        is MixedBusTramStop -> R.drawable.mixed_bus_tram_list
        is TramStop -> R.drawable.tram_list
        is MixedOther -> R.drawable.mixed_other_list
        is Unknown -> R.drawable.unknown_selected
    }

/**
 * Public so UI tests can select the rows by this tag.
 */
const val NEARBY_ME_POINTS_OF_INTEREST_ITEM_TEST_TAG = "nearby_me_points_of_interest_item"
