/*
 * Describes, as one immutable value, everything a screen needs to show a single shared vehicle and
 * the actions offered on it.
 */
package nl.ns.feature.welnetia.sharedmodality.find

import nl.ns.component.common.compose.MessageToastInteraction
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.ResString
import nl.ns.lib.places.model.link.InfoLink
import nl.ns.lib.sharedmodality.domain.find.SharedModalityBatteryInfo
import nl.ns.lib.sharedmodality.domain.find.SharedModalitySpecification

/**
 * Only the place name, address, prices, battery, plate, specifications and payment hint have
 * defaults, as empty text, empty lists or null. Every other field must be passed, and nullable
 * ones without a default, such as the toast, booking context and extra bottom-sheet info, need an
 * explicit null.
 */
data class SharedModalityUiModel(
    val poiName: String = "",
    val address: String = "",
    val sharedModalityLocation: LatLng,
    val priceDetails: List<String> = emptyList(),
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
    val providerImageInfo: ProviderImageInfo,
    val bottomSheetExtraInfo: BottomSheetExtraInfo?,
    val paymentOptionsHint: ResString? = null,
)
