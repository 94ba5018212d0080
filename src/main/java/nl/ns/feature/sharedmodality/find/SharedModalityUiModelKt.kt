/*
 * Defines two fixed, fully populated values: a complete SharedModalityUiModel and a standalone
 * ActionButtonUIModel. Both are built from literal values and from constants in the
 * shared-modality domain package. As a result, their image base URL, provider, location type, and
 * action button icon and type always match those constants. As top-level vals, each is created
 * once and then shared by every reader. The JvmName annotation fixes the JVM class holding these
 * top-level values to SharedModalityUiModelKt, which is the name Java code must use to reach them.
 */
@file:JvmName("SharedModalityUiModelKt")

package nl.ns.feature.sharedmodality.find

import nl.ns.framework.localization.ResString
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.places.model.link.InfoLink
import nl.ns.lib.places.model.link.Link
import nl.ns.lib.places.model.link.UrlType
import nl.ns.lib.sharedmodality.domain.find.ActionType
import nl.ns.lib.sharedmodality.domain.find.PaymentMethodsActionData
import nl.ns.lib.sharedmodality.domain.find.SharedModalityBatteryInfo
import nl.ns.lib.sharedmodality.domain.find.SharedModalitySpecification
import nl.ns.lib.sharedmodality.domain.find.TEST_IMAGE_INFO
import nl.ns.lib.sharedmodality.domain.find.TEST_LOCATION_TYPE
import nl.ns.lib.sharedmodality.domain.find.TEST_MODALITY_ACTION_BUTTON_ACTION_TYPE
import nl.ns.lib.sharedmodality.domain.find.TEST_MODALITY_ACTION_BUTTON_LEADING_ICON
import nl.ns.lib.sharedmodality.domain.find.TEST_MODALITY_PROVIDER
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider

/**
 * Named arguments may come in any order, but ProviderImageInfo is built positionally, so its four
 * arguments must follow that constructor's parameter order. licensePlateInfo is the only property
 * left out, so it takes its null default; messageToastInteraction has no default and is set to
 * null explicitly. The main button carries a PaymentAction wrapping PaymentMethodsActionData, and
 * bookingContext repeats, character for character, the opaque string given as startTag. Battery
 * percentage and minimum font size are passed as the strings "100" and "21", not as numbers.
 */
val TEST_SHARED_MODALITY_UI_MODEL = SharedModalityUiModel(
    providerImageInfo = ProviderImageInfo(
        TEST_IMAGE_INFO.baseUrl,
        TEST_MODALITY_PROVIDER,
        TEST_LOCATION_TYPE,
        null
    ),
    sharedModalityLocation = LatLng.UTRECHT,
    priceDetails = listOf("0,45/km"),
    batteryInfo = SharedModalityBatteryInfo(
        distance = "40 km",
        batteryIconId = "battery-76-100",
        batteryColorId = "text-success",
        batteryPercentageValue = "100",
        batteryPercentageValueMinimumFontSize = "21"
    ),
    parkingTeaserEnabledForStreetParking = false,
    details = listOf(
        SharedModalitySpecification(
            iconId = "drive-electric",
            text = "Electric",
            colorId = "text-subtle"
        ),
        SharedModalitySpecification(
            iconId = "rush-1",
            text = "1",
            colorId = "text-subtle"
        )
    ),
    address = "Westplein 31",
    poiName = "TIER No 602445",
    buttonUiModel = ButtonUiModel(
        text = ResString.String("Ride with TIER"),
        modalityName = "TIER",
        buttonAction = ButtonAction.PaymentAction(
            paymentData = PaymentMethodsActionData(
                startTag = "eyJ0eXBlIjoidGllciIsInZlcnNpb24iOiIxLjIwIiwic3RhcnQiOnsidHlwZSI6IlBvaW50IiwiY29vcmRpbmF0ZXMiOls1LjExMDc0LDUyLjA5MzEyM119LCJ2ZWhpY2xlSWQiOiJhZDMzYTNjOC1jOWY3LTQzZDktOTkwZi02YTY1Yjk1NTZjMTUiLCJwcmljaW5nSWQiOiI1Nzg4N2QxZC1kNzU1LTRmMmQtYWRkMS0zMDQ1YjJjMTZiMzcifQ==",
                vehicleType = "DEF",
                mspId = SharedModalityProvider.TIER_BIKE,
                mspName = "TIER"
            )
        )
    ),
    actionButtons = listOf(
        ActionButtonUIModel(
            uiText = ResString.String("Ring vehicle"),
            providerName = "TIER",
            leadingIcon = TEST_MODALITY_ACTION_BUTTON_LEADING_ICON,
            actionType = TEST_MODALITY_ACTION_BUTTON_ACTION_TYPE,
            analyticsValues = mapOf("key" to "value"),
            appStyle = "secondary",
            isLoading = false
        )
    ),
    infoLinks = listOf(
        InfoLink(
            label = "info",
            text = "Frequently asked questions",
            url = Link("rpx://app.example/more/customer-service/help?modal=true&url=https%3A%2F%2Fwebapp.example%2Fen%2Fbusiness%2Fpage%2Ftier-shared-bicycle%2F%3Fmodalities%3Ddef%26modalities%3Ddla%26modalities%3Ddlf%26modalities%3Ddls%26modalities%3Dovf"),
            urlType = UrlType.DEEPLINK,
            analyticsValues = mapOf(
                "msp_name" to "TIER",
                "msp_type" to "DEF"
            ),
            accessibilityLabel = null
        )
    ),
    providerName = "TIER",
    modalityName = "Electrical shared bike",
    messageToastInteraction = null,
    bookingContext = "eyJ0eXBlIjoidGllciIsInZlcnNpb24iOiIxLjIwIiwic3RhcnQiOnsidHlwZSI6IlBvaW50IiwiY29vcmRpbmF0ZXMiOls1LjExMDc0LDUyLjA5MzEyM119LCJ2ZWhpY2xlSWQiOiJhZDMzYTNjOC1jOWY3LTQzZDktOTkwZi02YTY1Yjk1NTZjMTUiLCJwcmljaW5nSWQiOiI1Nzg4N2QxZC1kNzU1LTRmMmQtYWRkMS0zMDQ1YjJjMTZiMzcifQ=="
)

/**
 * Unlike the button inside TEST_SHARED_MODALITY_UI_MODEL, this one names ActionType.REVEAL
 * directly, uses appStyle "tertiary" instead of "secondary" and the icon "alarm". It also omits
 * isLoading, so ActionButtonUIModel's own default value applies.
 */
val TEST_ACTION_BUTTON_UI_MODEL = ActionButtonUIModel(
    uiText = ResString.String("Ring vehicle"),
    providerName = "TIER",
    actionType = ActionType.REVEAL,
    analyticsValues = mapOf("key" to "value"),
    appStyle = "tertiary",
    leadingIcon = "alarm"
)
