/*
 * Renders the ticket-count part of a trip order from a NumberOfTicketsSelection: a heading, a
 * stepper row for adults, an optional row for youth, a row for children, then a highlight box and
 * an optional error message. Each row goes through AudienceSelector, which turns a selector's
 * minNumber, maxNumber and value into a NesStepper and forwards changed counts to the matching
 * callback. LabeledStepper lays out the title, an optional info icon and the subtitle beside the
 * stepper. Nothing here stores the counts: every stepper is given selector.value, so the caller
 * owns the numbers and must supply a new selection for the shown values to change. Four previews
 * render sample selections.
 */
package nl.ns.feature.buytickets.ui.configureorder.trip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.feature.buytickets.ui.common.AnimatedHighlightBox
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.HighlightBox
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderNumberOfTicketsSelector
import nl.ns.lib.buytickets.domain.model.configureorder.NumberOfTicketsSelection
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.form.NesLabelWeight
import nl.ns.nessie.components.form.NesStepper
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesFontStyle
import nl.ns.nessie.typography.NesText

/**
 * Each onNumberOf... callback receives the new count from its own stepper. A single
 * onExplainerClicked is shared by all three rows and receives the Explainer of whichever row's
 * info icon was tapped.
 */
@Composable
fun NumberOfTicketsSection(
    modifier: Modifier = Modifier,
    numberOfTicketsSelection: NumberOfTicketsSelection,
    onNumberOfAdultsChanged: (Int) -> Unit,
    onNumberOfYouthChanged: (Int) -> Unit,
    onNumberOfChildrenChanged: (Int) -> Unit,
    onExplainerClicked: (Explainer) -> Unit,
) {
    // Children are stacked in a fixed order from top to bottom: heading, adults, youth, children,
    // highlight box, and error message.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeading(
            text = numberOfTicketsSelection.title,
            style = NesTokens.typography.heading3,
            modifier = Modifier.padding(bottom = 12.dp),
            color = NesTokens.colors.contentTextDefault,
        )

        // The 16dp bottom padding separates the rows. The children row gets none because the
        // highlight box below it adds its own 16dp top padding.
        AudienceSelector(
            modifier = Modifier.padding(bottom = 16.dp),
            selector = numberOfTicketsSelection.adults,
            onNumberChanged = onNumberOfAdultsChanged,
            onExplainerClicked = onExplainerClicked,
        )

        // When youth is null the youth row is left out entirely, as in the first preview, and
        // onNumberOfYouthChanged cannot be triggered.
        numberOfTicketsSelection.youth?.let { youth ->
            AudienceSelector(
                modifier = Modifier.padding(bottom = 16.dp),
                selector = youth,
                onNumberChanged = onNumberOfYouthChanged,
                onExplainerClicked = onExplainerClicked,
            )
        }

        // Here the modifier is left at its default, so no spacing is added below the last row.
        AudienceSelector(
            selector = numberOfTicketsSelection.children,
            onNumberChanged = onNumberOfChildrenChanged,
            onExplainerClicked = onExplainerClicked,
        )

        // This is composed on every pass, including when highlightBox is null; what is drawn in
        // that case is decided by AnimatedHighlightBox.
        AnimatedHighlightBox(
            modifier = Modifier.padding(top = 16.dp),
            box = numberOfTicketsSelection.highlightBox,
        )

        // The error text is added below everything else, and only when errorMessage is non-null.
        numberOfTicketsSelection.errorMessage?.let {
            NesErrorMessage(text = it)
        }
    }
}

/**
 * Shows the layout without a youth row. Adults run 1..7 with 5 selected, and children run 0..1.
 */
@Composable
@PreviewDayNight
fun NumberOfTicketsSectionPreview() {
    NesTheme {
        NumberOfTicketsSection(
            numberOfTicketsSelection = NumberOfTicketsSelection(
                title = "I want to bring:",
                adults = ConfigureOrderNumberOfTicketsSelector(
                    explainer = null,
                    title = "Adults",
                    subTitle = "18+ years",
                    minNumber = 1,
                    maxNumber = 7,
                    value = 5,
                ),
                youth = null,
                children = ConfigureOrderNumberOfTicketsSelector(
                    explainer = null,
                    title = "Children",
                    subTitle = "0-11 years",
                    minNumber = 0,
                    maxNumber = 1,
                    value = 1,
                ),
                errorMessage = null,
                highlightBox = null,
            ),
            onNumberOfAdultsChanged = {},
            onNumberOfChildrenChanged = {},
            onNumberOfYouthChanged = {},
            onExplainerClicked = {},
        )
    }
}

