/*
 * Holds the display-ready data for one pick-up point sheet: plain strings, ResString texts
 * resolved at display time, an icon resource and the map Stop, plus optional parking prices, info
 * links and images.
 */
package nl.ns.feature.welnetia.bottomsheet.content.pickuppoint

import androidx.annotation.DrawableRes
import nl.ns.framework.localization.ResString
import nl.ns.lib.locations.Stop
import nl.ns.lib.welnetia.domain.model.InfoImage
import nl.ns.lib.welnetia.domain.model.QParkPricingInfo
import nl.ns.lib.places.model.link.InfoLink

data class PickupPointUIModel(
    val name: String,
    val btmType: ResString, // The type of point
    val numAvailableText: ResString?, // The number of available bikes or parking places
    val address: String,
    val openingHours: String?,
    @DrawableRes val iconResource: Int,
    val location: Stop,
    val parkingPriceInfo: QParkPricingInfo? = null,
    val infoLinks: List<InfoLink> = emptyList(),
    val infoImages: List<InfoImage>,
)
