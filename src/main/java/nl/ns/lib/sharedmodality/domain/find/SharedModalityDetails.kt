/*
 * Defines the shared-modality details model and a module-internal sample instance built from named
 * constants. SharedModalityDetails is a data class that gathers identity, display text, battery,
 * prices, specifications, buttons, links and booking data. TEST_SHARED_MODALITY_DETAILS fills
 * every field and leaves only subType null. Several constants feed more than one field, so the
 * same booking context, modality id and provider string show up in the button's payment data, the
 * booking info and the analytics map.
 */
package nl.ns.lib.sharedmodality.domain.find

import nl.ns.lib.places.model.link.InfoLink
import nl.ns.lib.places.model.link.Link
import nl.ns.lib.places.model.link.UrlType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider

/**
 * Kept percent-encoded exactly as written; nothing here decodes it before it becomes the sample
 * id.
 */
internal const val TEST_ID = "%23mcp%3AV%3Adott%3A6b5991f9-870a-43b3-befa-69ef84a53232"
internal const val TEST_BATTERY_ICON_ID = "battery-76-100"
internal const val TEST_BATTERY_ICON_COLOR = "text-success"
/**
 * Battery values are passed as strings rather than numbers, each straight into the matching
 * SharedModalityBatteryInfo argument.
 */
internal const val TEST_BATTERY_PERCENTAGE = "100"
internal const val TEST_BATTERY_TEXT = "40 km"
internal const val TEST_BATTERY_DISTANCE_LEFT_IN_KM = "21"
internal const val TEST_MODALITY_NAME = "Electrical shared bike"
internal const val TEST_MODALITY_ADDRESS = "Westplein 31"
internal const val TEST_MODALITY_DESCRIPTION = "Electrical shared bike"
internal const val TEST_MODALITY_PRICE = "0,45/km"
internal const val TEST_MODALITY_SPECIFICATION_TYPE_ICON = "drive-electric"
internal const val TEST_MODALITY_SPECIFICATION_TYPE_COLOR = "text-subtle"
internal const val TEST_MODALITY_SPECIFICATION_TYPE_DESCRIPTION = "Electric"
internal const val TEST_MODALITY_SPECIFICATION_NUMBER_OF_PEOPLE_DESCRIPTION = "1"
internal const val TEST_MODALITY_SPECIFICATION_NUMBER_OF_PEOPLE_ICON = "rush-1"
internal const val TEST_MODALITY_SPECIFICATION_NUMBER_OF_PEOPLE_COLOR = "text-subtle"
/**
 * Used as the sample title, the payment data's provider and the booking info's provider, so
 * changing it changes all three.
 */
internal const val TEST_PROVIDER = "Dott"
/**
 * Reused as the payment data's modalityId, the booking info's modalityId and the info link's
 * msp_type analytics value.
 */
internal const val TEST_MODALITY_ID = "DEF"
internal const val TEST_MODALITY_BUTTON_TEXT = "Ride with Dott"
internal const val TEST_MODALITY_BUTTON_WEBLINK =
    "https://ridedott.com/nl/"
internal const val TEST_MODALITY_BUTTON_VARIANT = "primary"
internal const val TEST_MODALITY_BUTTON_ICON_LEADING = "external"
internal const val TEST_MODALITY_INFO_LINK_ICON = "info"
internal const val TEST_MODALITY_INFO_LINK_TITLE = "Frequently asked questions"
/**
 * Wrapped in Link and marked UrlType.DEEPLINK in the sample; its query carries another
 * percent-encoded URL that is kept as is.
 */
internal const val TEST_MODALITY_INFO_LINK_URL =
    "rpx://app.example/more/customer-service/help?modal=true&url=https%3A%2F%2Fwebapp.example%2Fen%2Fbusiness%2Fpage%2Ftier-shared-bicycle%2F%3Fmodalities%3Ddef%26modalities%3Ddla%26modalities%3Ddlf%26modalities%3Ddls%26modalities%3Dovf"
/**
 * Opaque booking context shared verbatim by PaymentMethodsActionData and BookingInfo, so both
 * carry identical context in the sample.
 */
internal const val TEST_BOOKING_CONTEXT =
    "eyJ0eXBlIjoidGllciIsInZlcnNpb24iOiIxLjIwIiwic3RhcnQiOnsidHlwZSI6IlBvaW50IiwiY29vcmRpbmF0ZXMiOls1LjExMDc0LDUyLjA5MzEyM119LCJ2ZWhpY2xlSWQiOiJhZDMzYTNjOC1jOWY3LTQzZDktOTkwZi02YTY1Yjk1NTZjMTUiLCJwcmljaW5nSWQiOiI1Nzg4N2QxZC1kNzU1LTRmMmQtYWRkMS0zMDQ1YjJjMTZiMzcifQ=="
internal const val TEST_MODALITY_ACTION_BUTTON_TEXT = "Ring vehicle"
internal const val TEST_MODALITY_ACTION_BUTTON_TYPE = "secondary"
internal val TEST_MODALITY_ACTION_BUTTON_LEADING_ICON = "alarm"
/**
 * An enum entry cannot be a const, so this is a plain val.
 */
internal val TEST_MODALITY_ACTION_BUTTON_ACTION_TYPE = ActionType.REVEAL

/**
 * Details-level provider; the payment data below uses the separate SharedModalityProvider enum,
 * which is set on its own and not derived from this value.
 */