/**
 * The only preview in which the youth row is filled in with a range 0..8, so all three rows are
 * shown together.
 */
@Composable
@PreviewDayNight
fun NumberOfTicketsSectionWithYouthPreview() {
    NesTheme {
        NumberOfTicketsSection(
            numberOfTicketsSelection = NumberOfTicketsSelection(
                title = "I want to bring:",
                adults = ConfigureOrderNumberOfTicketsSelector(
                    explainer = null,
                    title = "Adults with HRC",
                    subTitle = "18-120 years",
                    minNumber = 0,
                    maxNumber = 8,
                    value = 1,
                ),
                youth = ConfigureOrderNumberOfTicketsSelector(
                    explainer = null,
                    title = "Youth with HRC",
                    subTitle = "12-24 years",
                    minNumber = 0,
                    maxNumber = 8,
                    value = 1,
                ),
                children = ConfigureOrderNumberOfTicketsSelector(
                    explainer = null,
                    title = "Children aged 4-11",
                    subTitle = "0-11 years",
                    minNumber = 0,
                    maxNumber = 1,
                    value = 2,
                ),
                errorMessage = null,
                highlightBox = null,
            ),
            onNumberOfAdultsChanged = {},
            onNumberOfChildrenChanged = {},
            onNumberOfYouthChanged = {},
            onExplainerClicked = {},
        )
    }
}

/**
 * Shows an error message that contains a line break, with narrow ranges such as adults 1..1, where
 * exactly one count is allowed.
 */
@Composable
@PreviewDayNight
fun NumberOfTicketsSectionErrorMessagePreview() {
    NesTheme {
        NumberOfTicketsSection(
            numberOfTicketsSelection = NumberOfTicketsSelection(
                title = "I want to bring:",
                adults = ConfigureOrderNumberOfTicketsSelector(
                    explainer = null,
                    title = "Adults",
                    subTitle = "18+ years",
                    minNumber = 1,
                    maxNumber = 1,
                    value = 1,
                ),
                youth = ConfigureOrderNumberOfTicketsSelector(
                    explainer = null,
                    title = "Youth",
                    subTitle = "12-24 years",
                    minNumber = 0,
                    maxNumber = 1,
                    value = 0,
                ),
                children = ConfigureOrderNumberOfTicketsSelector(
                    explainer = null,
                    title = "Children",
                    subTitle = "0-11 years",
                    minNumber = 0,
                    maxNumber = 0,
                    value = 3,
                ),
                errorMessage = "You cannot have more children bad police\nYou cannot have more children, you monster!",
                highlightBox = null,
            ),
            onNumberOfAdultsChanged = {},
            onNumberOfChildrenChanged = {},
            onNumberOfYouthChanged = {},
            onExplainerClicked = {},
        )
    }
}

/**
 * Fills in a highlight box of type "info" with a highlighted phrase taken from its own text. The
 * error message stays null.
 */
@Composable
@PreviewDayNight
fun NumberOfTicketsSectionHighlightBoxPreview() {
    NesTheme {
        NumberOfTicketsSection(
            numberOfTicketsSelection = NumberOfTicketsSelection(
                title = "I want to bring:",
                adults = ConfigureOrderNumberOfTicketsSelector(
                    explainer = null,
                    title = "Adults",
                    subTitle = "18+ years",
                    minNumber = 1,
                    maxNumber = 7,
                    value = 1,
                ),
                youth = ConfigureOrderNumberOfTicketsSelector(
                    explainer = null,
                    title = "Youth",
                    subTitle = "12-24 years",
                    minNumber = 0,
                    maxNumber = 1,
                    value = 1,
                ),
                children = ConfigureOrderNumberOfTicketsSelector(
                    explainer = null,
                    title = "Children",
                    subTitle = "0-11 years",
                    minNumber = 0,
                    maxNumber = 1,
                    value = 1,
                ),
                errorMessage = null,
                highlightBox = HighlightBox(
                    nesIconId = null,
                    text = "Busy trains can be fully booked, even if you meet the criteria. Do you really need to travel?",
                    highlightedText = "Do you really need to travel?",
                    nesHighlightBoxType = "info",
                ),
            ),
            onNumberOfAdultsChanged = {},
            onNumberOfChildrenChanged = {},
            onNumberOfYouthChanged = {},
            onExplainerClicked = {},
        )
    }
}

