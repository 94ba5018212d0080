/*
 * Renders the bottom-sheet detail for a pickup point. The fixed top part holds a heading, a type
 * label with an optional subtitle, the address and a plan-from-here button. Below it a scrollable
 * column shows availability, opening hours, info texts, info links and parking prices.
 * PickUpPointScreen reads all of this from one PickupPointUIModel and resolves its ResString
 * fields against the current Context, and it hands clicks back to the caller through openLink and
 * planFromHere. ParkingPriceInfo turns the optional rate strings into localized sentences, and
 * NesTextBody gives them and the info bodies one shared text style.
 */
package nl.ns.feature.welnetia.bottomsheet.content.pickuppoint

import nl.ns.lib.locations.Stop
import nl.ns.framework.localization.ResString
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.button.ListButton
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.feature.welnetia.bottomsheet.content.LocalBottomSheetHeaderEndPadding
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.welnetia.domain.model.InfoImage
import nl.ns.lib.welnetia.domain.model.QParkPricingInfo
import nl.ns.lib.places.model.link.InfoLink
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Only the heading, the type row, the address and the button sit in the outer column. Everything
 * after the button is in the inner vertically scrolling column, so the plan button stays in place
 * while long content scrolls beneath it.
 */
@Composable
internal fun PickUpPointScreen(
    pickupPoint: PickupPointUIModel,
    subtitle: String?,
    openLink: (InfoLink) -> Unit,
    planFromHere: () -> Unit,
) {
    val context = LocalContext.current
    // btmType is resolved once with the local context and reused for the type label below.
    val typeText = pickupPoint.btmType.resolve(context)

    Column(
        modifier = Modifier.Companion.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.Start,
    ) {
        NesHeading(
            text = pickupPoint.name,
            style = NesTokens.typography.heading4.toTextStyle(),
            modifier = Modifier.Companion
                .padding(end = LocalBottomSheetHeaderEndPadding.current),
        )
        Spacer(modifier = Modifier.Companion.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Companion.Top,
        ) {
            NesText(text = typeText, style = NesTokens.typography.labelSM, color = NesTokens.colors.contentTextSubtle)
            // The subtitle follows the type text in the same row, with no separator or spacing
            // added here.
            if (subtitle != null) {
                NesText(text = subtitle, style = NesTokens.typography.labelSM, color = NesTokens.colors.contentTextSubtle)
            }
        }
        // A blank address, whether empty or whitespace only, draws nothing, so no empty line
        // appears.
        if (pickupPoint.address.isNotBlank()) {
            NesText(text = pickupPoint.address, style = NesTokens.typography.labelSM, color = NesTokens.colors.contentTextSubtle)
        }
        Spacer(modifier = Modifier.Companion.height(16.dp))
        NesButton(
            text = stringResource(R.string.welnetia_detail_plan_from),
            modifier = Modifier.Companion
                .testTag(PICKUP_POINT_PLAN_FROM_HERE_BUTTON_TEST_TAG),
            type = NesButtonType.Primary,
            onClick = { planFromHere.invoke() },
        )
        Spacer(modifier = Modifier.Companion.height(16.dp))
        Column(
            modifier = Modifier.Companion.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.Start,
        ) {
            // The availability row appears only when numAvailableText is set. Its icon comes from
            // the model, for example the car or bike drawable in the previews, and both the icon
            // and the text use the checked form colour.
            if (pickupPoint.numAvailableText != null) {
                Spacer(modifier = Modifier.Companion.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Companion.CenterVertically,
                ) {
                    NesIcon(
                        type = NesIconType.Size32x32,
                        resId = pickupPoint.iconResource,
                        modifier = Modifier.Companion
                            .size(size = 24.dp)
                            .testTag(tag = PICKUP_POINT_AVAILABLE_ICON_TEST_TAG),
                        tint = NesTokens.applied.formColorChecked,

                        )
                    NesText(
                        text = pickupPoint.numAvailableText.resolve(context),
                        style = NesTokens.typography.labelSM,
                        modifier = Modifier.Companion.padding(start = 4.dp),
                        color = NesTokens.applied.formColorChecked,
                    )
                }
            }
            // openingHours is shown exactly as given, for example "06:00 - 23:00", next to a fixed
            // clock icon.
            if (pickupPoint.openingHours != null) {
                Spacer(modifier = Modifier.Companion.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Companion.CenterVertically,
                ) {
                    NesIcon(
                        type = NesIconType.Size32x32,
                        resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_clock,
                        modifier = Modifier.Companion
                            .size(size = 24.dp)
                            .testTag(tag = PICKUP_POINT_OPENING_HOURS_ICON_TEST_TAG),
                        tint = NesTokens.applied.formColorChecked,
                    )
                    NesText(
                        text = pickupPoint.openingHours,
                        style = NesTokens.typography.labelSM,
                        modifier = Modifier.Companion.padding(start = 4.dp),
                        color = NesTokens.applied.formColorChecked
                    )
                }
            }
            // Each info image adds only text here and no picture. A title gets 16dp of space and a
            // heading, and a body is trimmed of surrounding whitespace before it is shown. Either
            // one can appear without the other.
            pickupPoint.infoImages.forEach { image: InfoImage ->
                image.title?.let { title ->
                    Spacer(modifier = Modifier.Companion.height(height = 16.dp))
                    NesHeading(
                        text = title,
                        style = NesTokens.typography.heading4.toTextStyle(),
                    )
                }
                image.body?.let { body ->
                    NesTextBody(text = body.trim())
                }
            }
            // The links form a list framed by dividers: a 24dp gap before the first, a divider
            // above each link and one more after the last. With a single link, both checks are
            // true, so it gets the gap and both dividers. With an empty list, forEach never runs,
            // so first() and last() are never called.
            pickupPoint.infoLinks.forEach { link ->
                if (link == pickupPoint.infoLinks.first()) {
                    Spacer(modifier = Modifier.Companion.height(height = 24.dp))
                }
                NesDivider(type = NesDividerType.Default)
                ListButton(
                    title = link.title,
                    modifier = Modifier.Companion
                        .padding(top = 8.dp, bottom = 8.dp)
                        .testTag(tag = PICKUP_POINT_INFO_LINK_TEST_TAG),
                    subtitle = link.icon,
                    onButtonClick = { openLink(link) },
                )
                if (link == pickupPoint.infoLinks.last()) {
                    NesDivider(type = NesDividerType.Default)
                }
            }
            // Reading the property into a local value lets the null check smart-cast it for the
            // call below.
            val parkingPriceInfo = pickupPoint.parkingPriceInfo
            if (parkingPriceInfo != null) {
                ParkingPriceInfo(
                    info = parkingPriceInfo,
                    context = context,
                )
            }
        }
    }
}

