/*
 * Renders the taxi services overview from a view-model state: a loading body, an error empty
 * state, or content that lists two taxi service tiles. ServicesOverviewScreen picks one body per
 * state inside a shared TaxiScreen scaffold, which also carries the back action and the bottom
 * navigation bar. Every user action goes to a callback on ServicesOverviewInteraction. The content
 * body lays out a heading and intro text, then hands each service to TaxiService, which draws an
 * image, a title, a description and a button supplied by the caller inside a tile.
 */
package nl.ns.feature.taxi.ui.servicesoverview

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
import nl.ns.feature.taxi.domain.model.ServicesOverviewScreen
import nl.ns.feature.taxi.ui.R
import nl.ns.feature.taxi.ui.common.EmptyStateContent
import nl.ns.feature.taxi.ui.common.TaxiScreen
import nl.ns.feature.taxi.ui.servicesoverview.ServicesOverviewViewModel.State
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * UI tests use these tags to find the two buttons, so each string must match the testTag modifier
 * set on its button below.
 */
const val EXTERNAL_TAXI_SERVICE_BUTTON_TEST_TAG = "EXTERNAL_TAXI_SERVICE_BUTTON_TEST_TAG"
const val NS_BUSINESS_CARD_TAXI_SERVICE_BOOK_BUTTON_TEST_TAG = "NS_BUSINESS_CARD_TAXI_SERVICE_BOOK_BUTTON_TEST_TAG"

/**
 * Holds no state of its own beyond scrolling; it maps each of the three State cases to exactly one
 * body.
 */
@Composable
fun ServicesOverviewScreen(
    state: ServicesOverviewViewModel.State,
    interaction: ServicesOverviewInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction
) {
    // remember is called only in the Content branch, so the scroll position lasts only while the
    // state stays Content. Leaving Content and coming back starts again at the top, and the
    // loading and error bodies get a null scroll state.
    val scrollState = if (state is State.Content) rememberScrollState() else null
    // The title, the back action and the bottom bar are the same for every state; only the content
    // slot changes.
    TaxiScreen(
        scrollState = scrollState,
        title = stringResource(R.string.services_overview_title),
        onBackClick = { interaction.onBackClicked() },
        bottomNavigationBar = {
            BottomNavigationBar(state = bottomNavigationBarState, interaction = bottomNavigationBarInteraction)
        },
        content = {
            when (state) {
                is State.Content -> ServicesOverviewContent(screen = state.screen, interaction = interaction)
                // The button action and its argument are not needed here
                is State.Error -> EmptyStateContent(null) { _, _ -> interaction.onEmptyStateButtonClicked() }
                is State.Loading -> ServicesOverviewLoadingContent()
            }
        }
    )
}

/**
 * Calls the content composable directly with fixed sample data and no-op callbacks, so the preview
 * shows no scaffold or bottom bar; it renders in day and night themes.
 */
@PreviewDayNight
@Composable
fun ServicesOverviewScreenPreview() {
    NesTheme {
        ServicesOverviewContent(
            screen = ServicesOverviewScreen(
                title = "Taxi nodig?",
                text = "Zoek of reserveer direct passend vervoer. Gebruik onze onafhankelijke vergelijker voor het snelste en voordeligst vervoer.",
                externalTaxiService = ServicesOverviewScreen.ExternalTaxiService(
                    imageUrl = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/9a/Logo_ANWB_B.V..svg/960px-Logo_ANWB_B.V..svg.png",
                    title = "Krijg overzicht van beschikbare opties",
                    text = "Naast de taxi van partner zijn er andere opties zoals de taxi van ANWB, OV-fiets of bel een collega die naar station kan rijden. Met de online vergelijker van ANWB bekijk je de beschikbare opties.",
                    button = ServicesOverviewScreen.ExternalTaxiService.Button(
                        text = "Bekijk overzicht van opties",
                        url = "https://allein.anwb.nl/T"
                    )
                ),
                nsBusinessTaxiService = ServicesOverviewScreen.NsBusinessTaxiService(
                    imageUrl = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/9a/Logo_ANWB_B.V..svg/960px-Logo_ANWB_B.V..svg.png",
                    title = "Zakelijk reizen met de Zakenpas",
                    text = "Schrijf je nu in voor een Zakenpas, dan kun je via de app de taxi ter plekke reserveren.",
                    buttonText = "Direct reserveren",
                )
            ),
            interaction = ServicesOverviewInteraction(
                onBackClicked = {},
                onEmptyStateButtonClicked = {},
                onNsBusinessCardTaxiClicked = {},
                onExternalTaxiServiceClicked = {},
            )
        )
    }
}