/**
 * Adapts one ConfigureOrderNumberOfTicketsSelector to a labelled stepper; the label column beside
 * the stepper carries the title.
 */
@Composable
private fun AudienceSelector(
    modifier: Modifier = Modifier,
    selector: ConfigureOrderNumberOfTicketsSelector,
    onNumberChanged: (Int) -> Unit,
    onExplainerClicked: (Explainer) -> Unit,
) {
    // The caller's modifier goes to the outer row, so padding given in NumberOfTicketsSection
    // spaces whole rows. labelWeight is not passed, so every row uses the Bold default.
    LabeledStepper(
        modifier = modifier,
        title = selector.title,
        subTitle = selector.subTitle,
        explainer = selector.explainer,
        onExplainerClicked = onExplainerClicked,
    ) {
        // The range is inclusive: minNumber 0 and maxNumber 8 give 0..8, which is nine possible
        // counts. The lambda passes the stepper's value through unchanged.
        NesStepper(
            range = selector.minNumber..selector.maxNumber,
            value = selector.value,
            onStepperChanged = { onNumberChanged(it) },
        )
    }
}

/**
 * subTitle and explainer default to null, and the matching parts of the label are then left out.
 * content is the control drawn on the right of the row.
 */
@Composable
private fun LabeledStepper(
    title: String,
    modifier: Modifier = Modifier,
    subTitle: String? = null,
    explainer: Explainer? = null,
    onExplainerClicked: (Explainer) -> Unit,
    labelWeight: NesLabelWeight = NesLabelWeight.Bold,
    content: @Composable () -> Unit,
) {
    // mergeDescendants joins the title, subtitle and stepper into one accessibility node.
    // fillMaxWidth with SpaceBetween pushes the stepper to the right edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label column all the width the stepper does not use, so long titles
        // wrap instead of squeezing the stepper. The 16dp end padding keeps a gap between the
        // label and the stepper.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp, top = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Both weights use the tight label line height and differ only in the strong style.
            // Any other NesLabelWeight throws IllegalArgumentException during composition.
            val labelTextStyle = when (labelWeight) {
                NesLabelWeight.Regular -> NesTokens.typography.labelDefault.copy(lineHeight = NesFontStyle.labelLeadingTight)
                NesLabelWeight.Bold -> NesTokens.typography.labelDefaultStrong.copy(lineHeight = NesFontStyle.labelLeadingTight)
                else -> throw IllegalArgumentException("Unknown label weight: $labelWeight")
            }
            // The title and the optional info icon share one line, centred vertically on each
            // other.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                NesText(
                    text = title,
                    style = labelTextStyle,
                    color = NesTokens.applied.formColorLabel,
                )
                // The icon exists only when an explainer is present, and a tap sends that same
                // explainer to onExplainerClicked. The Button role and the altText description let
                // screen readers announce it. ContentScale.None draws the 32x32 drawable at its
                // own size inside the 20dp-high area instead of scaling it to fit.
                explainer?.let {
                    NesIcon(
                        R.drawable.ic_nes_32x32_info,
                        modifier = Modifier
                            .height(20.dp)
                            .clickable { onExplainerClicked(it) }
                            .semantics { role = Role.Button },
                        contentDescription = it.altText,
                        scale = ContentScale.None,
                        tint = NesTokens.colors.brandTertiaryDefault,
                    )
                }
            }
            // The subtitle sits under the title line, 4dp below it because of the column's
            // spacedBy, and is drawn only when it is non-null.
            subTitle?.let {
                NesText(
                    text = it,
                    style = NesTokens.typography.bodyDefault,
                    color = NesTokens.applied.formColorHelptext,
                )
            }
        }

        // Aligning this Box to Top overrides the row's CenterVertically. When the label wraps onto
        // several lines, the stepper stays level with the top of the label instead of moving to
        // the middle.
        Box(modifier = Modifier.align(alignment = Alignment.Top), contentAlignment = Alignment.TopStart) {
            content()
        }
    }
}
