/*
 * Groups the marketing banner's fixed sizes. Corners are rounded at 6 dp, and the content padding
 * differs per side: 16 dp at the start, 12 dp at the top and end, and 6 dp at the bottom.
 */
package nl.ns.component.marketingbanner

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

/**
 * Fixed sizing values for the marketing banner. Minimum height and image width are both 112 dp,
 * so at the minimum height the image is square; the height ranges from 112 to 135 dp.
 */
internal object MarketingBannerDefaults {
    val minHeight = 112.dp
    val maxHeight = 135.dp
    val maxImageWidth = 112.dp
    val defaultCornerSize = CornerSize(6.dp)
    val contentPaddingValues = PaddingValues(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 6.dp)
}
