/*
 * Renders one horizontal info row for a shared-mobility location: an optional provider thumbnail,
 * a column with the location name and optional battery and license-plate lines, and a
 * right-aligned column of price lines. SharedModalityInfoRow takes all data as parameters and
 * hands each piece to a private composable, so nothing is held as state. A null imageUrl, info or
 * model simply drops its part of the row. Two previews render the row under NesTheme, one with
 * battery info and one with a license plate.
 */
package nl.ns.feature.sharedmodality.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import nl.ns.component.common.compose.getColorForName
import nl.ns.feature.sharedmodality.find.LicensePlateUIModel
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.sharedmodality.domain.find.SharedModalityBatteryInfo
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Test tags let UI tests find the thumbnail and the whole row.
 */
const val SHARED_MODALITY_DETAILS_PROVIDER_IMAGE_TEST_TAG =
    "shared_modality_details_provider_image_test_tag"
const val SHARED_MODALITY_INFO_ROW_TEST_TAG = "shared_modality_info_row_test_tag"

@Composable
fun SharedModalityInfoRow(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    poiName: String,
    info: SharedModalityBatteryInfo?,
    priceInfo: List<String>,
    model: LicensePlateUIModel?,
) {
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height instead of the
    // height it is offered.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .testTag(SHARED_MODALITY_INFO_ROW_TEST_TAG),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null imageUrl, the 10dp spacer is skipped along with the thumbnail, so the name
        // column starts at the row's left edge.
        if (imageUrl != null) {
            Thumbnail(
                imageUrl,
                Modifier
                    .height(48.dp)
                    .width(80.dp),
            )
            Spacer(modifier = Modifier.width(10.dp))
        }

        NameAndDetailsColumn(
            poiName,
            info,
            model,
        )
        // The weighted spacer takes all leftover width, which pushes the price column against the
        // right edge.
        Spacer(modifier = Modifier.weight(1f))
        PriceInfoColumn(priceInfo)
    }
}

@Composable
private fun BatteryInfo(info: SharedModalityBatteryInfo) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // If getNesIcon returns null, no icon is drawn and only the text shows.
        getNesIcon(LocalContext.current, info.iconId)?.let {
            // When iconColor is set but getColorForName returns null, the tint falls back to
            // textSubtle. When iconColor is null, the run branch draws the icon with Icon's
            // default tint.
            info.iconColor?.let { colorName ->
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    tint = getColorForName(colorName) ?: NesTheme.colors.textSubtle,
                )
            } ?: run {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                )
            }
        }
        NesText(
            text = info.text,
            color = NesTheme.colors.textSubtle,
            style = NesTypography.textSm,
        )
    }
}

@Composable
private fun LicensePlateNumber(model: LicensePlateUIModel) {
    NesText(
        text = model.licensePlateNumber.resolve(),
        color = NesTheme.colors.textSubtle,
        style = NesTypography.textSm,
    )
}

@Composable
private fun NameAndDetailsColumn(
    poiName: String,
    info: SharedModalityBatteryInfo?,
    model: LicensePlateUIModel?,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = poiName,
            color = NesTheme.colors.textBody,
            style = NesTypography.textBoldLg,
        )
        // Battery and license-plate lines are independent, so either, both or neither can appear
        // under the name, with battery first.
        info?.let {
            BatteryInfo(it)
        }
        model?.let {
            LicensePlateNumber(it)
        }
    }
}

@Composable
private fun PriceInfoColumn(priceInfo: List<String>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // Each string becomes its own end-aligned line, so two entries give two stacked lines. An
        // empty list leaves the column empty.
        priceInfo.forEach { priceInfo ->
            NesText(
                text = priceInfo,
                color = NesTheme.colors.textSubtle,
                style = NesTypography.textSm,
            )
        }
    }
}

@Composable
private fun Thumbnail(imageUrl: String, modifier: Modifier = Modifier) {
    // The SVG decoder factory lets Coil decode SVG images as well. FillHeight scales the image to
    // the caller's 48dp height and keeps its aspect ratio within the 80dp width.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .decoderFactory(SvgDecoder.Factory())
            .build(),
        contentDescription = null,
        modifier = modifier.testTag(SHARED_MODALITY_DETAILS_PROVIDER_IMAGE_TEST_TAG),
        contentScale = ContentScale.FillHeight,
    )
}

/**
 * Preview with battery info and no license plate.
 */
@PreviewDayNight
@Composable
fun SharedModalityHeaderRowWithBatteryInfoPreview() {
    NesTheme {
        SharedModalityInfoRow(
            imageUrl = "qwdqwdqwdqwdqwd",
            poiName = "Sample Mobility - Central",
            info = params,
            priceInfo = listOf("€ 0,60 per rit"),
            model = null,
        )
    }
}

/**
 * Preview with a license plate, no battery info and two price lines.
 */
@PreviewDayNight
@Composable
fun SharedModalityHeaderRowWithLicensePlateInfoPreview() {
    NesTheme {
        SharedModalityInfoRow(
            imageUrl = "qwdqwdqwdqwdqwd",
            poiName = "Sample Mobility - Central",
            info = null,
            priceInfo = listOf("€ 0,60 per rit", "€ 0.15 per minuut"),
            model = licensePlateParams,
        )
    }
}
