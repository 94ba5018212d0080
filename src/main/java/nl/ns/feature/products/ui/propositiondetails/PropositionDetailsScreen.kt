/*
 * Renders a proposition's details as a scrolling column with the title, intro, summary and extra
 * sections, above a sticky footer holding an order button. PropositionDetailsScreen gets its view
 * model from Koin using the id, title and skeleton size. It wires the view model's back and buy
 * handlers into ProductsScaffold and the content. The content composable takes only plain data and
 * a callback, so the preview can render it with sample Details and no view model. The footer
 * receives the same ScrollState that the scrolling column uses.
 */
package nl.ns.feature.products.ui.propositiondetails

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.products.R
import nl.ns.feature.products.domain.model.Details
import nl.ns.feature.products.domain.model.PropositionId
import nl.ns.feature.products.domain.model.SkeletonLoadingSize
import nl.ns.feature.products.ui.common.ProductsScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.components.sheet.NesStickyFooter
import nl.ns.nessie.components.sheet.NesStickyFooterDefaults
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
public fun PropositionDetailsScreen(
    propositionId: PropositionId,
    propositionTitle: String,
    propositionSkeletonLoadingSize: SkeletonLoadingSize,
    propositionDetails: Details
) {
    // Koin hands these parameters to the view model definition by position, so their order must
    // match what that definition expects. The Details object is not passed to the view model; it
    // goes straight to the content.
    val viewModel = koinViewModel<PropositionDetailsViewModel> { parametersOf(propositionId, propositionTitle, propositionSkeletonLoadingSize) }
    ProductsScaffold(title = stringResource(id = R.string.products_title), onBackClick = viewModel::onNavigationBackClick) {
        PropositionDetailsScreenContent(propositionTitle, propositionDetails, viewModel::onBuyClicked)
    }
}

@Composable
internal fun PropositionDetailsScreenContent(
    propositionTitle: String,
    propositionDetails: Details,
    onBuyClicked: () -> Unit
) {
    // The scroll state is created here rather than inside the scrolling column because Footer
    // needs the same instance.
    val scrollState = rememberScrollState()

    Column(modifier = Modifier.fillMaxWidth()) {
        // weight(1f, fill = false) limits the scrolling column to the height left after the
        // unweighted footer is measured, without stretching it when content is short. With long
        // content the footer stays on screen. With short content the footer sits directly below
        // the text instead of at the bottom.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(weight = 1f, fill = false)
                .padding(vertical = 24.dp, horizontal = 16.dp)
        ) {
            NesHeading(
                text = propositionTitle,
                color = NesTokens.colors.contentTextDefault,
                style = NesTokens.typography.heading2,
                modifier = Modifier.padding(bottom = 24.dp)
            )

            NesText(
                text = propositionDetails.intro,
                color = NesTokens.colors.contentTextStrong,
                style = NesTokens.typography.bodyDefault,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            // The summary uses the same section layout as the other sections and always comes
            // first.
            PropositionDetailsSection(propositionDetails.summary)

            propositionDetails.sections.forEach { section ->
                PropositionDetailsSection(section)
            }
        }
        Footer(scrollState, onBuyClicked)
    }
}

@Composable
private fun Footer(scrollState: ScrollState, onBuyClicked: () -> Unit) {
    NesStickyFooter(
        modifier = Modifier.fillMaxWidth(),
        elevation = NesStickyFooterDefaults.elevation,
        distance = NesStickyFooterDefaults.distance,
        scrollState = scrollState,
        contentPadding = PaddingValues(vertical = NesStickyFooterDefaults.verticalPadding)
    ) {
        Column {
            // The divider separates the footer from the scrolling content above it, across the
            // full width.
            NesDivider(
                modifier = Modifier.fillMaxWidth(),
                type = NesDividerType.default
            )

            NesButton(
                text = stringResource(id = R.string.products_proposition_details_order),
                onClick = onBuyClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                type = NesButtonType.brand,
                icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
            )
        }
    }
}

@Composable
private fun PropositionDetailsSection(section: Details.Section) {
    NesText(
        text = section.title,
        color = NesTokens.colors.contentTextDefault,
        style = NesTokens.typography.bodyDefault,
        modifier = Modifier.padding(bottom = 8.dp)
    )
    // The section text is nullable. Null, empty or whitespace-only text skips this paragraph and
    // its 16dp bottom padding. orEmpty only converts the type, because after this check the text
    // is never null.
    if (!section.text.isNullOrBlank()) {
        NesText(
            text = section.text.orEmpty(),
            color = NesTokens.colors.contentTextStrong,
            style = NesTokens.typography.bodyDefault,
            modifier = Modifier.padding(bottom = 16.dp)
        )
    }
    // An empty bullets list still emits an empty Column, which is the case for the preview's
    // second section.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        section.bullets.forEach {
            NesTextListItemUnordered(
                size = NesTextListItemSize.Base,
                label = it,
            )
        }
    }
    // A Spacer has no content, so its bottom padding becomes 16dp of height that separates this
    // section from the next.
    Spacer(modifier = Modifier.padding(bottom = 16.dp))
}

@PreviewDayNight
@Composable
internal fun PropositionDetailsScreenPreview() {
    NesTheme {
        // The buy callback is a no-op, so tapping the button in the preview does nothing.
        PropositionDetailsScreenContent(propositionTitle = "What if we allow journey steps in login to drop users out?", propositionDetails = PREVIEW_DETAILS, onBuyClicked = {})
    }
}

/**
 * The sample data covers both section shapes. The summary has null text and four bullets, so only
 * its title and bullets render. The extra section has text and no bullets.
 */
private val PREVIEW_DETAILS = Details(
    intro = """Stel vooraf uw persoonlijke voorkeuren in bij de NS app en reis zorgeloos met alleen de informatie die u wilt.
40% van onze reizigers maakt gebruik van de persoonlijke reiservaring.""",
    summary = Details.Section("Dit krijgt u", null, bullets = listOf("NS voor u. Met deze app krijgt u alleen nog de informatie die u wilt, afgestemd op uw voorkeuren.",
        "Genoeg ruimte. Een reis met weinig reisgenoten. Start uw reis direct in first-class of krijg in second-class een zitplaats.",
        "Istubul Music Festival",
        "Comfortabel reizen in tweede klas is ook meegenomen. Start uw reis met een gegarandeerde zitplaats in second-class."
    )),
    sections = listOf(
        Details.Section(
            "Dit krijgt u",
            "Met NS Business krijgt u alleen de infomatie die u wilt, afgestemd op uw voorkeuren.",
            emptyList()),
    ))