/**
 * Shows the parking rates. When a train passenger rate exists, the regular rate is shown as the "other" rate below it.
 */
@Composable
private fun ParkingPriceInfo(
    info: QParkPricingInfo,
    context: Context,
) {
    // A new formatter is made on each composition. Every rate string goes through toIntOrNull
    // before formatting, so a non-numeric rate reaches formatWithSeparator as null.
    val currencyFormatter = CurrencyFormatter()
    val rate =
        if (info.hourlyRateRegular != null && info.dailyRateRegular != null) {
            context.getString(
                R.string.place_detail_extra_pricing_rate_hourly_daily,
                currencyFormatter.formatWithSeparator(info.hourlyRateRegular?.toIntOrNull()),
                currencyFormatter.formatWithSeparator(info.dailyRateRegular?.toIntOrNull()),
            )
        } else if (info.hourlyRateRegular != null &&
            info.dailyRateRegular == null
        ) {
            context.getString(
                R.string.place_detail_extra_pricing_rate_hourly,
                currencyFormatter.formatWithSeparator(info.hourlyRateRegular?.toIntOrNull()),
            )
        } else if (info.hourlyRateRegular == null &&
            info.dailyRateRegular != null
        ) {
            context.getString(
                R.string.place_detail_extra_pricing_rate_daily,
                currencyFormatter.formatWithSeparator(info.dailyRateRegular?.toIntOrNull()),
            )
        } else {
            null
        }
    // The section header is drawn only when at least one line will follow it: a 24dp gap, a
    // divider, a 16dp gap, then the title. Pricing info with no train passenger rate and no
    // regular rate adds nothing at all.
    if (info.dailyRateTrainPassenger != null || rate != null) {
        Spacer(modifier = Modifier.Companion.height(24.dp))
        NesDivider(type = NesDividerType.Default)
        Spacer(modifier = Modifier.Companion.height(16.dp))

        NesHeading(
            text = stringResource(R.string.place_detail_extra_pricing_title),
            style = NesTokens.typography.heading4.toTextStyle(),
        )
    }
    // A train passenger rate is shown first, and any regular rate is wrapped in the "other"
    // template below it. Without a train passenger rate, the regular rate sentence stands alone.
    if (info.dailyRateTrainPassenger != null) {
        val rateTrainPassenger =
            context.getString(
                R.string.place_detail_extra_pricing_rate_train_passenger,
                currencyFormatter.formatWithSeparator(info.dailyRateTrainPassenger?.toIntOrNull()),
            )
        NesTextBody(text = rateTrainPassenger)
        if (rate != null) {
            val rateOther =
                context.getString(R.string.place_detail_extra_pricing_rate_other, rate)
            NesTextBody(text = rateOther)
        }
    } else if (rate != null) {
        NesTextBody(text = rate)
    }
}

