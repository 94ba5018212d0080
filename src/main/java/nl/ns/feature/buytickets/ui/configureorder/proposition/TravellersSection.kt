/*
 * Renders the travellers part of the configure-order screen from a TravellersSection model: an
 * optional heading, a stepper for the traveller count and an optional highlight box. Count changes
 * and explainer taps are only passed up through callbacks, so the caller owns the model and must
 * supply an updated one for the stepper value to change. Remembered local state tracks whether the
 * highlight box was absent, so a newly shown box can be scrolled into view. A skeleton composable
 * and preview fixtures built by copying one base model sit alongside.
 */
package nl.ns.feature.buytickets.ui.configureorder.proposition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay

import nl.ns.feature.buytickets.ui.common.AnimatedHighlightBox
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.TEST_EXPLAINER
import nl.ns.lib.buytickets.domain.model.TEST_HIGHLIGHT_BOX
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderNumberOfTicketsSelector
import nl.ns.lib.buytickets.domain.model.configureorder.TravellersSection
import nl.ns.nessie.components.form.NesLabeledStepper
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.components.text.NesTextWithIcon
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * Stateless apart from the scroll bookkeeping; every input comes from travellersSection and every
 * user action leaves through one of the two lambdas.
 */
@Composable
internal fun TravellersSection(
    modifier: Modifier = Modifier,
    travellersSection: TravellersSection,
    onExplainerClicked: (Explainer) -> Unit,
    onNumberOfTravellersChanged: (Int) -> Unit,
) {
    // Attached to the highlight box below, so bringIntoView scrolls that box, not the whole
    // column.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Despite its name, this is true while the box is null and acts as an armed flag; it starts
    // false, so a box already present on first composition never triggers a scroll.
    var highlightBoxVisible by remember { mutableStateOf(false) }
    // Once a highlight box appears after having been absent, wait briefly and scroll it into view
    LaunchedEffect(travellersSection.highlightBox) {
        when {
            // A null box arms the flag for the next time a box arrives.
            travellersSection.highlightBox == null -> highlightBoxVisible = true
            // Reached only for a non-null box while armed; replacing one non-null box with another
            // leaves the flag false and does not scroll.
            highlightBoxVisible -> {
                highlightBoxVisible = false
                // The effect restarts whenever highlightBox changes, so a new key during this wait
                // cancels the pending scroll; the flag was already cleared, so that scroll is lost
                // unless the box goes null again.
                delay(500L)
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // No heading at all when title is null; with an explainer the title becomes a tappable
        // info-icon text marked as a heading, otherwise a plain heading.
        travellersSection.title?.let { travellersTitle ->
            travellersSection.explainer
                ?.let { explainer ->
                    NesTextWithIcon(
                        text = travellersTitle,
                        icon = R.drawable.ic_nes_32x32_info,
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .semantics { heading() },
                        textStyle = NesTokens.typography.heading3.toTextStyle(),
                        color = NesTokens.colors.contentTextDefault,
                        onClick = { onExplainerClicked(explainer) },
                        iconContentDescription = explainer.altText,
                    )
                }
                ?: run {
                    NesHeading(
                        text = travellersTitle,
                        style = NesTokens.typography.heading3,
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = NesTokens.colors.contentTextDefault,
                    )
                }
        }

        NesLabeledStepper(
            label = travellersSection.numberOfTravellers.title,
            helpText = travellersSection.numberOfTravellers.subTitle,
        ) {
            // The range runs from minNumber to maxNumber inclusive; the title doubles as the value
            // label.
            Stepper(
                range = travellersSection.numberOfTravellers.minNumber..travellersSection.numberOfTravellers.maxNumber,
                value = travellersSection.numberOfTravellers.value,
                valueLabel = travellersSection.numberOfTravellers.title,
                onStepperChanged = { onNumberOfTravellersChanged(it) },
            )
        }

        // Placed last with top padding, so when shown it appears under the stepper.
        AnimatedHighlightBox(
            modifier = Modifier
                .padding(top = 16.dp)
                .bringIntoViewRequester(bringIntoViewRequester),
            box = travellersSection.highlightBox,
        )
    }
}

/**
 * Emits two placeholders with no container of its own, so how they stack depends on the caller's
 * layout.
 */
@Composable
fun TravellersSectionSkeleton() {
    // Heading-shaped placeholder at 60% width and 40dp tall, in place of the title.
    NesSkeleton(
        shape = NesSkeletonShape.Heading,
        modifier = Modifier
            .fillMaxWidth(fraction = 0.6f)
            .height(40.dp),
    )
    // Full-width 48dp rounded placeholder in place of the stepper.
    NesSkeleton(shape = NesSkeletonShape.Rounded, modifier = Modifier.fillMaxWidth().height(48.dp))
}

/**
 * Base preview fixture with every optional part null; the three below each add one part through
 * copy.
 */
private val travellersWithoutTitle = TravellersSection(
    title = null,
    explainer = null,
    numberOfTravellers = ConfigureOrderNumberOfTicketsSelector("Travellers", "From 4 years old", null, 1, 9, 1),
    highlightBox = null,
)
private val travellersWithTitle = travellersWithoutTitle.copy(title = "Who is travelling?")
/**
 * Built from the titled fixture, so this preview shows the title and the highlight box together.
 */
private val travellersWithHighlightBox = travellersWithTitle.copy(highlightBox = TEST_HIGHLIGHT_BOX)
/**
 * Has a title and an explainer but no highlight box, so it previews the info-icon heading.
 */
private val travellersWithExplainer = travellersWithTitle.copy(explainer = TEST_EXPLAINER)

@PreviewDayNight
@Composable
fun TravellersSectionWithTitlePreview() {
    // Wrapped in NesTheme so the NesTokens typography and colours used above resolve in previews.
    NesTheme {
        TravellersSection(
            modifier = Modifier.padding(16.dp),
            travellersSection = travellersWithTitle,
            onExplainerClicked = {},
            onNumberOfTravellersChanged = {},
        )
    }
}

@PreviewDayNight
@Composable
fun TravellersSectionWithoutTitlePreview() {
    NesTheme {
        TravellersSection(
            modifier = Modifier.padding(16.dp),
            travellersSection = travellersWithoutTitle,
            onExplainerClicked = {},
            onNumberOfTravellersChanged = {},
        )
    }
}

@PreviewDayNight
@Composable
fun TravellersSectionWithHighlightBoxPreview() {
    NesTheme {
        TravellersSection(
            modifier = Modifier.padding(16.dp),
            travellersSection = travellersWithHighlightBox,
            onExplainerClicked = {},
            onNumberOfTravellersChanged = {},
        )
    }
}

@PreviewDayNight
@Composable
fun TravellersSectionWithExplainerPreview() {
    NesTheme {
        TravellersSection(
            modifier = Modifier.padding(16.dp),
            travellersSection = travellersWithExplainer,
            onExplainerClicked = {},
            onNumberOfTravellersChanged = {},
        )
    }
}
