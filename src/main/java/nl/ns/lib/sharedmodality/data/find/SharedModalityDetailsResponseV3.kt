/*
 * Builds one fixed SharedModalityDetailsResponse as a top-level value, with every field filled
 * except subType. Both bookingContext strings are identical. The modality id is repeated across
 * bookingInfo, the payment action data and the analytics pairs. The action button icon, image base
 * URL and bottom sheet header and content come from domain-package constants, so a mapped copy of
 * this value carries those same constants.
 */
package nl.ns.lib.sharedmodality.data.find

import nl.ns.lib.sharedmodality.domain.find.TEST_BOTTOM_SHEET_EXTRA_INFO_CONTENT
import nl.ns.lib.sharedmodality.domain.find.TEST_BOTTOM_SHEET_EXTRA_INFO_HEADER
import nl.ns.lib.sharedmodality.domain.find.TEST_IMAGE_INFO
import nl.ns.lib.sharedmodality.domain.find.TEST_MODALITY_ACTION_BUTTON_LEADING_ICON

/**
 * Traced through SharedModalityDetailsMapper.map: the subtitle is present, so it is kept. The
 * provider string is uppercased before the ProviderEnum lookup. The info link type "DEEPLINK" is
 * already upper case, which matters because that lookup does not uppercase. The action type
 * "reveal" becomes "REVEAL". The null subType stays null in the mapped model rather than becoming
 * UNKNOWN. The two analytics pairs become a two-entry map keyed msp_name and msp_type. Any value
 * without a matching enum constant maps to UNKNOWN rather than failing.
 */
val TEST_SHARED_MODALITY_DETAILS_RESPONSE = SharedModalityDetailsResponse(
    id = "%23mcp%3AV%3Adott%3A6b5991f9-870a-43b3-befa-69ef84a53232",
    title = "Dott",
    subtitle = "Electrical shared bike",
    vehicleName = "Electrical shared bike",
    address = "Westplein 31",
    batteryInfo = SharedModalityBatteryInfo(
        text = "40 km",
        iconId = "battery-76-100",
        iconColor = "text-success",
        percentage = "100",
        distanceLeftInKilometers = "21",
    ),
    priceDetails = listOf("0,45/km"),
    specifications = listOf(
        SharedModalitySpecification(
            description = "Electric",
            icon = "drive-electric",
            color = "text-subtle"
        ),
        SharedModalitySpecification(
            description = "1",
            icon = "rush-1",
            color = "text-subtle"
        )
    ),
    button = SharedModalityButton(
        buttonText = "Ride with Dott",
        weblink = "https://ridedott.com/nl/",
        variant = "primary",
        iconLeading = "external",
        paymentMethodsActionData = PaymentMethodsActionData(
            bookingContext = "eyJ0eXBlIjoidGllciIsInZlcnNpb24iOiIxLjIwIiwic3RhcnQiOnsidHlwZSI6IlBvaW50IiwiY29vcmRpbmF0ZXMiOls1LjExMDc0LDUyLjA5MzEyM119LCJ2ZWhpY2xlSWQiOiJhZDMzYTNjOC1jOWY3LTQzZDktOTkwZi02YTY1Yjk1NTZjMTUiLCJwcmljaW5nSWQiOiI1Nzg4N2QxZC1kNzU1LTRmMmQtYWRkMS0zMDQ1YjJjMTZiMzcifQ==",
            modalityId = "DEF",
            provider = "Dott"
        )
    ),
    infoLinks = listOf(
        SharedModalityInfoLink(
            icon = "info",
            title = "Frequently asked questions",
            url = "rpx://app.example/more/customer-service/help?modal=true&url=https%3A%2F%2Fwebapp.example%2Fen%2Fbusiness%2Fpage%2Ftier-shared-bicycle%2F%3Fmodalities%3Ddef%26modalities%3Ddla%26modalities%3Ddlf%26modalities%3Ddls%26modalities%3Dovf",
            type = "DEEPLINK",
            analyticsValues = listOf(
                KeyValue("msp_name", "Dott"),
                KeyValue("msp_type", "DEF")
            )
        )
    ),
    bookingInfo = BookingInfo(
        bookingContext = "eyJ0eXBlIjoidGllciIsInZlcnNpb24iOiIxLjIwIiwic3RhcnQiOnsidHlwZSI6IlBvaW50IiwiY29vcmRpbmF0ZXMiOls1LjExMDc0LDUyLjA5MzEyM119LCJ2ZWhpY2xlSWQiOiJhZDMzYTNjOC1jOWY3LTQzZDktOTkwZi02YTY1Yjk1NTZjMTUiLCJwcmljaW5nSWQiOiI1Nzg4N2QxZC1kNzU1LTRmMmQtYWRkMS0zMDQ1YjJjMTZiMzcifQ==",
        provider = "Dott",
        modalityId = "DEF"
    ),
    actionButtons = listOf(
        ActionButtonInfo(
            text = "Ring vehicle",
            buttonType = "secondary",
            leadingIcon = TEST_MODALITY_ACTION_BUTTON_LEADING_ICON,
            actionType = "reveal",
            analyticsValues = listOf(KeyValue("key", "value"))
        )
    ),
    subType = null,
    locationType = "SHARED_ELECTRICAL_BIKE",
    imageInfo = ImageInfo(baseUrl = TEST_IMAGE_INFO.baseUrl),
    bottomSheetExtraInfo = BottomSheetExtraInfo(
        header = TEST_BOTTOM_SHEET_EXTRA_INFO_HEADER,
        content = TEST_BOTTOM_SHEET_EXTRA_INFO_CONTENT,
    )
)
