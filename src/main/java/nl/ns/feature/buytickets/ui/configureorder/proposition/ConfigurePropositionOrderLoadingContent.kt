/*
 * Shows a loading placeholder for configuring a proposition order. It renders the real proposition
 * title as a heading, then a stack of rounded skeleton blocks, then a footer skeleton. The number
 * and heights of the blocks depend on the SkeletonLoadingSize. Only the upper column scrolls, and
 * its scroll state is also handed to the footer skeleton. Three previews render each size, and the
 * private helpers each draw one fixed-size block.
 */
package nl.ns.feature.buytickets.ui.configureorder.proposition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderFooterSkeleton
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun ConfigurePropositionOrderLoadingContent(
    modifier: Modifier = Modifier,
    propositionTitle: String,
    skeletonLoadingSize: SkeletonLoadingSize,
) {
    // One remembered state object drives the inner column's verticalScroll and is also passed to
    // ConfigureOrderFooterSkeleton, so both see the same scroll position.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Inside the outer Column, weight(1f) gives this column the height left after the footer
        // is measured. This keeps the footer at the bottom while only this part scrolls.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .weight(1f)
                    .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            NesHeading(
                text = propositionTitle,
                style = NesTokens.typography.heading2,
                color = NesTokens.colors.contentTextDefault,
            )

            // With spacedBy(24dp), LARGE has six children (the heading plus five blocks), so there
            // are five 24dp gaps (120dp). Its blocks add up to 60+120+88+88+65 = 421dp.
            when (skeletonLoadingSize) {
                SkeletonLoadingSize.LARGE -> {
                    SkeletonItemHeight60()
                    SkeletonItemHeight120()
                    SkeletonItemHeight88()
                    SkeletonItemHeight88()
                    // Only LARGE ends with the half-width block. MEDIUM and SMALL end with the
                    // travellers section instead.
                    SkeletonItemHeight65WidthHalf()
                }

                SkeletonLoadingSize.MEDIUM -> {
                    SkeletonItemHeight60()
                    SkeletonItemHeight88()
                    SkeletonItemHeight60()
                    TravellersSectionSkeleton()
                }

                SkeletonLoadingSize.SMALL -> {
                    SkeletonItemHeight60()
                    SkeletonItemHeight88()
                    TravellersSectionSkeleton()
                }
            }
        }
        // Placed outside the scrolling column, so the footer stays fixed while the content above
        // it scrolls.
        ConfigureOrderFooterSkeleton(scrollState)
    }
}

@PreviewDayNight
@Composable
fun ConfigurePropositionOrderLoadingContentLargePreview() {
    // Each preview uses the same title inside NesTheme and differs only in the size, leaving
    // modifier at its default.
    NesTheme {
        ConfigurePropositionOrderLoadingContent(
            propositionTitle = "1 dag Nederland",
            skeletonLoadingSize = SkeletonLoadingSize.LARGE,
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigurePropositionOrderLoadingContentMediumPreview() {
    NesTheme {
        ConfigurePropositionOrderLoadingContent(
            propositionTitle = "1 dag Nederland",
            skeletonLoadingSize = SkeletonLoadingSize.MEDIUM,
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigurePropositionOrderLoadingContentSmallPreview() {
    NesTheme {
        ConfigurePropositionOrderLoadingContent(
            propositionTitle = "1 dag Nederland",
            skeletonLoadingSize = SkeletonLoadingSize.SMALL,
        )
    }
}

/**
 * Every helper draws a rounded NesSkeleton. They differ only in height, and in width for the
 * half-width one.
 */
@Composable
private fun SkeletonItemHeight60() {
    NesSkeleton(
        shape = NesSkeletonShape.Rounded,
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
    )
}

@Composable
private fun SkeletonItemHeight88() {
    NesSkeleton(
        shape = NesSkeletonShape.Rounded,
        modifier = Modifier
            .fillMaxWidth()
            .height(88.dp),
    )
}

/**
 * fillMaxWidth(0.5f) takes half the width left after the 16dp side padding. On a 360dp-wide screen
 * that leaves 328dp, so the block is 164dp wide.
 */
@Composable
private fun SkeletonItemHeight65WidthHalf() {
    NesSkeleton(
        shape = NesSkeletonShape.Rounded,
        modifier = Modifier
            .fillMaxWidth(0.5f)
            .height(65.dp),
    )
}

@Composable
private fun SkeletonItemHeight120() {
    NesSkeleton(
        shape = NesSkeletonShape.Rounded,
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
    )
}
