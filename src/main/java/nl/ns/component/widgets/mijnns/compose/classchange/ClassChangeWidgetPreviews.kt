/*
 * Renders ClassChangeWidget in each of its states for the Compose preview pane, plus a
 * SkeletonContent layout of placeholder shapes. Every preview wraps the widget the same way: a
 * NesTheme, then a Box with the primary tint background and the widget spacing dimension as
 * padding. Only the State passed in differs between previews. Success previews feed in shared test
 * class-change models, and the failure preview feeds in a test card.
 */
package nl.ns.component.widgets.mijnns.compose.classchange

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.R
import nl.ns.lib.classchange.domain.model.TEST_CLASS_CHANGE_CURRENT_CLASS_CONSUMER
import nl.ns.lib.classchange.domain.model.TEST_CLASS_CHANGE_ERROR
import nl.ns.lib.classchange.domain.model.TEST_CLASS_CHANGE_PENDING_CHANGE
import nl.ns.lib.mijnns.legacy.getTestOvChipCard
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

/**
 * Shows the widget with State.Loading, which carries no data, inside the same themed frame as the
 * other previews.
 */
@Composable
internal fun LoadingPreview() {
    NesTheme {
        // Padding is applied on start, end and bottom only, so the widget sits flush against the
        // top edge. TopStart alignment keeps it in the upper left corner when it is narrower than
        // the Box.
        Box(
            modifier =
                Modifier
                    .background(NesTheme.colors.bgTintPrimary)
                    .padding(
                        start = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        end = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        bottom = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            ClassChangeWidget(
                state = State.Loading,
            )
        }
    }
}

/**
 * The error case is wrapped in State.Success, so the widget's error look comes from the data in
 * the model, not from a separate state.
 */
@Preview(showBackground = true)
@Composable
internal fun ErrorPreview() {
    NesTheme {
        Box(
            modifier =
                Modifier
                    .background(NesTheme.colors.bgTintPrimary)
                    .padding(
                        start = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        end = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        bottom = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            ClassChangeWidget(
                state = State.Success(TEST_CLASS_CHANGE_ERROR),
            )
        }
    }
}

/**
 * Previews a successful load where the test model describes a consumer on their current class.
 */
@Preview(showBackground = true)
@Composable
internal fun CurrentConsumerPreview() {
    NesTheme {
        Box(
            modifier =
                Modifier
                    .background(NesTheme.colors.bgTintPrimary)
                    .padding(
                        start = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        end = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        bottom = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            ClassChangeWidget(
                state = State.Success(TEST_CLASS_CHANGE_CURRENT_CLASS_CONSUMER),
            )
        }
    }
}

/**
 * Previews a successful load whose test model holds a class change that is still pending.
 */
@Preview(showBackground = true)
@Composable
internal fun PendingChangePreview() {
    NesTheme {
        Box(
            modifier =
                Modifier
                    .background(NesTheme.colors.bgTintPrimary)
                    .padding(
                        start = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        end = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        bottom = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            ClassChangeWidget(
                state = State.Success(TEST_CLASS_CHANGE_PENDING_CHANGE),
            )
        }
    }
}

/**
 * State.Failure carries an OV-chipkaart test card rather than a class-change model, unlike the
 * Success previews.
 */
@Preview(showBackground = true)
@Composable
internal fun FailurePreview() {
    NesTheme {
        Box(
            modifier =
                Modifier
                    .background(NesTheme.colors.bgTintPrimary)
                    .padding(
                        start = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        end = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        bottom = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            ClassChangeWidget(
                state = State.Failure(getTestOvChipCard(cardNumber = "1342353863478893")),
            )
        }
    }
}

/**
 * Lays out grey placeholder shapes in a column with spacing4 horizontal padding and a spacing4 gap
 * between children.
 */
@Composable
internal fun SkeletonContent() {
    Column(
        modifier =
            Modifier.padding(
                horizontal = NesLayout.spacing4,
            ),
        verticalArrangement = Arrangement.spacedBy(NesLayout.spacing4),
        horizontalAlignment = Alignment.Start,
    ) {
        // Because spacedBy also inserts a spacing4 gap after this spacer, the first shape starts
        // spacing2 + spacing4 below the top.
        Spacer(modifier = Modifier.height(NesLayout.spacing2))

        // A rounded block 32 dp tall that spans 60% of the column width.
        NesSkeleton(
            shape = NesSkeletonShape.Rounded,
            modifier =
                Modifier
                    .height(32.dp)
                    .fillMaxWidth(fraction = 0.6f),
        )

        // Two lines of text-shaped skeleton, left at the component's default width.
        NesSkeleton(shape = NesSkeletonShape.Text, textLines = 2)
        // A heading-shaped bar stretched across the full width.
        NesSkeleton(
            shape = NesSkeletonShape.Heading,
            modifier = Modifier.fillMaxWidth(),
        )

        // A rounded block like the first one, also at 60% width but shorter at 24 dp.
        NesSkeleton(
            shape = NesSkeletonShape.Rounded,
            modifier =
                Modifier
                    .height(24.dp)
                    .fillMaxWidth(fraction = 0.6f),
        )
        // Mirrors the top spacer, so the bottom margin is likewise spacing4 plus spacing2.
        Spacer(modifier = Modifier.height(NesLayout.spacing2))
    }
}
