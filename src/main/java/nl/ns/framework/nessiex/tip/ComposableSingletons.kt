/*
 * Builds four small preview layouts, each pairing a 48dp brand-coloured square with a
 * NesFeatureTip inside a padded 240 by 120 box. The four private composables differ only in the
 * box's content alignment, the tip position they request and the click handler they pass. Each is
 * wrapped in an internal composable lambda field, so other code can hold and invoke it without
 * reaching the private functions. The shared pieces are the stateless tipSize helper and the empty
 * click handlers, so the layouts can be composed in any order.
 */
package nl.ns.framework.nessiex.tip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.tip.NesFeatureTipPosition
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Suppress("LongMethod")
object ComposableSingletons {
    /**
     * Each pair of a private composable and its lambda field forms one layout variant, named after
     * the square's alignment and the tip position it requests.
     */
    object NesFeatureTipKt {
        /**
         * Does nothing, so tapping the tip in these layouts changes no state.
         */
        private fun bottomCenterDefaultClick() {}

        private fun topCenterBottomCenterClick() {}

        private fun topEndBottomLeftClick() {}

        private fun bottomStartTopRightClick() {}

        /**
         * Room for the 48dp square and a one-line balloon beside it.
         */
        private fun tipSize(): DpSize = DpSize(width = 240.dp, height = 120.dp)

        @Composable
        private fun topCenterBottomCenter() {
            // The background comes before the padding, so it also fills the padded margin, and the
            // size applies inside that margin. The outer box is therefore 240dp plus twice
            // spacing_2 wide, if the incoming constraints allow it.
            Box(
                modifier = Modifier
                    .background(NesTokens.colors.contentBackgroundDefault)
                    .padding(NesTheme.dimens.spacing_2)
                    .size(tipSize()),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Stands in for the element the tip points at, and is placed by the parent's
                // TopCenter alignment.
                Box(
                    modifier = Modifier
                        .background(NesTokens.colors.brandPrimaryDefault)
                        .size(48.dp),
                )

                // The tip takes the same TopCenter alignment as the square. Because it is the
                // later child of the Box, it is drawn on top of the square.
                NesFeatureTip(
                    label = "Feature tip label",
                    position = NesFeatureTipPosition.BottomCenter,
                    withOffset = false,
                    onFeatureTipClick = ::topCenterBottomCenterClick,
                )
            }
        }

        @Composable
        private fun topEndBottomLeft() {
            Box(
                modifier = Modifier
                    .background(NesTokens.colors.contentBackgroundDefault)
                    .padding(NesTheme.dimens.spacing_2)
                    .size(tipSize()),
                contentAlignment = Alignment.TopEnd,
            ) {
                Box(
                    modifier = Modifier
                        .background(NesTokens.colors.brandPrimaryDefault)
                        .size(48.dp),
                )

                NesFeatureTip(
                    label = "Feature tip label",
                    position = NesFeatureTipPosition.BottomLeft,
                    withOffset = false,
                    onFeatureTipClick = ::topEndBottomLeftClick,
                )
            }
        }

        @Composable
        private fun bottomStartTopRight() {
            Box(
                modifier = Modifier
                    .background(NesTokens.colors.contentBackgroundDefault)
                    .padding(NesTheme.dimens.spacing_2)
                    .size(tipSize()),
                contentAlignment = Alignment.BottomStart,
            ) {
                Box(
                    modifier = Modifier
                        .background(NesTokens.colors.brandPrimaryDefault)
                        .size(48.dp),
                )

                NesFeatureTip(
                    label = "Feature tip label",
                    position = NesFeatureTipPosition.TopRight,
                    withOffset = false,
                    onFeatureTipClick = ::bottomStartTopRightClick,
                )
            }
        }

        @Composable
        private fun bottomCenterDefault() {
            Box(
                modifier = Modifier
                    .background(NesTokens.colors.contentBackgroundDefault)
                    .padding(NesTheme.dimens.spacing_2)
                    .size(tipSize()),
                contentAlignment = Alignment.BottomCenter,
            ) {
                Box(
                    modifier = Modifier
                        .background(NesTokens.colors.brandPrimaryDefault)
                        .size(48.dp),
                )

                // Passes no position, so the tip uses NesFeatureTip's default parameter value.
                NesFeatureTip(
                    label = "Feature tip label",
                    withOffset = false,
                    onFeatureTipClick = ::bottomCenterDefaultClick,
                )
            }
        }

        /**
         * Each lambda only calls its private composable, so every invocation recomposes that fixed
         * layout.
         */
        internal val topCenterBottomCenterContent: @Composable () -> Unit = {
            topCenterBottomCenter()
        }

        internal val topEndBottomLeftContent: @Composable () -> Unit = {
            topEndBottomLeft()
        }

        internal val bottomStartTopRightContent: @Composable () -> Unit = {
            bottomStartTopRight()
        }

        internal val bottomCenterDefaultContent: @Composable () -> Unit = {
            bottomCenterDefault()
        }
    }
}
