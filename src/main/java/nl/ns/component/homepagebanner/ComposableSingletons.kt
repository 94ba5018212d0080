/*
 * Holds two fixed composable lambdas: one draws the homepage banner content with hard-coded sample
 * text, link and placeholder image, and the other draws the skeleton loader at a fixed size.
 */
package nl.ns.component.homepagebanner

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.component.homepage.R

internal object ComposableSingletons {

    internal object HomepageBannerWidgetKt {

        /**
         * The sample values are literals and the click handler does nothing, so this lambda shows
         * the layout only.
         */
        @Suppress("ktlint:standard:property-naming")
        val `lambda-1`: @Composable () -> Unit = {
            HomepageBannerContent(
                modifier = Modifier.padding(12.dp),
                titleText = "40% off Season Ticket",
                ctaText = "Click here",
                callToActionUrl = "www.rail.example",
                onClick = {},
                placeHolderImage = painterResource(id = R.drawable.placeholder_image),
            )
        }

        /**
         * Size is applied before padding, so the 12 dp inset falls inside the 328 by 112 dp box.
         */
        @Suppress("ktlint:standard:property-naming")
        val `lambda-2`: @Composable () -> Unit = {
            HomepageBannerSkeletonLoader(
                modifier = Modifier
                    .size(328.dp, 112.dp)
                    .padding(12.dp),
            )
        }
    }
}
