/*
 * Turns a SharedModalityDetails domain object, plus a location, an optional license plate and two
 * flags supplied by the caller, into the SharedModalityUiModel for the detail screen. The map call
 * copies plain fields across and hands each derived field to a private builder. The builders read
 * only their arguments and keep no state, so the order they run in does not matter. The license
 * plate and the street-parking teaser flag steer several builders together: the flag can remove
 * the license plate block, and a non-blank plate adds a switch-plate button and hides the payment
 * hint.
 */
package nl.ns.feature.welnetia.sharedmodality.find

import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.ResString.ResId
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.common.DeeplinkUrls
import nl.ns.lib.sharedmodality.domain.find.ActionType
import nl.ns.lib.sharedmodality.domain.find.ProviderEnum
import nl.ns.lib.sharedmodality.domain.find.SharedModalityDetails
import nl.ns.lib.sharedmodality.domain.find.SubType

internal class SharedModalityDetailsUiMapper {
    fun map(
        sharedModalityLocation: LatLng,
        data: SharedModalityDetails,
        licensePlateNumber: String?,
        parkingTeaserEnabledForStreetParking: Boolean,
        showDottRingButton: Boolean,
    ): SharedModalityUiModel {
        // A missing address or button text falls back to an empty string, and
        // messageToastInteraction always starts as null. The parkingTeaserEnabledForStreetParking
        // field receives the result of isParkingTeaserVisible, not the raw flag.
        return SharedModalityUiModel(
            poiName = data.vehicleName,
            address = data.address.orEmpty(),
            sharedModalityLocation = sharedModalityLocation,
            priceDetails = data.priceDetails,
            batteryInfo = data.batteryInfo,
            licensePlateInfo = buildLicensePlateUiModel(data, licensePlateNumber, parkingTeaserEnabledForStreetParking),
            details = data.specifications,
            providerName = data.title,
            modalityName = data.subTitle,
            buttonUiModel = ButtonUiModel(ResString.String(data.button?.buttonText.orEmpty()), data.provider.toString(), buildButtonAction(data)),
            actionButtons = buildActionButtons(data, licensePlateNumber, showDottRingButton),
            infoLinks = data.infoLinks,
            messageToastInteraction = null,
            parkingTeaserEnabledForStreetParking = isParkingTeaserVisible(data.subType, parkingTeaserEnabledForStreetParking),
            bookingContext = data.bookingInfo?.bookingContext,
            providerImageInfo =
                ProviderImageInfo(
                    baseUrl = data.imageInfo.baseUrl,
                    provider = data.provider,
                    locationType = data.locationType,
                    subType = data.subType,
                ),
            bottomSheetExtraInfo = buildBottomSheetExtraInfo(data),
            paymentOptionsHint = buildPaymentOptionsHint(data, licensePlateNumber),
        )
    }

    /**
     * The hint appears only for MOVEYOU when the plate is null or empty. A blank plate counts as
     * present here, while the plate block and the action buttons use isNullOrBlank.
     */
    private fun buildPaymentOptionsHint(details: SharedModalityDetails, licensePlateNumber: String?): ResString? {
        return if (details.provider == ProviderEnum.MOVEYOU &&
            licensePlateNumber.isNullOrEmpty()
        ) {
            ResId(R.string.welnetia_detail_parking_payment_options_hint)
        } else {
            null
        }
    }

    private fun buildLicensePlateUiModel(
        details: SharedModalityDetails,
        licensePlateNumber: String?,
        parkingTeaserEnabledForStreetParking: Boolean,
    ): LicensePlateUIModel? {
        // The raw teaser flag is checked first: when it is set, no plate block is built for any
        // subtype.
        return if (parkingTeaserEnabledForStreetParking) {
            null
        } else if (details.subType?.isStreetParking() == true) {
            LicensePlateUIModel(
                licensePlateNumber =
                    if (licensePlateNumber.isNullOrBlank()) {
                        ResId(R.string.welnetia_detail_shared_modality_parking_license_plate_unknown)
                    } else {
                        ResString.String(licensePlateNumber)
                    },
                licensePlateMessageInline =
                    if (licensePlateNumber.isNullOrBlank()) {
                        LicensePlateMessageInline(
                            label = ResId(R.string.welnetia_detail_shared_modality_parking_no_license_plate_title),
                            subText = ResId(R.string.welnetia_detail_shared_modality_parking_no_license_plate_subtitle),
                            buttonLabel = ResId(R.string.welnetia_detail_shared_modality_parking_no_license_plate_button_title),
                        )
                    } else {
                        null
                    },
            )
        } else {
            null
        }
    }

