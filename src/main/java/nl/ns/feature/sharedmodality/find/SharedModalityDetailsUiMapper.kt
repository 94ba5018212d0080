/*
 * Turns domain SharedModalityDetails into the SharedModalityUiModel the detail screen renders. map
 * copies most fields directly and hands four decisions to private helpers: the primary button's
 * action, whether the parking teaser shows, whether a license plate block appears, and which
 * action buttons are listed. Two caller flags steer these decisions. The street-parking teaser
 * flag removes the license plate block and sets the teaser for paid street parking. The
 * ring-button flag hides REVEAL actions. The class keeps no state between calls.
 */
package nl.ns.feature.sharedmodality.find

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.sharedmodality.domain.common.DeeplinkUrls
import nl.ns.lib.sharedmodality.domain.find.ActionType
import nl.ns.lib.sharedmodality.domain.find.HrefActionData
import nl.ns.lib.sharedmodality.domain.find.PaymentMethodsActionData
import nl.ns.lib.sharedmodality.domain.find.SharedModalityDetails
import nl.ns.lib.sharedmodality.domain.find.SubType

internal class SharedModalityDetailsUiMapper {
    /**
     * A missing address or button text becomes an empty string, and dialog always starts as null
     * here.
     */
    fun map(
        sharedModalityLocation: LatLng,
        data: SharedModalityDetails,
        licensePlateNumber: String?,
        parkingTeaserEnabledForStreetParking: Boolean,
        showTierRingButton: Boolean,
    ) = SharedModalityUiModel(
        title = data.name,
        address = data.address.orEmpty(),
        location = sharedModalityLocation,
        priceDetails = data.priceDetails,
        batteryInfo = data.batteryInfo,
        licensePlate = buildLicensePlate(
            data = data,
            licensePlateNumber = licensePlateNumber,
            parkingTeaserEnabledForStreetParking = parkingTeaserEnabledForStreetParking,
        ),
        specifications = data.specifications,
        providerName = data.providerName,
        description = data.description,
        button = ButtonUiModel(
            text = ResString.String(data.button?.buttonText.orEmpty()),
            buttonVariant = data.provider.toString(),
            action = createButtonAction(data),
        ),
        actionButtons = buildActionButtons(
            data = data,
            licensePlateNumber = licensePlateNumber,
            showTierRingButton = showTierRingButton,
        ),
        infoLinks = data.infoLinks,
        dialog = null,
        showParkingTeaser = resolveParkingTeaser(
            subType = data.subType,
            enabled = parkingTeaserEnabledForStreetParking,
        ),
        bookingContext = data.bookingInfo?.bookingContext,
        providerImageInfo = ProviderImageInfo(
            placeSubType = data.subType,
            baseUrl = data.imageInfo.baseUrl,
            provider = data.provider,
            locationType = data.locationType,
        ),
    )

    private fun createButtonAction(data: SharedModalityDetails): ButtonAction? {
        val button = data.button
        // Payment data takes priority when both payment and href data are set. The href case pairs
        // the Android URL with the button's weblink as fallback. No button, or a button with
        // neither kind of data, gives null.
        return when {
            button?.paymentMethodsActionData != null -> ButtonAction.PaymentAction(
                data = button.paymentMethodsActionData as PaymentMethodsActionData,
            )

            button?.hrefActionData != null -> ButtonAction.HrefAction(
                urls = DeeplinkUrls(
                    deeplinkUrl = (button.hrefActionData as HrefActionData).androidUrl,
                    fallbackUrl = button.weblink,
                ),
            )

            else -> null
        }
    }

    /**
     * Only paid street parking follows the flag. Any other known subtype always shows the teaser,
     * and a null subtype never does. For example, FREE_STREET_PARKING with the flag false still
     * returns true.
     */
    private fun resolveParkingTeaser(subType: SubType?, enabled: Boolean): Boolean {
        return when (subType) {
            SubType.PAID_STREET_PARKING -> enabled
            null -> false
            else -> true
        }
    }

    private fun buildLicensePlate(
        data: SharedModalityDetails,
        licensePlateNumber: String?,
        parkingTeaserEnabledForStreetParking: Boolean,
    ): LicensePlateUIModel? {
        // With the teaser flag on, no license plate block is built for any subtype, free street
        // parking included.
        if (parkingTeaserEnabledForStreetParking) return null

        val subType = data.subType
        return when {
            subType != null && subType.isStreetParking -> LicensePlateUIModel(
                number = if (licensePlateNumber.isNullOrBlank()) {
                    ResString.ResId(R.string.welnetia_detail_shared_modality_parking_license_plate_unknown)
                } else {
                    ResString.String(licensePlateNumber)
                },
                inlineMessage = if (licensePlateNumber.isNullOrBlank()) {
                    LicensePlateMessageInline(
                        title = ResString.ResId(R.string.welnetia_detail_shared_modality_parking_no_license_plate_title),
                        subtitle = ResString.ResId(R.string.welnetia_detail_shared_modality_parking_no_license_plate_subtitle),
                        tfmButtonTitle = ResString.ResId(R.string.welnetia_detail_shared_modality_parking_no_license_plate_button_title),
                    )
                } else {
                    null
                },
            )

            else -> null
        }
    }

    private fun buildActionButtons(
        data: SharedModalityDetails,
        licensePlateNumber: String?,
        showTierRingButton: Boolean,
    ): List<ActionButtonUIModel> = buildList {
        // REVEAL buttons are dropped only when showTierRingButton is false. All others keep their
        // order and take the provider name from the details.
        data.actionButtons
            .filterNot { it.actionType == ActionType.REVEAL && !showTierRingButton }
            .mapTo(this) { actionButton ->
                ActionButtonUIModel(
                    text = ResString.String(value = actionButton.text),
                    buttonType = actionButton.buttonType,
                    providerName = data.providerName,
                    icon = actionButton.leadingIcon,
                    actionType = actionButton.actionType,
                    analyticsValues = actionButton.analyticsValues,
                )
            }
        val subType = data.subType
        // Added when "is street parking" matches "has a license plate"
        if (subType != null && subType.isStreetParking == !licensePlateNumber.isNullOrBlank()) {
            // Worked cases: street parking with a plate gives true == true, so the button is
            // added. A non-street subtype with no plate gives false == false, so it is also added.
            // Street parking without a plate, or a non-street subtype with a plate, skips it.
            // Index 0 places it before the mapped provider buttons.
            add(
                index = 0,
                element = ActionButtonUIModel(
                    text = ResString.ResId(R.string.welnetia_detail_shared_modality_parking_action_button_switch_license_plate_label),
                    buttonType = "tertiary",
                    providerName = data.providerName,
                    icon = "car",
                    actionType = ActionType.CHANGE_LICENSE_PLATE,
                ),
            )
        }
    }

    /**
     * True for both paid and free street parking; every other subtype counts as not street
     * parking.
     */
    private val SubType.isStreetParking: Boolean
        get() = this == SubType.PAID_STREET_PARKING || this == SubType.FREE_STREET_PARKING
}
