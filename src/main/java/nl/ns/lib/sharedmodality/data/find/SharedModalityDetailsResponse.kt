/*
 * Decodes one shared vehicle's detail payload with kotlinx.serialization; fields with a null
 * default may be absent from the input.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults are required, so decoding fails if any is missing; the input key
 * "type" fills locationType.
 */
@Serializable
data class SharedModalityDetailsResponse(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val vehicleName: String,
    val address: String? = null,
    val batteryInfo: SharedModalityBatteryInfo? = null,
    val priceDetails: List<String>,
    val specifications: List<SharedModalitySpecification>,
    val button: SharedModalityButton,
    val infoLinks: List<SharedModalityInfoLink>? = null,
    val bookingInfo: BookingInfo? = null,
    val actionButtons: List<ActionButtonInfo>? = null,
    val subType: String? = null,
    @SerialName("type")
    val locationType: String,
    val imageInfo: ImageInfo,
    val bottomSheetExtraInfo: BottomSheetExtraInfo? = null
) {
    /**
     * Has no backing field, so it is not serialized; null whenever bookingInfo is null.
     */
    val bookingContext: String?
        get() = bookingInfo?.bookingContext
}