internal val TEST_MODALITY_PROVIDER = ProviderEnum.DOTT
internal const val TEST_PARKING_MODALITY_ID = "PRK"
internal const val TEST_PARKING_LICENSE_PLATE = "ABC1234"
internal const val TEST_PARKING_PROVIDER = "MOVEYOU"
internal val TEST_LOCATION_TYPE = LocationType.SHARED_ELECTRICAL_BIKE
/**
 * ImageInfo is a constructed object, so this needs val rather than const; only baseUrl is given.
 */
internal val TEST_IMAGE_INFO = ImageInfo(baseUrl = "https://modality-images.example/")
internal val TEST_BOTTOM_SHEET_EXTRA_INFO_HEADER = "Some extra info"
internal val TEST_BOTTOM_SHEET_EXTRA_INFO_CONTENT = "This is extra info about the shared modality"
/**
 * Sets all seventeen constructor parameters, with subType as the only null one, and each list
 * holds one or two entries. Tests that need null or empty cases can derive them from this instance
 * with copy().
 */
internal val TEST_SHARED_MODALITY_DETAILS =
    SharedModalityDetails(
        id = TEST_ID,
        subTitle = TEST_MODALITY_DESCRIPTION,
        provider = TEST_MODALITY_PROVIDER,
        title = TEST_PROVIDER,
        vehicleName = TEST_MODALITY_NAME,
        address = TEST_MODALITY_ADDRESS,
        batteryInfo = SharedModalityBatteryInfo(
            text = TEST_BATTERY_TEXT,
            iconId = TEST_BATTERY_ICON_ID,
            iconColor = TEST_BATTERY_ICON_COLOR,
            percentage = TEST_BATTERY_PERCENTAGE,
            distanceLeftInKilometers = TEST_BATTERY_DISTANCE_LEFT_IN_KM
        ),
        priceDetails = listOf(TEST_MODALITY_PRICE),
        specifications = listOf(
            SharedModalitySpecification(
                description = TEST_MODALITY_SPECIFICATION_TYPE_DESCRIPTION,
                icon = TEST_MODALITY_SPECIFICATION_TYPE_ICON,
                color = TEST_MODALITY_SPECIFICATION_TYPE_COLOR
            ),
            SharedModalitySpecification(
                description = TEST_MODALITY_SPECIFICATION_NUMBER_OF_PEOPLE_DESCRIPTION,
                icon = TEST_MODALITY_SPECIFICATION_NUMBER_OF_PEOPLE_ICON,
                color = TEST_MODALITY_SPECIFICATION_NUMBER_OF_PEOPLE_COLOR
            ),
        ),
        button = SharedModalityButton(
            buttonText = TEST_MODALITY_BUTTON_TEXT,
            weblink = TEST_MODALITY_BUTTON_WEBLINK,
            variant = TEST_MODALITY_BUTTON_VARIANT,
            iconLeading = TEST_MODALITY_BUTTON_ICON_LEADING,
            paymentMethodsActionData = PaymentMethodsActionData(
                bookingContext = TEST_BOOKING_CONTEXT,
                modalityId = TEST_MODALITY_ID,
                modalityProvider = SharedModalityProvider.DOTT_BIKE,
                provider = TEST_PROVIDER
            )
        ),
        infoLinks = listOf(
            InfoLink(
                icon = TEST_MODALITY_INFO_LINK_ICON,
                title = TEST_MODALITY_INFO_LINK_TITLE,
                url = Link(
                    TEST_MODALITY_INFO_LINK_URL
                ),
                type = UrlType.DEEPLINK,
                analyticsValues = mapOf(
                    "msp_name" to "Dott",
                    "msp_type" to TEST_MODALITY_ID
                )
            ),
        ),
        bookingInfo = BookingInfo(
            bookingContext = TEST_BOOKING_CONTEXT,
            provider = TEST_PROVIDER,
            modalityId = TEST_MODALITY_ID
        ),
        actionButtons = listOf(
            ActionButton(
                text = TEST_MODALITY_ACTION_BUTTON_TEXT,
                buttonType = TEST_MODALITY_ACTION_BUTTON_TYPE,
                leadingIcon = TEST_MODALITY_ACTION_BUTTON_LEADING_ICON,
                actionType = TEST_MODALITY_ACTION_BUTTON_ACTION_TYPE,
                analyticsValues = mapOf("key" to "value")
            )
        ),
        subType = null,
        locationType = TEST_LOCATION_TYPE,
        imageInfo = TEST_IMAGE_INFO,
        bottomSheetExtraInfo = BottomSheetExtraInfo(
            header = TEST_BOTTOM_SHEET_EXTRA_INFO_HEADER,
            content = TEST_BOTTOM_SHEET_EXTRA_INFO_CONTENT
        )
    )

/**
 * As a data class, its equals, hashCode and copy cover all seventeen properties. Six are nullable:
 * address, batteryInfo, button, bookingInfo, subType and bottomSheetExtraInfo. The four lists are
 * non-null but may be empty.
 */
data class SharedModalityDetails(
    val id: String,
    val subTitle: String,
    val provider: ProviderEnum,
    val title: String,
    val vehicleName: String,
    val address: String?,
    val batteryInfo: SharedModalityBatteryInfo?,
    val priceDetails: List<String>,
    val specifications: List<SharedModalitySpecification>,
    val button: SharedModalityButton?,
    val infoLinks: List<InfoLink>,
    val bookingInfo: BookingInfo?,
    val actionButtons: List<ActionButton>,
    val subType: SubType?,
    val locationType: LocationType,
    val imageInfo: ImageInfo,
    val bottomSheetExtraInfo: BottomSheetExtraInfo?
)
