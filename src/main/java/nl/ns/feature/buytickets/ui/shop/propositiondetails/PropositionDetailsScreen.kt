/*
 * Shows the details of one ticket proposition in Compose: a scaffold with a shop title and back
 * navigation wraps a scrollable title, intro, summary and list of sections, above a footer order
 * button. Navigation and ordering go to a Koin-resolved view model built from the id, title and
 * skeleton size. The details themselves are rendered straight from the parameter and never pass
 * through that model. A preview feeds the content composable sample data, so it needs neither Koin
 * nor the view model.
 */
package nl.ns.feature.buytickets.ui.shop.propositiondetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.buytickets.R
import nl.ns.feature.buytickets.ui.common.ButtonFooter
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffold
import nl.ns.feature.buytickets.ui.configureorder.proposition.SkeletonLoadingSize
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.PropositionId
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PropositionDetailsScreen(
    propositionId: PropositionId,
    propositionTitle: String,
    propositionSkeletonLoadingSize: SkeletonLoadingSize,
    propositionDetails: Proposition.Details,
) {
    // The id, title and skeleton size are handed to Koin as positional parameters for building the
    // view model; the details object is not among them.
    val model: PropositionDetailsViewModel = koinViewModel {
        parametersOf(propositionId, propositionTitle, propositionSkeletonLoadingSize)
    }
    BuyTicketsScaffold(
        title = stringResource(R.string.shop_title),
        onNavigationClick = model::onNavigationBackClick,
    ) {
        // Content is split from the scaffold and view model so it can be rendered with only data
        // and a click lambda, as the preview does.
        PropositionDetailsScreenContent(
            propositionTitle = propositionTitle,
            propositionDetails = propositionDetails,
            onBuyClicked = model::onBuyClicked,
        )
    }
}

@Composable
fun PropositionDetailsScreenContent(
    propositionTitle: String,
    propositionDetails: Proposition.Details,
    onBuyClicked: () -> Unit,
) {
    // The same scroll state drives the scrolling column and is passed to ButtonFooter, so both see
    // one scroll position.
    val scrollState = rememberScrollState()
    Column(modifier = Modifier.fillMaxWidth()) {
        // weight(1f) gives the scrolling part whatever height the footer leaves, keeping the
        // footer below it. Padding comes after verticalScroll, so it scrolls along with the
        // content.
        Column(
            modifier = Modifier
                .verticalScroll(state = scrollState)
                .weight(weight = 1f)
                .padding(horizontal = 16.dp, vertical = 24.dp),
        ) {
            NesHeading(
                text = propositionTitle,
                modifier = Modifier.padding(bottom = 24.dp),
                color = NesTokens.colors.contentTextDefault,
                style = NesTypography.headingBold4xl,
            )

            NesText(
                text = propositionDetails.intro,
                modifier = Modifier.padding(bottom = 16.dp),
                color = NesTokens.colors.contentTextStrong,
                style = NesTypography.textBase,
            )

            // The summary uses the same section layout as the entries that follow; with an empty
            // sections list only the summary is shown.
            PropositionDetailsSection(propositionDetails.summary)

            propositionDetails.sections.forEach { detailsSection ->
                PropositionDetailsSection(detailsSection)
            }
        }

        ButtonFooter(
            scrollState = scrollState,
            text = stringResource(R.string.shop_proposition_details_order),
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
            type = NesButtonType.brand,
            isAnnouncement = false,
            onButtonClicked = onBuyClicked,
        )
    }
}

/**
 * Emits its items with no container of its own, so they stack inside the caller's Column.
 */
@Composable
private fun PropositionDetailsSection(section: Proposition.Details.DetailsSection) {
    NesText(
        text = section.title,
        modifier = Modifier.padding(bottom = 8.dp),
        color = NesTokens.colors.contentTextDefault,
        style = NesTypography.textBase,
    )

    // Null, empty or whitespace-only text is skipped along with its 16dp gap; for example, "  "
    // renders nothing here.
    section.text?.takeIf { text ->
        text.isNotBlank()
    }?.let { text ->
        NesText(
            text = text,
            modifier = Modifier.padding(bottom = 16.dp),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase,
        )
    }

    // Bullets are 8dp apart; an empty list leaves this Column without children.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        section.bullets.forEach { bullet ->
            NesTextListItemUnordered(
                size = NesTextListItemSize.Base,
                label = bullet,
            )
        }
    }

    // A Spacer with no size takes its bottom padding as height, leaving a 16dp gap after each
    // section.
    Spacer(modifier = Modifier.padding(bottom = 16.dp))
}

@PreviewDayNight
@Composable
fun PropositionDetailsScreenPreview() {
    // The click is a no-op because the preview has no view model.
    NesTheme {
        PropositionDetailsScreenContent(
            propositionTitle = "Preview proposition title",
            propositionDetails = getPropositionDetails(),
            onBuyClicked = {},
        )
    }
}

/**
 * The summary has no bullets and the single section has two, so the preview shows both cases.
 */
private fun getPropositionDetails() = Proposition.Details(
    intro = "Preview proposition intro",
    summary = Proposition.Details.DetailsSection(
        title = "Preview proposition summary title",
        text = "Preview proposition summary text",
        bullets = emptyList(),
    ),
    sections = listOf(
        Proposition.Details.DetailsSection(
            title = "Preview proposition section title",
            text = "Preview proposition section text",
            bullets = listOf(
                "Preview proposition section bullet #1",
                "Preview proposition section bullet #2",
            ),
        ),
    ),
)
