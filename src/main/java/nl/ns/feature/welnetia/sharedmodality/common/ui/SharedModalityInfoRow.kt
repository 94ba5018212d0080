/*
 * Draws a one-row summary of a shared-mobility offer. An optional remote thumbnail sits on the
 * left, then a name column with optional battery and licence-plate lines, and a column of price
 * lines pushed to the far end. SharedModalityInfoRow is the only public composable apart from the
 * previews. It picks which private render helpers to call from its nullable arguments, and each
 * helper draws one part using NesTokens typography and colors. Three day/night previews cover the
 * battery, licence-plate and no-thumbnail variants.
 */
package nl.ns.feature.welnetia.sharedmodality.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.svg.SvgDecoder
import nl.ns.component.common.compose.getColorForName
import nl.ns.feature.welnetia.sharedmodality.find.LicensePlateUIModel
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.sharedmodality.domain.find.SharedModalityBatteryInfo
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Applied to the row root so UI tests can find the whole component.
 */
const val SHARED_MODALITY_INFO_ROW_TEST_TAG = "shared_modality_info_row_test_tag"
/**
 * Tag on the thumbnail image, which only exists when thumbnailUrl is non-null, so tests can check
 * whether the thumbnail is present.
 */
const val SHARED_MODALITY_DETAILS_PROVIDER_IMAGE_TEST_TAG = "shared_modality_details_provider_image_test_tag"

@Composable
fun SharedModalityInfoRow(
    modifier: Modifier = Modifier,
    thumbnailUrl: String?,
    poiName: String,
    info: SharedModalityBatteryInfo?,
    priceInfo: List<String>,
    model: LicensePlateUIModel?,
) {
    // IntrinsicSize.Min sets the row height to the smallest height its children need, so the row
    // never stretches vertically beyond its content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .testTag(tag = SHARED_MODALITY_INFO_ROW_TEST_TAG),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The thumbnail and its 10dp gap are skipped together, so without a URL the name column
        // starts at the row's leading edge.
        if (thumbnailUrl != null) {
            // Height is fixed at 40dp and width is clamped to 60–120dp. A 2:1 logo scaled to 40dp
            // tall wants 80dp and fits, while a 4:1 logo wants 160dp and is capped at 120dp.
            renderThumbnail(
                thumbnailUrl = thumbnailUrl,
                modifier = Modifier
                    .height(40.dp)
                    .widthIn(min = 60.dp, max = 120.dp),
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        renderNameAndDetailsColumn(
            poiName = poiName,
            info = info,
            model = model,
        )
        // The weighted spacer takes all leftover width so the price column ends up at the trailing
        // edge. Without it, the prices would sit directly after the name.
        Spacer(modifier = Modifier.weight(1f))
        renderPriceInfoColumn(priceInfo = priceInfo)
    }
}

@Composable
private fun renderBatteryInfo(info: SharedModalityBatteryInfo) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val context = LocalContext.current
        // If no icon resource matches iconId, the icon is left out but the battery text is still
        // drawn.
        context.getNesIcon(info.iconId)?.let {
            val iconColor = info.iconColor
            if (iconColor != null) {
                // Turns the color name from the domain model into a Compose Color, for example
                // "red" in the previews.
                val colorLong = getColorForName(iconColor)
                // Unknown color names resolve to Unspecified; fall back to the subtle text color
                val color = if (colorLong == Color.Unspecified) {
                    NesTokens.colors.contentTextSubtle
                } else {
                    colorLong
                }
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    tint = color
                )
            } else {
                // With no iconColor, the Icon keeps its default tint instead of the subtle text
                // color.
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null
                )
            }
        }
        NesText(
            text = info.text,
            style = NesTokens.typography.labelSM,
            color = NesTokens.colors.contentTextSubtle,
        )
    }
}

@Composable
private fun renderLicensePlateNumber(model: LicensePlateUIModel) {
    // The licence plate is a ResString, so it is resolved to display text at composition time.
    NesText(
        text = model.licensePlateNumber.resolve(),
        style = NesTokens.typography.labelSM,
        color = NesTokens.colors.contentTextSubtle,
    )
}

@Composable
private fun renderNameAndDetailsColumn(
    poiName: String,
    info: SharedModalityBatteryInfo?,
    model: LicensePlateUIModel?,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesText(
            text = poiName,
            style = NesTokens.typography.heading4,
            color = NesTokens.colors.contentTextStrong,
        )
        // Battery info is drawn above the licence plate. Either, both or neither may appear,
        // leaving just the name in the last case.
        if (info != null) {
            renderBatteryInfo(info = info)
        }
        if (model != null) {
            renderLicensePlateNumber(model = model)
        }
    }
}

@Composable
private fun renderPriceInfoColumn(priceInfo: List<String>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // Each price string gets its own line, in list order. An empty list gives an empty column.
        priceInfo.forEach { priceItem ->
            NesText(
                text = priceItem,
                style = NesTokens.typography.labelSM,
                color = NesTokens.colors.contentTextSubtle,
            )
        }
    }
}

@Composable
private fun renderThumbnail(thumbnailUrl: String, modifier: Modifier = Modifier) {
    // The SVG decoder factory lets provider logos served as SVG be decoded. Other formats go
    // through Coil's regular decoders.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(thumbnailUrl)
        .decoderFactory(SvgDecoder.Factory())
        .build()
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = modifier.testTag(tag = SHARED_MODALITY_DETAILS_PROVIDER_IMAGE_TEST_TAG),
        contentScale = ContentScale.FillHeight
    )
}

/**
 * Shows every part of the row: thumbnail, red low-battery icon with text, and two price lines.
 */
@PreviewDayNight
@Composable
fun SharedModalityHeaderRowWithBatteryInfoPreview() {
    NesTheme {
        SharedModalityInfoRow(
            thumbnailUrl = "https://images.example/brand/logo/square.svg",
            poiName = "OV-fiets",
            info = SharedModalityBatteryInfo(
                iconId = "battery-low",
                iconColor = "red",
                text = "30%",
            ),
            priceInfo = listOf("€ 0,65 per 100 meter", "Starttarief 2 euro"),
            model = null,
        )
    }
}

/**
 * Shows the licence-plate line with no thumbnail and no battery info.
 */
@PreviewDayNight
@Composable
fun SharedModalityHeaderRowWithLicensePlateInfoPreview() {
    NesTheme {
        SharedModalityInfoRow(
            thumbnailUrl = null,
            poiName = "OV-fiets",
            info = null,
            priceInfo = listOf("€ 0,65 per 100 meter", "Starttarief 2 euro"),
            model = LicensePlateUIModel(licensePlateNumber = ResString.String("ABC 123"), licensePlateMessageInline = null),
        )
    }
}

/**
 * Same as the battery preview but without a thumbnail, to show the layout with no leading image.
 */
@PreviewDayNight
@Composable
fun SharedModalityHeaderRowWithNoThumbnailUrlPreview() {
    NesTheme {
        SharedModalityInfoRow(
            thumbnailUrl = null,
            poiName = "OV-fiets",
            info = SharedModalityBatteryInfo(
                iconId = "battery-low",
                iconColor = "red",
                text = "30%",
            ),
            priceInfo = listOf("€ 0,65 per 100 meter", "Starttarief 2 euro"),
            model = null,
        )
    }
}
