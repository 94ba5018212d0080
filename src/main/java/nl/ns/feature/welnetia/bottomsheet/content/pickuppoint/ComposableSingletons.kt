package nl.ns.feature.welnetia.bottomsheet.content.pickuppoint

import androidx.compose.runtime.Composable
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.locations.TEST_STOP
import nl.ns.lib.welnetia.domain.model.InfoImage
import nl.ns.lib.welnetia.domain.model.QParkPricingInfo
import nl.ns.lib.places.model.link.InfoLink
import nl.ns.lib.places.model.link.Link
import nl.ns.lib.places.model.link.UrlType

// Preview content for an OV-fiets pick-up point
internal val ovFietsDetailContent: @Composable () -> Unit = {
    PickUpPointScreen(
        pickupPointUIModel = PickupPointUIModel(
            name = "Utrecht Centraal Knoop",
            btmType = ResString.ResId(R.string.welnetia_detail_ovfiets_description),
            numAvailableText = ResString.PluralIdWithParams(
                R.plurals.bicycles_available_bicycles,
                123,
            ),
            address = "Knooppassage, Utrecht",
            openingHours = "00:00 - 24:00",
            iconResource = nl.ns.feature.welnetia.R.drawable.ic_icon_bike,
            location = TEST_STOP,
            infoLinks = listOf(InfoLink(id = "info", title = "Veelgestelde vragen", link = Link("rpx://ns ...."), type = UrlType.DEEPLINK)),
            infoImages = listOf(InfoImage(title = "Bijzonderheden", description = "Zijn alle OV-fietsen verhuurd, probeer het dan bij de Stationsplein stalling.")),
        ),
        distanceString = " - 100m",
        onInfoLinkClick = { _: InfoLink -> },
        onDismiss = {},
    )
}

// Preview content for a park and ride pick-up point
internal val parkAndRideDetailContent: @Composable () -> Unit = {
    PickUpPointScreen(
        pickupPointUIModel = PickupPointUIModel(
            name = "Utrecht Centraal Knoop",
            btmType = ResString.ResId(R.string.welnetia_detail_parkandride_description),
            numAvailableText = ResString.ResIdWithParams(
                R.string.welnetia_detail_parking_places_available,
                listOf(110),
            ),
            address = "Knooppassage, Utrecht",
            openingHours = "00:00 - 24:00",
            iconResource = nl.ns.feature.welnetia.R.drawable.ic_icon_car,
            location = TEST_STOP,
            parkingPriceInfo = QParkPricingInfo(firstHour = "236", nextHours = "956", day = "450"),
            infoLinks = emptyList(),
            infoImages = emptyList(),
        ),
        distanceString = " - 100m",
        onInfoLinkClick = { _: InfoLink -> },
        onDismiss = {},
    )
}
