/*
 * Gathers into one immutable value the names, address, map position, prices, battery state,
 * specifications, buttons, links and provider image data for a single shared-modality item.
 */
package nl.ns.feature.sharedmodality.find

import nl.ns.component.common.compose.MessageToastInteraction
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.places.model.link.InfoLink
import nl.ns.lib.sharedmodality.domain.find.SharedModalityBatteryInfo
import nl.ns.lib.sharedmodality.domain.find.SharedModalitySpecification

/**
 * Only poiName, address, priceDetails, batteryInfo, licensePlateInfo and details have defaults;
 * every other property must be passed, including an explicit null for messageToastInteraction or
 * bookingContext when absent.
 */
data class SharedModalityUiModel(
    val poiName: String = "",
    val address: String = "",
    val sharedModalityLocation: LatLng,
    val priceDetails: List<String> = listOf(),
    val batteryInfo: SharedModalityBatteryInfo? = null,
    val licensePlateInfo: LicensePlateUIModel? = null,
    val details: List<SharedModalitySpecification> = emptyList(),
    val providerName: String,
    val modalityName: String,
    val buttonUiModel: ButtonUiModel,
    val actionButtons: List<ActionButtonUIModel>,
    val infoLinks: List<InfoLink>,
    val messageToastInteraction: MessageToastInteraction?,
    val parkingTeaserEnabledForStreetParking: Boolean,
    val bookingContext: String?,
    val providerImageInfo: ProviderImageInfo
)
