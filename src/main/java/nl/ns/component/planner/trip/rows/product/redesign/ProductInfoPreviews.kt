/*
 * Compose preview functions that render ProductInfo from fixture product data under different trip
 * statuses. Each preview wraps the call in ExtendedPreview, pads it by NesLayout.spacing2 and
 * passes an empty actionHandler lambda, so taps do nothing. The previews differ only in the
 * product fixture, the TripStatus and whether a train-details action is supplied.
 */
package nl.ns.component.planner.trip.rows.product.redesign

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.lib.tripdetails.domain.model.Action
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.modality.card.product.LineStyle
import nl.ns.lib.tripdetails.domain.model.modality.card.product.ProductLine
import nl.ns.lib.tripdetails.domain.model.modality.card.product.TEST_PRODUCT_INFO
import nl.ns.lib.tripdetails.domain.model.modality.card.product.TEST_PRODUCT_INFO_ALTERNATIVE_BUS
import nl.ns.lib.tripdetails.domain.model.modality.card.product.TextColor
import nl.ns.nessie.fundamentals.NesLayout

/**
 * Pairs the alternative-bus fixture with the ALTERNATIVE_TRANSPORT status and leaves
 * tripDetailsActionHandler null.
 */
@Composable
@ComponentPreview
private fun AlternativeInfoContentPreview() =
    ExtendedPreview {
        ProductInfo(
            TEST_PRODUCT_INFO_ALTERNATIVE_BUS,
            modifier = Modifier.padding(NesLayout.spacing2),
            tripStatus = TripStatus.ALTERNATIVE_TRANSPORT,
            actionHandler = {},
            tripDetailsActionHandler = null,
        )
    }

/**
 * Shows the standard fixture under AFFECTED_BY_CANCELLATION_OR_DELAY with no train-details action.
 */
@Composable
@ComponentPreview
private fun AffectedByDelayOrCancellationIcoProductInfoNormalPreview() =
    ExtendedPreview {
        ProductInfo(
            TEST_PRODUCT_INFO,
            modifier = Modifier.padding(NesLayout.spacing2),
            tripStatus = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY,
            actionHandler = {},
            tripDetailsActionHandler = null,
        )
    }

/**
 * Passes TripStatus.NORMAL together with a TrainDetails action built from TEST_LEG, so the details
 * handler is non-null here.
 */
@Composable
@ComponentPreview
private fun AffectedByDelayOrCancellationNormalPreview() =
    ExtendedPreview {
        ProductInfo(
            TEST_PRODUCT_INFO,
            modifier = Modifier.padding(NesLayout.spacing2),
            tripStatus = TripStatus.NORMAL,
            actionHandler = {},
            tripDetailsActionHandler = Action.TrainDetails(TEST_LEG),
        )
    }

/**
 * Copies the standard fixture, setting productTitle to "Shared scooter", clearing routeTag and
 * replacing productLines with one long DEMI, SUBDUED line whose last argument is an empty list.
 * All other fixture fields stay unchanged, and the status is NORMAL with a TrainDetails action.
 */
@Composable
@ComponentPreview
private fun ScooterInfoPreview() =
    ExtendedPreview {
        ProductInfo(
            TEST_PRODUCT_INFO.copy(
                productTitle = "Shared scooter",
                routeTag = null,
                productLines =
                    listOf(
                        ProductLine(
                            text = "You can rent this shared scooter with the Check app and that is very cool",
                            LineStyle.DEMI,
                            TextColor.SUBDUED,
                            emptyList(),
                        ),
                    ),
            ),
            modifier = Modifier.padding(NesLayout.spacing2),
            tripStatus = TripStatus.NORMAL,
            actionHandler = {},
            tripDetailsActionHandler = Action.TrainDetails(TEST_LEG),
        )
    }

/**
 * Shows the standard fixture with CANCELLED status and no train-details action.
 */
@Composable
@ComponentPreview
private fun CancelledInfoPreview() =
    ExtendedPreview {
        ProductInfo(
            TEST_PRODUCT_INFO,
            modifier = Modifier.padding(NesLayout.spacing2),
            tripStatus = TripStatus.CANCELLED,
            actionHandler = {},
            tripDetailsActionHandler = null,
        )
    }
