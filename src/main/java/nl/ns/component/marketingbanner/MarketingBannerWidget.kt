/*
 * Shows a home-page marketing banner in Compose. The public widget reads its state from a
 * Koin-injected MarketingBannerViewModel and shows a skeleton while that state is loading. It then
 * loads the banner image with Coil and composes the banner only after the image has loaded. In
 * inspection mode it skips the view model and draws a test banner with a local placeholder
 * drawable. Clicks reach the view model through MarketingBannerInteraction; its navigation events
 * come back through SetupNavigation to a NavigationManager built for the current activity. Shared
 * height and background modifiers keep the skeleton and the banner within the same height bounds.
 */
package nl.ns.component.marketingbanner

import android.content.Context
import androidx.activity.compose.LocalActivity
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
import androidx.compose.runtime.getValue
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest

import nl.ns.component.common.compose.ObserveNavigationEvents
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.component.homepage.R
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.GlobalDestination
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.homepage.domain.model.MarketingBanner
import nl.ns.lib.homepage.domain.model.TEST_MARKETING_BANNER
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun MarketingBannerWidget(modifier: Modifier = Modifier) {
    // In inspection mode no view model is created: a test banner, a no-op interaction and a
    // bundled drawable stand in for state, clicks and the image.
    if (LocalInspectionMode.current) {
        MarketingBannerWidget(
            modifier,
            TEST_MARKETING_BANNER,
            object : MarketingBannerInteraction {
                override fun onBannerClick(banner: MarketingBanner) {
                }

                override fun onResume() {
                }
            },
            painterResource(R.drawable.placeholder_image),
        )
    } else {
        // SetupNavigation is composed alongside the view model so that the navigation events it
        // emits are collected while this widget is on screen.
        val viewModel = koinViewModel<MarketingBannerViewModel>()
        SetupNavigation(viewModel)
        // Every ON_RESUME, including a return to this screen, calls onResume on the view model.
        OnLifecycleEvent { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.onResume()
            }
        }
        // With the default minimum state, collection pauses while the lifecycle is below STARTED
        // and resumes afterwards.
        val dataState by viewModel.state.collectAsStateWithLifecycle()

        // Loading takes priority over a banner. When loading is done and the banner is null,
        // nothing is drawn.
        if (dataState.isLoading) {
            MarketingBannerSkeletonLoader(modifier)
        } else if (dataState.marketingBanner != null) {
            val context = LocalContext.current
            // The content slot reacts to the painter state: Success composes the banner, Loading
            // shows the skeleton, and any other state, such as an error, draws nothing.
            SubcomposeAsyncImage(
                model = context.createImageRequest(dataState.marketingBanner!!.imageUri),
                contentDescription = null,
                content = {
                    val painterState by painter.state.collectAsStateWithLifecycle()
                    if (painterState is AsyncImagePainter.State.Success) {
                        // painterState is a delegated property, so Kotlin cannot smart-cast it
                        // after the is check and a safe cast is needed here.
                        val painter = (painterState as? AsyncImagePainter.State.Success)?.painter
                        if (painter != null) {
                            MarketingBannerWidget(
                                modifier,
                                dataState.marketingBanner!!,
                                viewModel,
                                painter,
                            )
                        }
                    } else if (painterState is AsyncImagePainter.State.Loading) {
                        MarketingBannerSkeletonLoader(modifier)
                    }
                },
            )
        }
    }
}

/**
 * Builds a Coil request whose only data is the given url string.
 */
@VisibleForTesting
internal fun Context.createImageRequest(url: String) =
    ImageRequest.Builder(context = this).data(url).build()

/**
 * The preview goes through the inspection-mode branch, so it needs no Koin setup or network image.
 */
@Composable
@PreviewDayNight
internal fun MarketingBannerPreview() {
    NesTheme {
        MarketingBannerWidget()
    }
}

/**
 * Stateless banner layout. The text column takes the width left over, and the image sits at a
 * fixed width on the right.
 */
