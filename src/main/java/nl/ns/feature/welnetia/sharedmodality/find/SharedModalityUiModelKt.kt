/*
 * Supplies fixed sample values of the shared-vehicle find models for previews and tests, as
 * top-level read-only properties. The JvmName annotation pins the generated Java class to
 * SharedModalityUiModelKt, so Java code and tooling reach the values as static getters on that
 * class even if the file is renamed. The samples mix literal text with TEST_ constants from the
 * domain package, so the provider image, location type, bottom-sheet texts and the full model's
 * action button follow those constants. Both samples use the Dott provider name, and each property
 * is built once, when that class is first loaded.
 */
@file:JvmName("SharedModalityUiModelKt")

package nl.ns.feature.welnetia.sharedmodality.find

import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.ResString
import nl.ns.lib.places.model.link.InfoLink
import nl.ns.lib.places.model.link.Link
import nl.ns.lib.places.model.link.UrlType
import nl.ns.lib.sharedmodality.domain.find.ActionType
import nl.ns.lib.sharedmodality.domain.find.PaymentMethodsActionData
import nl.ns.lib.sharedmodality.domain.find.SharedModalityBatteryInfo
import nl.ns.lib.sharedmodality.domain.find.SharedModalitySpecification
import nl.ns.lib.sharedmodality.domain.find.TEST_BOTTOM_SHEET_EXTRA_INFO_CONTENT
import nl.ns.lib.sharedmodality.domain.find.TEST_BOTTOM_SHEET_EXTRA_INFO_HEADER
import nl.ns.lib.sharedmodality.domain.find.TEST_IMAGE_INFO
import nl.ns.lib.sharedmodality.domain.find.TEST_LOCATION_TYPE
import nl.ns.lib.sharedmodality.domain.find.TEST_MODALITY_ACTION_BUTTON_ACTION_TYPE
import nl.ns.lib.sharedmodality.domain.find.TEST_MODALITY_ACTION_BUTTON_LEADING_ICON
import nl.ns.lib.sharedmodality.domain.find.TEST_MODALITY_PROVIDER
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider

/**
 * Sample model with every section filled, for previews and tests. Its booking context and the
 * payment action's booking context hold the same encoded string, so a check that the tapped button
 * carries the booking context holds. Because it is a data class, equality compares all fields, and
 * a changed sample breaks tests that compare whole models.
 */
val TEST_SHARED_MODALITY_UI_MODEL =
    SharedModalityUiModel(
        poiName = "Electrical shared bike",
        address = "Westplein 31",
        sharedModalityLocation = LatLng.UTRECHT,
        priceDetails = listOf("0,45/km"),
        batteryInfo = SharedModalityBatteryInfo(
            text = "40 km",
            iconId = "battery-76-100",
            iconColor = "text-success",
            percentage = "100",
            distanceLeftInKilometers = "40",
        ),
        details = listOf(
            SharedModalitySpecification("Electric", "drive-electric", "text-subtle"),
            SharedModalitySpecification("1", "rush-1", "text-subtle"),
        ),
        providerName = "Dott",
        modalityName = "Electrical shared bike",
        buttonUiModel = ButtonUiModel(
            buttonText = ResString.String("Ride with Dott"),
            provider = "Dott",
            buttonAction = ButtonAction.PaymentAction(
                PaymentMethodsActionData(
                    bookingContext = "eyJ0eXBlIjoidGllciIsInZlcnNpb24iOiIxLjIwIiwic3RhcnQiOnsidHlwZSI6IlBvaW50IiwiY29vcmRpbmF0ZXMiOls1LjExMDc0LDUyLjA5MzEyM119LCJ2ZWhpY2xlSWQiOiJhZDMzYTNjOC1jOWY3LTQzZDktOTkwZi02YTY1Yjk1NTZjMTUiLCJwcmljaW5nSWQiOiI1Nzg4N2QxZC1kNzU1LTRmMmQtYWRkMS0zMDQ1YjJjMTZiMzcifQ==",
                    modalityId = "DEF",
                    modalityProvider = SharedModalityProvider.DOTT_BIKE,
                    provider = "Dott",
                ),
            ),
        ),
        actionButtons = listOf(
            ActionButtonUIModel(
                text = ResString.String("Ring vehicle"),
                buttonType = "secondary",
                provider = "Dott",
                leadingIcon = TEST_MODALITY_ACTION_BUTTON_LEADING_ICON,
                actionType = TEST_MODALITY_ACTION_BUTTON_ACTION_TYPE,
                analyticsValues = mapOf("key" to "value"),
                isLoading = false,
            ),
        ),
        infoLinks = listOf(
            InfoLink(
                icon = "info",
                title = "Frequently asked questions",
                url = Link("rpx://app.example/more/customer-service/help?modal=true&url=https%3A%2F%2Fwebapp.example%2Fen%2Fbusiness%2Fpage%2Ftier-shared-bicycle%2F%3Fmodalities%3Ddef%26modalities%3Ddla%26modalities%3Ddlf%26modalities%3Ddls%26modalities%3Dovf"),
                type = UrlType.DEEPLINK,
                analyticsValues = mapOf("msp_name" to "Dott", "msp_type" to "DEF"),
            ),
        ),
        messageToastInteraction = null,
        parkingTeaserEnabledForStreetParking = false,
        bookingContext = "eyJ0eXBlIjoidGllciIsInZlcnNpb24iOiIxLjIwIiwic3RhcnQiOnsidHlwZSI6IlBvaW50IiwiY29vcmRpbmF0ZXMiOls1LjExMDc0LDUyLjA5MzEyM119LCJ2ZWhpY2xlSWQiOiJhZDMzYTNjOC1jOWY3LTQzZDktOTkwZi02YTY1Yjk1NTZjMTUiLCJwcmljaW5nSWQiOiI1Nzg4N2QxZC1kNzU1LTRmMmQtYWRkMS0zMDQ1YjJjMTZiMzcifQ==",
        providerImageInfo = ProviderImageInfo(
            TEST_IMAGE_INFO.baseUrl,
            TEST_MODALITY_PROVIDER,
            TEST_LOCATION_TYPE,
            null,
        ),
        bottomSheetExtraInfo =
        BottomSheetExtraInfo(
            header = ResString.String(TEST_BOTTOM_SHEET_EXTRA_INFO_HEADER),
            content = ResString.String(TEST_BOTTOM_SHEET_EXTRA_INFO_CONTENT),
        ),
        paymentOptionsHint = null,
    )

/**
 * Standalone action-button sample, separate from the button inside the full model. It is a
 * tertiary button with the alarm icon and ActionType.REVEAL set directly, while the full model's
 * button is secondary and takes its icon and action type from TEST_ constants. It omits isLoading,
 * so that field takes the default declared by ActionButtonUIModel. Because data-class equality
 * compares every field, a test comparing against this value fails if any of these literals or the
 * analytics map changes. Editing it does not alter TEST_SHARED_MODALITY_UI_MODEL, whose action
 * button is a separate instance.
 */
val TEST_ACTION_BUTTON_UI_MODEL =
    ActionButtonUIModel(
        text = ResString.String("Ring vehicle"),
        buttonType = "tertiary",
        provider = "Dott",
        leadingIcon = "alarm",
        actionType = ActionType.REVEAL,
        analyticsValues = mapOf("key" to "value"),
    )
