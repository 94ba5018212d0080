/*
 * Renders a journey screen for a single line as a scaffold with a top bar and a body that changes
 * with the given state. BtmJourneyScreen builds the scaffold and passes its inner padding and the
 * state to BtmStopsContent. BtmStopsContent cross-fades between DataView, ErrorView and
 * LoadingView whenever the state object changes. The top bar's back click goes to the back-press
 * dispatcher taken from the composition local. Preview functions render each state inside NesTheme
 * with a no-op interaction.
 */
package nl.ns.feature.btm.journey

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.component.map.MapState
import nl.ns.feature.btm.journey.component.BtmJourneyHeader
import nl.ns.feature.btm.journey.component.BtmJourneyInteraction
import nl.ns.feature.btm.journey.component.legs.BtmLegs
import nl.ns.feature.btm.journey.component.legs.loading.BtmJourneyHeaderSkeleton
import nl.ns.feature.btm.journey.component.legs.loading.BtmLegSkeleton
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
internal fun BtmJourneyScreen(
    state: BtmJourneyState,
    interaction: BtmJourneyInteraction,
    mapState: MapState?
) {
    // This is null when no owner is provided in the composition, and then the back button does
    // nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Only the horizontal and bottom safe-drawing insets are passed as content insets, so the top
    // edge is left out. The title is the formatted route short name only when the state is Content
    // and routeShortName is non-null. Otherwise orEmpty gives an empty title, as in Loading or
    // Error.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(
            WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom
        ),
        topBar = {
            val lineShortName = (state as? BtmJourneyState.Content)?.let { content ->
                content.departureTime.routeShortName?.let { routeShortName ->
                    stringResource(
                        id = nl.ns.framework.localization.content.legacy.R.string.line_info_line,
                        routeShortName
                    )
                }
            }.orEmpty()
            NesTextTopAppBar(
                title = lineShortName,
                showBackButton = true,
                onBackClick = {
                    dispatcher?.onBackPressed()
                }
            )
        },
        content = { values ->
            BtmStopsContent(
                values = values,
                state = state,
                interaction = interaction
            )
        }
    )
}


@Composable
private fun BtmStopsContent(
    values: PaddingValues,
    state: BtmJourneyState,
    interaction: BtmJourneyInteraction
) {
    // Each new state object starts a cross-fade. The incoming view fades in over the default tween
    // duration, while the outgoing one fades out in 90 ms, so the old view is gone well before the
    // new one is fully shown. The background is applied before the padding, so it also fills the
    // scaffold's padded area.
    AnimatedContent(
        targetState = state,
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundDefault)
            .padding(values),
        transitionSpec = {
            fadeIn(animationSpec = tween()) togetherWith fadeOut(animationSpec = tween(90))
        }
    ) {
        // Content is smart-cast and passed on with the interaction. Error and Loading are matched
        // by equality against their single instances.
        when (it) {
            is BtmJourneyState.Content -> DataView(it, interaction)
            BtmJourneyState.Error -> ErrorView()
            BtmJourneyState.Loading -> LoadingView()
        }
    }
}

@Composable
private fun DataView(
    content: BtmJourneyState.Content,
    interaction: BtmJourneyInteraction
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header comes first, then a divider, then the legs built from the whole content
        // state, all top-aligned in a full-size column.
        BtmJourneyHeader(
            departureTime = content.departureTime,
            interaction = interaction
        )
        NesDivider(
            type = NesDividerType.default
        )
        BtmLegs(state = content)
    }
}

@Composable
private fun ErrorView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(NesLayout.spacing8),
        contentAlignment = Alignment.TopStart
    ) {
        // The generic error title is the only text shown. Its own align modifier centers it in the
        // box, inside the spacing8 padding.
        NesErrorMessage(
            stringResource(id = R.string.welnetia_error_generic_title),
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
private fun LoadingView() {
    Column {
        BtmJourneyHeaderSkeleton()
        NesDivider(
            type = NesDividerType.default
        )
        // Eight leg placeholders are drawn. Index 0 gets isFirst and index 7 (8 - 1) gets isLast,
        // so rows 1 to 6 get neither flag.
        repeat(8) { index ->
            BtmLegSkeleton(
                isFirst = index == 0,
                isLast = index == 8 - 1
            )
        }
    }
}

// Content
@PreviewAccessibility
@Composable
fun BtmJourneyContentPreviewAccessibility() {
    // Renders the same content preview under the accessibility preview configuration.
    BtmJourneyContentPreview()
}

@PreviewDayNight
@Composable
fun BtmJourneyContentPreview() {
    NesTheme {
        // If the mock creator returns null, the preview renders the theme with no screen inside
        // it.
        BTMMockResponseCreator.create()?.let {
            BtmJourneyScreen(
                state = it.toPresentationModel(),
                interaction = TEST_BTM_JOURNEY_INTERACTION,
                mapState = null
            )
        }
    }
}

@PreviewDayNight
@Composable
fun BtmJourneyErrorPreview() {
    NesTheme {
        // The Error object is passed directly, so the top bar title is empty.
        BtmJourneyScreen(
            state = BtmJourneyState.Error,
            interaction = TEST_BTM_JOURNEY_INTERACTION,
            mapState = null
        )
    }
}

@PreviewDayNight
@Composable
fun BtmJourneyLoadingPreview() {
    NesTheme {
        // Loading shows the skeleton header and eight skeleton legs, again with an empty title.
        BtmJourneyScreen(
            state = BtmJourneyState.Loading,
            interaction = TEST_BTM_JOURNEY_INTERACTION,
            mapState = null
        )
    }
}

/**
 * This no-op interaction is shared by the previews, so a show-line click in the header does
 * nothing.
 */
val TEST_BTM_JOURNEY_INTERACTION: BtmJourneyInteraction = object : BtmJourneyInteraction {
    override fun onShowLineClick(time: BtmDepartureTime) {}
}