@Composable
private fun MarketingBannerWidget(
    modifier: Modifier = Modifier,
    marketingBanner: MarketingBanner,
    interaction: MarketingBannerInteraction,
    painter: Painter,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(
        bounded = true,
        color = NesTheme.colors.formBorderPressed,
    )
    // The height bounds come first, then the caller's modifier, then clipping, background and
    // click handling. Any padding from the caller therefore shrinks the rounded, clickable area
    // instead of adding space around the height limits.
    Box(
        Modifier
            .marketingBannerHeight()
            .then(
                modifier
                    .marketingBannerBackground()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        onClick = remember(marketingBanner, interaction) {
                            {
                                // The click lambda is remembered with the banner and the
                                // interaction as keys. It keeps the same identity across
                                // recompositions until either of them changes.
                                interaction.onBannerClick(marketingBanner)
                            }
                        },
                    ),
            ),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text column fill whatever width the fixed-width image leaves.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(MarketingBannerDefaults.contentPaddingValues),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title wraps to at most three lines and ends in an ellipsis after that. The
                // call-to-action below it is limited to one line.
                NesText(
                    text = marketingBanner.title,
                    color = NesTheme.colors.textSuccessInverse,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = NesTypography.textBoldBase,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    NesText(
                        text = marketingBanner.callToActionText,
                        color = NesTheme.colors.textSuccessInverse,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = NesTypography.textDemiBase,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    NesIcon(
                        resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_arrow_right,
                        color = NesTheme.colors.textSuccessInverse,
                    )
                }
            }
            MarketingBannerImage(painter)
        }
    }
}

@Composable
private fun MarketingBannerImage(
    painter: Painter,
    modifier: Modifier = Modifier,
) {
    // The image box fills the row's height but is never shorter than minHeight, and its width is
    // fixed at maxImageWidth.
    Box(
        Modifier
            .fillMaxHeight()
            .defaultMinSize(minHeight = MarketingBannerDefaults.minHeight)
            .width(MarketingBannerDefaults.maxImageWidth)
            .then(modifier),
    ) {
        // FillHeight scales the image to the box height and keeps its aspect ratio. Content wider
        // than the box is centred horizontally.
        Image(
            painter = painter,
            modifier = Modifier.fillMaxSize(),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            alignment = Alignment.Center,
        )
    }
}

@Composable
internal fun MarketingBannerSkeletonLoader(modifier: Modifier = Modifier) {
    // The skeleton uses the same min and max height as the banner, so the swap between them keeps
    // the height within those bounds.
    NesSkeleton(
        shape = NesSkeletonShape.Rounded,
        modifier = modifier.marketingBannerHeight(),
    )
}

@Composable
private fun SetupNavigation(viewModel: MarketingBannerViewModel) {
    val currentActivity = LocalActivity.current

    // The parameter lambda is remembered per activity. It keeps the same identity across
    // recompositions and changes only when the activity changes.
    val navigationParameters = remember(currentActivity) {
        {
            parametersOf(currentActivity)
        }
    }

    // The NavigationManager is resolved from Koin with the current activity passed as its
    // parameter.
    val navigationManger: NavigationManager = koinInject(
        parameters = navigationParameters,
    )

    // Each navigation event the view model emits is passed to handleNavigation.
    ObserveNavigationEvents(viewModel.navigation) { navigation ->
        handleNavigation(navigationManger, navigation)
    }
}

private fun handleNavigation(
    navigationManger: NavigationManager,
    navigation: MarketingBannerViewModel.Navigation,
) {
    // A Browser event opens its url through the global Browser destination.
    when (navigation) {
        is MarketingBannerViewModel.Navigation.Browser -> {
            navigationManger.navigateTo(
                destination = GlobalDestination.Browser(
                    url = navigation.url,
                ),
            )
        }
    }
}

/**
 * composed reads the theme colour at the point where the modifier is used. Clipping comes before
 * the background, so the fill follows the rounded corners set by defaultCornerSize.
 */
@Composable
private fun Modifier.marketingBannerBackground() = composed {
    clip(CircleShape.copy(MarketingBannerDefaults.defaultCornerSize))
        .background(NesTheme.colors.bgSuccess)
}

/**
 * These shared min and max heights keep the banner and its skeleton within the same height range.
 */
@Composable
private fun Modifier.marketingBannerHeight() =
    heightIn(
        min = MarketingBannerDefaults.minHeight,
        max = MarketingBannerDefaults.maxHeight,
    )
