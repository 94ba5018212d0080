package nl.ns.plugin.taxi.booking.ui.servicesoverview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.components.tile.NesTileContainerDensity
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.plugin.taxi.booking.R
import nl.ns.plugin.taxi.booking.domain.model.ServicesOverviewScreen
import nl.ns.plugin.taxi.booking.ui.common.EmptyStateContent
import nl.ns.plugin.taxi.booking.ui.common.TaxiScreen

/**
 * Screen displaying an overview of available taxi services.
 *
 * This composable renders different UI states (Loading, Content, Error) for the overview.
 * It wraps this content within the [TaxiScreen] layout, providing a consistent structure
 * with the top app bar and bottom navigation.
 *
 * @param state The current UI state of the overview screen, determining what content to display.
 * @param interaction Lambdas defining actions for user interactions within the content.
 * @param bottomNavigationBarState State for the bottom navigation bar.
 * @param bottomNavigationBarInteraction Interactions for the bottom navigation bar.
 */
@Composable
fun ServicesOverviewScreen(
    state: ServicesOverviewViewModel.State,
    interaction: ServicesOverviewInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction,
) {
    // Remember a separate ScrollState for the content area, initialized based on the current state.
    // This ensures the scroll position is retained during recompositions but resets if the state type changes.
    val scrollState = when (state) {
        is ServicesOverviewViewModel.State.Content -> rememberScrollState()
        else -> null
    }

    // Only the Content state gets a ScrollState. Loading and Error pass null, so TaxiScreen
    // receives no scroll state for those layouts.
    TaxiScreen(
        appBarTitle = stringResource(R.string.services_overview_title), // Title for the top bar
        onBack = { interaction.onBackClicked() }, // Handle back navigation
        scrollState = scrollState, // Pass the scroll state for the content area
        suffix = {
            BottomNavigationBar(
                state = bottomNavigationBarState,
                interaction = bottomNavigationBarInteraction,
            )
        },
    ) {
        // Render the content matching the current state.
        when (state) {
            is ServicesOverviewViewModel.State.Content ->
                ServicesOverviewContent(
                    screen = state.screen,
                    interaction = interaction,
                )

            is ServicesOverviewViewModel.State.Error ->
                EmptyStateContent(
                    screen = null,
                    onButtonClick = { _, _ ->
                        interaction.onEmptyStateButtonClicked.invoke()
                    },
                )

            is ServicesOverviewViewModel.State.Loading ->
                ServicesOverviewLoadingContent()
        }
    }
}

/**
 * Main content composable showing the available taxi services in `NesTileContainer` tiles.
 */
@Composable
private fun ServicesOverviewContent(
    screen: ServicesOverviewScreen,
    interaction: ServicesOverviewInteraction,
) {
    // The column adds 24dp above and below the content. Only the first tile sets a bottom padding
    // (24dp), so the last tile ends directly on the column's own bottom padding.
    Column(
        modifier = Modifier.padding(vertical = 24.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        NesHeading(
            modifier = Modifier.padding(bottom = 20.dp),
            text = screen.title,
            style = NesTokens.typography.heading2,
        )

        NesText(
            modifier = Modifier.padding(bottom = 20.dp),
            text = screen.text,
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong,
        )

        // NS Business Card Taxi Service
        TaxiService(
            modifier = Modifier.padding(bottom = 24.dp),
            imageUrl = screen.nsBusinessTaxiService.imageUrl,
            title = screen.nsBusinessTaxiService.title,
            text = screen.nsBusinessTaxiService.text,
        ) {
            // The tag lets tests target the booking button apart from the external service button.
            NesButton(
                modifier = Modifier.testTag(NS_BUSINESS_CARD_TAXI_SERVICE_BOOK_BUTTON_TEST_TAG),
                text = screen.nsBusinessTaxiService.buttonText,
                onClick = interaction.onNsBusinessCardTaxiClicked,
            )
        }

        // External Taxi Service
        TaxiService(
            imageUrl = screen.externalTaxiService.imageUrl,
            title = screen.externalTaxiService.title,
            text = screen.externalTaxiService.text,
        ) {
            // The URL is read from the current screen when the button is clicked and is passed to
            // the interaction. The button does not handle it itself.
            NesButton(
                modifier = Modifier.testTag(EXTERNAL_TAXI_SERVICE_BUTTON_TEST_TAG),
                text = screen.externalTaxiService.button.text,
                type = NesButtonType.secondary,
                icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
                onClick = {
                    interaction.onExternalTaxiServiceClicked.invoke(screen.externalTaxiService.button.url)
                },
            )
        }
    }
}

/**
 * Preview for the overview screen.
 */
@Composable
@PreviewDayNight
fun ServicesOverviewScreenPreview() {
    NesTheme { }
}

/**
 * Tile showing a taxi service's image, title and description, followed by [content].
 *
 * @param modifier Optional [Modifier] to be applied to the tile.
 * @param imageUrl The URL of the service image to load.
 * @param title The title of the service.
 * @param text The description of the service.
 * @param content Content shown below the description.
 */
@Composable
private fun TaxiService(
    modifier: Modifier = Modifier,
    imageUrl: String,
    title: String,
    text: String,
    content: @Composable () -> Unit,
) {
    // The spacing between children is 0dp, so the gaps inside the tile come from the bottom
    // paddings of its children: 16dp under the header row and 12dp under the description.
    NesTileContainer(
        modifier = modifier,
        density = NesTileContainerDensity.Custom(0.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The header row spans the full width and sets the 16dp gap above the description.
            // CenterVertically aligns the title with the middle of the 64dp image.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 16.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both error and fallback use the same drawable, so a failed load still shows a
                // 64dp placeholder and the header row keeps its height. ContentScale.Fit keeps the
                // image's aspect ratio inside the 64dp square.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    error = painterResource(R.drawable.taxi_service_fallback),
                    fallback = painterResource(R.drawable.taxi_service_fallback),
                    contentScale = ContentScale.Fit,
                )
                // The 16dp start padding separates the title from the image. The row has no
                // spacing of its own.
                NesText(
                    modifier = Modifier.padding(
                        start = 16.dp,
                    ),
                    text = title,
                    style = NesTokens.typography.heading3,
                    color = NesTokens.colors.contentTextDefault,
                )
            }

            NesText(
                modifier = Modifier.padding(
                    bottom = 12.dp,
                ),
                text = text,
                style = NesTokens.typography.bodyDefault,
                color = NesTokens.colors.contentTextStrong,
            )

            // The caller's content, such as a button, is drawn last, 12dp below the description.
            content()
        }
    }
}

/**
 * The tag string equals the constant name. Tests find the button by this value, so changing the
 * string alone breaks those lookups.
 */
const val NS_BUSINESS_CARD_TAXI_SERVICE_BOOK_BUTTON_TEST_TAG =
    "NS_BUSINESS_CARD_TAXI_SERVICE_BOOK_BUTTON_TEST_TAG"

/**
 * Same rule as the business card tag: tests depend on this exact string.
 */
const val EXTERNAL_TAXI_SERVICE_BUTTON_TEST_TAG =
    "EXTERNAL_TAXI_SERVICE_BUTTON_TEST_TAG"
