/*
 * Draws a tappable homepage banner card and shows a skeleton while its image loads. The public
 * widget loads the remote image through Coil's SubcomposeAsyncImage and watches the painter's
 * state. It shows the skeleton while loading, draws the banner once the image has loaded, and
 * draws nothing otherwise. The banner is a rounded, coloured box with the title, the
 * call-to-action text and an arrow on one side, and the image on the other. The skeleton and the
 * banner share the same height range.
 */
package nl.ns.component.homepagebanner

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import nl.ns.component.homepage.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.homepage.domain.model.HomepageBanner
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@PreviewDayNight
@Composable
private fun HomepageBannerWidgetPreview() {
    // Wraps the preview in NesTheme so the theme colours and typography read by the banner
    // resolve.
    NesTheme {
        bannerWidgetPreview()
    }
}

/**
 * Uses the same min and max height as the banner, so swapping skeleton for banner stays within one
 * height range.
 */
@Composable
fun HomepageBannerSkeletonLoader(modifier: Modifier = Modifier) {
    NesSkeleton(shape = NesSkeletonShape.rounded, modifier = modifier.homepageBannerHeight())
}

/**
 * Picks how to get the painter, then hands the content fields and that painter to the private
 * layout overload below.
 */
@Composable
fun HomepageBannerWidget(
    content: HomepageBanner,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit = {},
) {
    // In previews and tooling, no network request is made and a bundled placeholder drawable
    // stands in for the image.
    if (LocalInspectionMode.current) {
        HomepageBannerWidget(
            modifier = modifier,
            title = content.title,
            callToActionText = content.callToActionText,
            callToActionUrl = content.callToActionUrl,
            onClick = onClick,
            painter = painterResource(id = R.drawable.placeholder_image)
        )
    } else {
        val context = LocalContext.current
        val request = context.createImageRequest(content.imageUrl)
        SubcomposeAsyncImage(
            model = request,
            contentDescription = null,
        ) {
            // Collects the painter's state flow with lifecycle awareness, so this block recomposes
            // as loading moves from Loading to Success or Error.
            val state = painter.state.collectAsStateWithLifecycle()
            // Only Loading and Success draw anything. Empty and Error fall to the else branch, so
            // a failed image hides the whole banner rather than showing it without a picture.
            when (toImageState(state)) {
                is AsyncImagePainter.State.Success -> {
                    val successState = toImageState(state)
                    // If the success state carries no painter, nothing is drawn.
                    successState.painter?.let {
                        HomepageBannerWidget(
                            modifier = modifier,
                            title = content.title,
                            callToActionText = content.callToActionText,
                            callToActionUrl = content.callToActionUrl,
                            onClick = onClick,
                            painter = it,
                        )
                    }
                }

                is AsyncImagePainter.State.Loading -> {
                    HomepageBannerSkeletonLoader(modifier = modifier)
                }

                else -> {
                    /* Do Nothing */
                }
            }
        }
    }
}

/**
 * Sets only the data URL on the request, so size, caching and other options are left to the
 * builder's defaults.
 */
@VisibleForTesting
internal fun Context.createImageRequest(url: String): ImageRequest = ImageRequest.Builder(this).data(url).build()

/**
 * Gives the image a fixed width and lets it fill the row's height, with at least the banner's
 * minimum height. The caller's modifier is applied after these sizes.
 */
@Composable
private fun HomepageBannerImage(
    painter: Painter,
    modifier: Modifier = Modifier,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxHeight()
            .defaultMinSize(minHeight = HomepageBannerDimens.minHeight)
            .width(HomepageBannerDimens.maxImageWidth)
            .then(modifier),
    ) {
        Image(
            painter = painter,
            alignment = Alignment.Center,
            contentScale = ContentScale.FillHeight,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Lays out the banner from plain values. The click reports callToActionUrl, not the displayed
 * text.
 */
@Composable
private fun HomepageBannerWidget(
    modifier: Modifier = Modifier,
    title: String,
    callToActionText: String,
    callToActionUrl: String,
    onClick: (String) -> Unit,
    painter: Painter,
) {
    // Remembered so the same interaction source, and with it the press ripple state, survives
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Height bounds come first and the caller's modifier follows. The clip and background are
    // applied before clickable, so the ripple stays inside the rounded shape.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .homepageBannerHeight()
            .then(
                modifier
                    .homepageBannerBackground()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(
                            bounded = true,
                            color = NesTheme.colors.formBorderPressed,
                        ),
                        onClick = { onClick(callToActionUrl) },
                    ),
            )
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width left over after the fixed-width
            // image.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(paddingValues = HomepageBannerDimens.contentPaddingValues),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title may wrap to three lines before being cut with an ellipsis.
                NesText(
                    text = title,
                    color = NesTheme.colors.textSuccessInverse,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = NesTypography.textBoldBase,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The call-to-action text is kept to one line so the arrow icon stays beside
                    // it.
                    NesText(
                        text = callToActionText,
                        color = NesTheme.colors.textSuccessInverse,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = NesTypography.textDemiBase,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    NesIcon(
                        iconResId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_arrow_right,
                        tintColor = NesTheme.colors.textSuccessInverse,
                    )
                }
            }
            // Placed after the weighted column, so the image sits at the row's end.
            HomepageBannerImage(painter = painter)
        }
    }
}

/**
 * Reading value inside composition subscribes the caller to later state changes.
 */
private fun toImageState(state: State<AsyncImagePainter.State>): AsyncImagePainter.State = state.value

/**
 * composed lets the modifier read NesTheme.colors at composition time. CircleShape.copy replaces
 * all four corners with defaultCornerSize, giving a rounded rectangle.
 */
@Composable
private fun Modifier.homepageBannerBackground(): Modifier = composed {
    clip(shape = CircleShape.copy(HomepageBannerDimens.defaultCornerSize))
        .background(color = NesTheme.colors.bgSuccess)
}

/**
 * Bounds the height only, so content inside can grow from minHeight up to maxHeight.
 */
@Composable
private fun Modifier.homepageBannerHeight(): Modifier = heightIn(
    min = HomepageBannerDimens.minHeight,
    max = HomepageBannerDimens.maxHeight,
)