    private fun buildActionButtons(
        details: SharedModalityDetails,
        licensePlateNumber: String?,
        showDottRingButton: Boolean,
    ): List<ActionButtonUIModel> {
        // Provider buttons keep their order. REVEAL buttons are dropped unless showDottRingButton
        // is set, and every other action type passes through.
        val list =
            details.actionButtons
                .filter { button ->
                    when (button.actionType) {
                        ActionType.REVEAL -> showDottRingButton
                        else -> true
                    }
                }
                .map { button ->
                    ActionButtonUIModel(
                        text = ResString.String(button.text),
                        buttonType = button.buttonType,
                        provider = details.title,
                        leadingIcon = button.leadingIcon,
                        actionType = button.actionType,
                        analyticsValues = button.analyticsValues,
                    )
                }.toMutableList()

        // For street parking with a non-blank plate, a tertiary switch-plate button with a car
        // icon goes in at index 0. For example, provider buttons [A, B] become [switch, A, B].
        return if (details.subType?.isStreetParking() == true && !licensePlateNumber.isNullOrBlank()) {
            list.add(
                index = 0,
                element =
                    ActionButtonUIModel(
                        text = ResId(R.string.welnetia_detail_shared_modality_parking_action_button_switch_license_plate_label),
                        buttonType = "tertiary",
                        provider = details.title,
                        leadingIcon = "car",
                        actionType = ActionType.CHANGE_LICENSE_PLATE,
                    ),
            )
            list.toList()
        } else {
            list.toList()
        }
    }

    private fun isParkingTeaserVisible(
        subType: SubType?,
        parkingTeaserEnabledForStreetParking: Boolean,
    ): Boolean {
        // Garages and free street parking always show the teaser, paid street parking follows the
        // flag, and any other or null subtype hides it.
        return when (subType) {
            SubType.PAID_PARKING_GARAGE -> true
            SubType.FREE_PARKING_GARAGE -> true
            SubType.FREE_STREET_PARKING -> true
            SubType.PAID_STREET_PARKING -> parkingTeaserEnabledForStreetParking
            else -> false
        }
    }

    private fun buildBottomSheetExtraInfo(details: SharedModalityDetails): BottomSheetExtraInfo? {
        // A null extra info maps to null; otherwise header and content are wrapped as literal
        // strings, not resource ids.
        return details.bottomSheetExtraInfo?.let {
            BottomSheetExtraInfo(
                header = ResString.String(it.header),
                content = ResString.String(it.content),
            )
        }
    }

    /**
     * The plate block and the switch-plate button both use this check, so they agree on which
     * subtypes count as street parking.
     */
    private fun SubType.isStreetParking(): Boolean {
        return this == SubType.PAID_STREET_PARKING || this == SubType.FREE_STREET_PARKING
    }

    /**
     * A payment-methods action wins over an href action when both are set. The href link is the
     * Android URL, with the button's weblink as fallback. If there is no button, or neither kind
     * of data is set, the result is null.
     */
    private fun buildButtonAction(details: SharedModalityDetails): ButtonAction? =
        details.button?.let { button ->
            when {
                button.paymentMethodsActionData != null -> ButtonAction.PaymentAction(button.paymentMethodsActionData!!)
                button.hrefActionData != null ->
                    ButtonAction.HrefAction(
                        DeeplinkUrls(
                            link = button.hrefActionData!!.androidUrl,
                            fallbackLink = button.weblink,
                        ),
                    )
                else -> null
            }
        }
}
