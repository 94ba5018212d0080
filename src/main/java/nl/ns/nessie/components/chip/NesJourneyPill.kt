/*
 * Renders a journey pill: a rounded 32 dp row with an optional modality icon, optional text and an
 * optional attention badge. Three thin wrappers map their arguments onto NesJourneyPill.
 * NesJourneyPill builds the row and the badge lambda and hands both to NesBadgedJourneyPill, which
 * tags them for BadgedPillMeasurePolicy to place. Background, icon tint and text colour all come
 * from modality.getColors(active).
 */
package nl.ns.nessie.components.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.ns.nessie.components.badge.NesAttentionBadge
import nl.ns.nessie.components.badge.NesAttentionBadgeType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.LocalNesTextColor
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.nessie.typography.addExtraNesTextPadding

/**
 * A transfer pill always shows a time and never a badge.
 */
@Composable
fun NesJourneyPillTransfer(minutes: Int, modifier: Modifier = Modifier, active: Boolean = false) =
    NesJourneyPill(
        modality = NesJourneyPillType.Transfer,
        modifier = modifier,
        journeyType = NesJourneyType.Time(minutes = minutes),
        active = active,
    )

/**
 * A null minutes value leaves the pill with only its icon.
 */
@Composable
fun NesJourneyPillModality(
    modality: NesJourneyPillType.Modality,
    modifier: Modifier = Modifier,
    minutes: Int? = null,
    active: Boolean = false,
) = NesJourneyPill(
    modality = modality,
    modifier = modifier,
    journeyType = minutes?.let { NesJourneyType.Time(it) },
    active = active,
)

/**
 * This is the only wrapper that forwards a badge, and its text becomes a label rather than a time.
 */
@Composable
fun NesJourneyPillPublicTransport(
    transport: NesJourneyPillType.PublicTransport,
    modifier: Modifier = Modifier,
    text: String? = null,
    active: Boolean = false,
    badgeType: NesAttentionBadgeType? = null,
) =
    NesJourneyPill(
        modality = transport,
        modifier = modifier,
        journeyType = text?.let { NesJourneyType.Label(it) },
        active = active,
        badgeType = badgeType,
    )

@Composable
fun NesJourneyPill(
    modality: NesJourneyPillType,
    modifier: Modifier = Modifier,
    journeyType: NesJourneyType? = null,
    active: Boolean = false,
    badgeType: NesAttentionBadgeType? = null,
) {
    // When badgeType is null, the badge lambda emits nothing, so the badge Box has no content.
    // Under a zero minimum width it then measures 0 wide, and the measure policy adds neither
    // badge width nor offset.
    NesBadgedJourneyPill(
        modifier = modifier,
        badge = { badgeType?.let { NesAttentionBadge(type = it) } },
        anchor = {
            Row(
                modifier = Modifier
                    .background(
                        color = modality.getColors(active).backgroundColor(),
                        shape = nesShapes.medium,
                    )
                    .height(32.dp)
                    .padding(NesJourneyPillDefaults.PADDING.dp),
                horizontalArrangement = Arrangement.spacedBy(NesJourneyPillDefaults.CONTENT_SPACING.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is skipped when the modality has none. defaultMinSize keeps a minimum
                // box even for small drawables, and ContentScale.None draws the image at its own
                // size inside that box.
                modality.icon?.let {
                    NesIcon(
                        modifier = Modifier.run {
                            defaultMinSize(
                                minWidth = NesJourneyPillDefaults.ICON_WIDTH.dp,
                                minHeight = NesJourneyPillDefaults.ICON_HEIGHT.dp,
                            ).padding(horizontal = NesJourneyPillDefaults.ICON_HORIZONTAL_PADDING.dp)
                        },
                        resId = it,
                        type = NesIconType.Cropped,
                        contentDescription = null,
                        scale = ContentScale.None,
                        tint = modality.getColors(active).contentColor(),
                    )
                }
                // The modality's content colour is provided as LocalNesTextColor around the text.
                // Unlike the icon, the texts get no explicit tint argument.
                journeyType?.let {
                    CompositionLocalProvider(
                        LocalNesTextColor provides modality.getColors(active).contentColor(),
                    ) {
                        // Minutes are turned into a string here, so 12 becomes "12", shown above
                        // "min".
                        when (journeyType) {
                            is NesJourneyType.Label -> NesJourneyPillLabel(journeyType.text)
                            is NesJourneyType.Time -> NesJourneyPillTime(
                                journeyType.minutes.toString(),
                            )
                        }
                    }
                }
            }
        },
    )
}

/**
 * Shows a single bold line, and long labels are cut with an ellipsis. Padding is set only on top,
 * end and bottom; the gap before the label comes from the row's spacing and padding.
 */
@Composable
internal fun NesJourneyPillLabel(text: String, modifier: Modifier = Modifier) {
    NesText(
        text = text,
        modifier = modifier.addExtraNesTextPadding(
            lineHeight = NesJourneyPillDefaults.LABEL_LINEHEIGHT.sp,
        ).padding(
            top = NesJourneyPillDefaults.LABEL_PADDING_VERTICAL.dp,
            end = NesJourneyPillDefaults.LABEL_PADDING_END.dp,
            bottom = NesJourneyPillDefaults.LABEL_PADDING_VERTICAL.dp,
        ),
        style = NesTypography.textBoldSm,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Stacks the number over a fixed "min" unit, both centred horizontally in a top-aligned column.
 */
@Composable
internal fun NesJourneyPillTime(minutes: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NesText(
            text = minutes,
            style = NesTypography.textDemiXs,
        )
        NesText(text = "min", style = NesTypography.text2xs)
    }
}

/**
 * Wraps the anchor and the badge in Boxes tagged "anchor" and "badge". These strings must match
 * the ids BadgedPillMeasurePolicy looks up, or its measure throws. The policy places the badge
 * after the pill, so the badge draws on top where the two overlap.
 */
@Composable
private fun NesBadgedJourneyPill(
    badge: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    anchor: @Composable BoxScope.() -> Unit,
) =
    Layout(
        content = {
            Box(
                modifier = Modifier.layoutId("anchor"),
                contentAlignment = Alignment.Center,
            ) { anchor() }
            Box(modifier = Modifier.layoutId("badge"), contentAlignment = Alignment.TopStart) {
                badge()
            }
        },
        modifier = modifier,
        measurePolicy = remember { BadgedPillMeasurePolicy },
    )
