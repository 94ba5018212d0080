/*
 * Converts a shared-modality details response from the data layer into the domain
 * SharedModalityDetails model. map builds the result field by field. It hands nested objects to
 * private extension functions, each of which copies one response type into the domain type of the
 * same name. Free-text enum fields go to parse helpers instead. Those helpers uppercase the string
 * (info link types excepted), look it up with valueOf, and on failure log a warning and fall back
 * to UNKNOWN, so unrecognised values do not throw out of map. Null optional lists become empty
 * lists.
 */
package nl.ns.lib.sharedmodality.data.find

import nl.ns.lib.places.model.link.InfoLink
import nl.ns.lib.places.model.link.Link
import nl.ns.lib.places.model.link.UrlType
import nl.ns.lib.sharedmodality.domain.find.ActionButton
import nl.ns.lib.sharedmodality.domain.find.ActionType
import nl.ns.lib.sharedmodality.domain.find.LocationType
import nl.ns.lib.sharedmodality.domain.find.ProviderEnum
import nl.ns.lib.sharedmodality.domain.find.SharedModalityDetails
import nl.ns.lib.sharedmodality.domain.find.SubType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider

import timber.log.Timber

/**
 * Holds no fields, so one instance can map any number of responses with no shared state between
 * calls.
 */
internal class SharedModalityDetailsMapper {

    /**
     * Null subtitle becomes an empty string, and null infoLinks or actionButtons become empty
     * lists. A null bookingInfo yields a null bookingInfo and also a provider of
     * ProviderEnum.UNKNOWN, because the provider is read from bookingInfo. button, imageInfo and
     * specifications are used without a null check.
     */
    @Suppress("CyclomaticComplexMethod")
    fun map(data: SharedModalityDetailsResponse) = SharedModalityDetails(
        id = data.id,
        subTitle = data.subtitle.orEmpty(),
        provider = parseProvider(data.bookingInfo?.provider),
        title = data.title,
        vehicleName = data.vehicleName,
        address = data.address,
        batteryInfo = data.batteryInfo?.mapBatteryInfo(),
        priceDetails = data.priceDetails,
        specifications = data.specifications.map { specification -> specification.mapSpecification() },
        button = data.button.mapButton(),
        infoLinks = data.infoLinks?.mapInfoLinks().orEmpty(),
        bookingInfo = data.bookingInfo?.mapBookingInfo(),
        actionButtons = data.actionButtons?.mapActionButtons().orEmpty(),
        subType = data.subType?.let(::parseSubType),
        locationType = parseLocationType(data.locationType),
        imageInfo = data.imageInfo.mapImageInfo(),
        bottomSheetExtraInfo = data.bottomSheetExtraInfo?.mapBottomSheetExtraInfo()
    )

    /**
     * A null provider reaches the elvis branch and gives UNKNOWN. Otherwise the value is
     * uppercased, for example "Dott" becomes "DOTT", and passed to valueOf. A name with no
     * matching constant makes valueOf throw IllegalArgumentException, which is caught here.
     */
    private fun parseProvider(provider: String?): ProviderEnum {
        return provider?.let {
            try {
                provider.uppercase().let(ProviderEnum::valueOf)
            } catch (throwable: Throwable) {
                // The raw value is logged, not the uppercased one, so the log shows exactly what
                // the response sent.
                Timber.w("Unknown provider: $provider")
                ProviderEnum.UNKNOWN
            }
        } ?: ProviderEnum.UNKNOWN
    }

    private fun SharedModalityBatteryInfo.mapBatteryInfo() = nl.ns.lib.sharedmodality.domain.find.SharedModalityBatteryInfo(
        text = text,
        iconId = iconId,
        iconColor = iconColor,
        percentage = percentage,
        distanceLeftInKilometers = distanceLeftInKilometers,
    )

    private fun SharedModalitySpecification.mapSpecification() = nl.ns.lib.sharedmodality.domain.find.SharedModalitySpecification(
        description = description,
        icon = icon,
        color = color
    )

