/*
 * Draws the tappable header of a BTM route screen: a transport icon and line identifier on the
 * left, and on the right a "direction" label, the current direction and a chevron. BtmRouteHeader
 * reads BtmRouteState to decide what the direction slot shows. It cross-fades that slot between
 * loading, error and content states through AnimatedContent and fadeTransition. Taps go to
 * interaction.onChangeDirectionClick, except while loading, when the header is disabled and the
 * chevron is dimmed. routeIcon picks the left icon from the route type.
 */
package nl.ns.feature.btm.route.component.header

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import nl.ns.feature.btm.route.interaction.BtmRouteInteraction
import nl.ns.feature.btm.route.state.BtmRouteState
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.departures.domain.btm.BtmRouteType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.framework.localization.content.R as Localization
import nl.ns.nessie.icons.R as NesIcons

/**
 * Applied to the outer clickable Row, so UI tests can find and tap the whole header.
 */
internal const val BTM_ROUTE_HEADER_TEST_TAG = "btm_route_header_test_tag"

@Composable
internal fun BtmRouteHeader(
    state: BtmRouteState,
    lineIdentifier: String,
    type: BtmRouteType,
    interaction: BtmRouteInteraction,
    modifier: Modifier = Modifier,
) {
    // Only Content carries a direction, so this is null for Loading and Error. It is read from the
    // current state, not from the state AnimatedContent hands to each child.
    val direction = (state as? BtmRouteState.Content)?.direction

    // clickable sits before padding, so the padded area is part of the touch target. Taps are only
    // disabled while Loading; Error and Content both let the user change direction.
    Row(
        modifier = modifier
            .background(NesTokens.colors.contentBackgroundElevated)
            .clickable(
                enabled = state !is BtmRouteState.Loading,
                onClick = interaction::onChangeDirectionClick,
            ).padding(horizontal = NesLayout.spacing2, vertical = NesLayout.spacing3)
            .testTag(BTM_ROUTE_HEADER_TEST_TAG),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the icon and identifier all leftover width, which pushes the direction
        // column to the end edge.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing1),
        ) {
            NesIcon(
                resId = routeIcon(type),
                tint = NesTokens.colors.contentTextDefault,
            )

            NesText(text = lineIdentifier, maxLines = 1, style = NesTypography.headingBoldXl)
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(NesLayout.spacing2),
            horizontalAlignment = Alignment.End,
        ) {
            NesText(
                text = stringResource(R.string.reisdetail_richting),
                style = NesTypography.textBase,
                color = NesTokens.colors.contentTextSubtle,
            )

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing1),
            ) {
                // A new targetState starts a cross-fade. The outgoing and incoming states are each
                // drawn by directionContent until the transition ends.
                AnimatedContent(
                    targetState = state,
                    transitionSpec = ::fadeTransition,
                ) {
                    directionContent(
                        state = it,
                        direction = direction,
                    )
                }

                // The chevron is decorative, hence the null description. It uses the subtle colour
                // while Loading, matching the disabled click, and the brand colour otherwise.
                NesIcon(
                    resId = NesIcons.drawable.ic_nes_16x16_chevron_right,
                    modifier = Modifier.size(16.dp),
                    contentDescription = null,
                    tint =
                        if (state is BtmRouteState.Loading) {
                            NesTokens.colors.contentTextSubtle
                        } else {
                            NesTokens.colors.brandSecondaryDefault
                        },
                )
            }
        }
    }
}

/**
 * The scope parameter is unused; it only lets this be passed as ::fadeTransition to
 * transitionSpec. Fade-in uses tween's default duration of 300 ms, and fade-out lasts 90 ms, so
 * the old text is gone well before the new one is fully visible.
 */
private fun fadeTransition(
    scope: AnimatedContentTransitionScope<*>,
): ContentTransform {
    val fadeOutSpeed = 90
    return fadeIn(animationSpec = tween()) togetherWith
        fadeOut(animationSpec = tween(fadeOutSpeed))
}

@Composable
private fun AnimatedContentScope.directionContent(
    state: BtmRouteState,
    direction: String?,
) {
    when (state) {
        is BtmRouteState.Loading -> {
            // Skeleton sized to the measured text of a typical station name
            val textMeasurer = rememberTextMeasurer()
            // The sample text is measured in the same style as the real direction text, so the
            // skeleton has a realistic width and exactly the text height. The result is in pixels,
            // so it is converted to dp with the current density.
            val placeholderSize = textMeasurer.measure("Utrecht Centraal", NesTypography.textBase).size
            val density = LocalDensity.current
            NesSkeleton(
                shape = NesSkeletonShape.Rounded,
                modifier = Modifier.size(
                    width = with(density) { placeholderSize.width.toDp() },
                    height = with(density) { placeholderSize.height.toDp() },
                ),
            )
        }

        is BtmRouteState.Error -> {
            // If the error state carries a non-empty direction, that text is shown; an empty
            // string falls back to the localized "unavailable" message.
            NesText(
                text = state.direction.ifEmpty {
                    stringResource(
                        Localization.string.btm_route_direction_unavailable,
                    )
                },
                style = NesTypography.textBase,
            )
        }

        is BtmRouteState.Content -> {
            // A null direction renders as empty text rather than the unavailable message.
            NesText(
                text = direction ?: "",
                style = NesTypography.textBase,
            )
        }
    }
}

/**
 * Because when is used as an expression over the enum, adding a BtmRouteType value fails to
 * compile until it is mapped here. TRAM and RAIL share the tram icon, and every remaining
 * non-subway, non-ferry type gets the bus icon.
 */
private fun routeIcon(type: BtmRouteType): Int =
    when (type) {
        BtmRouteType.TRAM,
        BtmRouteType.RAIL,
        -> NesIcons.drawable.ic_nes_32x32_tram

        BtmRouteType.SUBWAY -> NesIcons.drawable.ic_nes_32x32_metro_m
        BtmRouteType.FERRY -> NesIcons.drawable.ic_nes_32x32_ferry
        BtmRouteType.BUS,
        BtmRouteType.UNKNOWN,
        BtmRouteType.CABLE_CAR,
        BtmRouteType.GONDOLA,
        BtmRouteType.FUNICULAR,
        -> NesIcons.drawable.ic_nes_32x32_bus
    }