/**
 * The order is fixed: heading, intro text, the business-card service tile, then the external
 * service tile. Every block except the last gets 24dp of bottom padding to space them apart.
 */
@Composable
private fun ServicesOverviewContent(
    screen: ServicesOverviewScreen,
    interaction: ServicesOverviewInteraction
) {
    Column(
        modifier = Modifier.padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeadingFullyOpaque(
            screen.title,
            modifier = Modifier.padding(bottom = 24.dp),
            style = NesTypography.headingBold4xl,
        )
        NesText(
            text = screen.text,
            modifier = Modifier.padding(bottom = 24.dp),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase,
        )
        // The arguments here are positional: the modifier comes first, then the image URL, title
        // and text, and the trailing lambda supplies the button.
        TaxiService(
            Modifier.padding(bottom = 24.dp),
            screen.nsBusinessTaxiService.imageUrl,
            screen.nsBusinessTaxiService.title,
            screen.nsBusinessTaxiService.text
        ) {
            // The interaction callback is passed as it stands because it takes no arguments.
            NesButton(
                text = screen.nsBusinessTaxiService.buttonText,
                onClick = interaction.onNsBusinessCardTaxiClicked,
                modifier = Modifier.testTag(NS_BUSINESS_CARD_TAXI_SERVICE_BOOK_BUTTON_TEST_TAG)
            )
        }
        // No modifier is passed, so this last tile has no bottom padding; the column's vertical
        // padding closes the content.
        TaxiService(
            imageUrl = screen.externalTaxiService.imageUrl,
            title = screen.externalTaxiService.title,
            text = screen.externalTaxiService.text,
        ) {
            // A lambda wraps the click because the callback needs the button's URL, which is read
            // from screen when the button is clicked.
            NesButton(
                text = screen.externalTaxiService.button.text,
                type = NesButtonType.secondary,
                icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
                onClick = { interaction.onExternalTaxiServiceClicked(screen.externalTaxiService.button.url) },
                modifier = Modifier.testTag(EXTERNAL_TAXI_SERVICE_BUTTON_TEST_TAG)
            )
        }
    }
}

/**
 * Shared tile layout for one service. The caller owns the button's content and click handling, so
 * this composable never needs to know which service it shows.
 */
@Composable
private fun TaxiService(
    modifier: Modifier = Modifier,
    imageUrl: String,
    title: String,
    text: String,
    button: @Composable () -> Unit,
) {
    // With contentPadding set to 0dp, all spacing inside the tile comes from the padding modifiers
    // on its children.
    NesTileContainer(
        modifier = modifier,
        fillMaxWidth = true,
        contentPadding = 0.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Coil loads the image from the URL asynchronously and shows the bundled drawable
                // if the load fails. A null contentDescription marks the image as decorative for
                // accessibility services.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    error = painterResource(R.drawable.taxi_service_fallback),
                    fallback = painterResource(R.drawable.taxi_service_fallback),
                    contentScale = ContentScale.Fit
                )

                // The 16dp start padding separates the title from the 64dp image, and the row
                // centres both vertically.
                NesText(
                    text = title,
                    modifier = Modifier.padding(start = 16.dp),
                    color = NesTokens.colors.contentTextDefault,
                    style = NesTypography.headingBold2xl,
                )
            }

            NesText(
                text = text,
                modifier = Modifier.padding(bottom = 16.dp),
                color = NesTokens.colors.contentTextStrong,
                style = NesTypography.textBase,
            )

            // The button is drawn last, under the description, and aligned to the start like the
            // other rows.
            button()
        }
    }
}