    private fun SharedModalityButton.mapButton() = nl.ns.lib.sharedmodality.domain.find.SharedModalityButton(
        buttonText = buttonText,
        weblink = weblink,
        variant = variant,
        iconLeading = iconLeading,
        paymentMethodsActionData = paymentMethodsActionData?.mapPaymentMethodsActionData(),
        hrefActionData = hrefActionData?.mapHrefActionData()
    )

    private fun HrefActionData.mapHrefActionData() = nl.ns.lib.sharedmodality.domain.find.HrefActionData(
        androidUrl = androidUrl,
        webUrl = webUrl
    )

    /**
     * The same provider string is used twice: resolved through SharedModalityProvider.getValue for
     * modalityProvider, and copied unchanged into provider.
     */
    private fun PaymentMethodsActionData.mapPaymentMethodsActionData() = nl.ns.lib.sharedmodality.domain.find.PaymentMethodsActionData(
        bookingContext = bookingContext,
        modalityId = modalityId,
        modalityProvider = SharedModalityProvider.getValue(provider),
        provider = provider,
    )

    /**
     * Links keep their input order, and each url string is wrapped in a Link.
     */
    private fun List<SharedModalityInfoLink>.mapInfoLinks() = map { link ->
        InfoLink(
            icon = link.icon,
            title = link.title,
            url = Link(uri = link.url),
            type = try {
                // Unlike the other parse helpers, the type is not uppercased, so "deeplink" falls
                // back to UNKNOWN while "DEEPLINK" matches if UrlType has that constant.
                link.type.let(UrlType::valueOf)
            } catch (throwable: Throwable) {
                Timber.w("Unknown InfoLinkEnum: ${link.type}")
                UrlType.UNKNOWN
            },
            analyticsValues = link.analyticsValues.toAnalyticsMap()
        )
    }

    private fun BookingInfo.mapBookingInfo() = nl.ns.lib.sharedmodality.domain.find.BookingInfo(
        bookingContext = this.bookingContext,
        provider = this.provider,
        modalityId = this.modalityId
    )

    private fun List<ActionButtonInfo>.mapActionButtons() = map { actionButtonInfo ->
        ActionButton(
            text = actionButtonInfo.text,
            buttonType = actionButtonInfo.buttonType,
            leadingIcon = actionButtonInfo.leadingIcon,
            actionType = parseActionType(actionButtonInfo.actionType),
            analyticsValues = actionButtonInfo.analyticsValues.toAnalyticsMap()
        )
    }

    private fun BottomSheetExtraInfo.mapBottomSheetExtraInfo() = nl.ns.lib.sharedmodality.domain.find.BottomSheetExtraInfo(
        header = header,
        content = content
    )

    private fun ImageInfo.mapImageInfo() = nl.ns.lib.sharedmodality.domain.find.ImageInfo(baseUrl = baseUrl)

    /**
     * Follows the same null and fallback rules as parseProvider, for example "reveal" is looked up
     * as "REVEAL".
     */
    private fun parseActionType(type: String?) =
        type?.let {
            try {
                type.uppercase().let(ActionType::valueOf)
            } catch (throwable: Throwable) {
                Timber.w("Unknown actionType: $type")
                ActionType.UNKNOWN
            }
        } ?: ActionType.UNKNOWN

    /**
     * Takes a non-null string because map calls it only through let. A missing subType therefore
     * stays null rather than becoming UNKNOWN.
     */
    private fun parseSubType(subType: String) =
        try {
            subType.uppercase().let(SubType::valueOf)
        } catch (throwable: Throwable) {
            Timber.w("Unknown subType: $subType")
            SubType.UNKNOWN
        }

    /**
     * Has no null branch, so every mapped response gets a LocationType, with UNKNOWN for any
     * unmatched name.
     */
    private fun parseLocationType(locationType: String) =
        try {
            locationType.uppercase().let(LocationType::valueOf)
        } catch (throwable: Throwable) {
            Timber.w("Unknown locationType: $locationType")
            LocationType.UNKNOWN
        }

    /**
     * associate keeps the last value for a repeated key, for example [("a","1"), ("a","2")] gives
     * {"a"="2"}. An empty list gives an empty map.
     */
    private fun List<KeyValue>.toAnalyticsMap(): Map<String, String> {
        return this.associate { keyValue ->
            keyValue.key to keyValue.value
        }
    }
}