@Composable
private fun NesTextBody(text: String) {
    NesText(
        text = text,
        style = NesTokens.typography.bodyDefault,
        color = NesTokens.colors.contentTextStrong,
    )
}

/**
 * The icon and link tags are set on each matching element, so with several info links all of them
 * carry the same tag.
 */
internal const val PICKUP_POINT_AVAILABLE_ICON_TEST_TAG = "pickup_point_available_icon_test_tag"
internal const val PICKUP_POINT_OPENING_HOURS_ICON_TEST_TAG = "pickup_point_opening_hours_icon_test_tag"
internal const val PICKUP_POINT_INFO_LINK_TEST_TAG = "pickup_point_info_link_test_tag"
internal const val PICKUP_POINT_PLAN_FROM_HERE_BUTTON_TEST_TAG = "pickup_point_plan_from_here_test_tag"

@PreviewDayNight
@Composable
fun PickUpPointScreenPreviewQPark() {
    // This car park preview uses a singular resource with one parameter (42 places) and no info
    // images. Fields it does not pass keep the model's defaults.
    NesTheme {
        PickUpPointScreen(
            pickupPoint = PickupPointUIModel(
                name = "P+R Utrecht Science Park",
                btmType = ResString.ResId(R.string.welnetia_detail_parkandride_description),
                numAvailableText = ResString.ResIdWithParams(R.string.welnetia_detail_parking_places_available, listOf(42)),
                address = "Heidelberglaan 1, Utrecht",
                openingHours = "06:00 - 23:00",
                iconResource = nl.ns.feature.welnetia.R.drawable.ic_icon_car,
                location = Stop(name = "P+R Utrecht Science Park", latitude = 52.0853, longitude = 5.1757),
                infoImages = emptyList(),
            ),
            subtitle = "test subtitle",
            openLink = {},
            planFromHere = {},
        )
    }
}

@PreviewDayNight
@Composable
fun PickUpPointScreenPreviewOVFiets() {
    // This bike preview differs mainly in its availability text, which is a plural resource with a
    // count of 12 instead of a string with parameters.
    NesTheme {
        PickUpPointScreen(
            pickupPoint = PickupPointUIModel(
                name = "Utrecht Centraal Jaarbeursplein",
                btmType = ResString.ResId(R.string.welnetia_detail_ovfiets_description),
                numAvailableText = ResString.PluralIdWithParams(R.plurals.bicycles_available_bicycles, 12),
                address = "Jaarbeursplein, Utrecht",
                openingHours = "05:00 - 01:00",
                iconResource = nl.ns.feature.welnetia.R.drawable.ic_icon_bike,
                location = Stop(name = "Utrecht Centraal Jaarbeursplein", latitude = 52.0894, longitude = 5.1077),
                infoImages = emptyList(),
            ),
            subtitle = "test subtitle",
            openLink = {},
            planFromHere = {},
        )
    }
}
