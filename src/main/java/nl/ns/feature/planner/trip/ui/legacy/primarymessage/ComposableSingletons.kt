/*
 * Holds four preview composable lambdas, each of which renders TripDetailsPrimaryMessageBanner
 * with a PrimaryMessage, a sample trip built from the TEST_ fixtures, and the
 * tripDetailsCardPreview modifier. Every lambda is wrapped by composableLambdaInstance with a
 * fixed integer key and its tracked flag set to false, and is kept in an internal val. Three
 * samples use the TRIP_CANCELLED type with a null Message and place travel assistance restriction
 * notes on copied TEST_LEG entries. One sample uses the OTHER type with a DISRUPTION Message on
 * the unchanged TEST_TRIP.
 */
package nl.ns.feature.planner.trip.ui.legacy.primarymessage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import nl.ns.feature.planner.trip.ui.legacy.card.tripDetailsCardPreview
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.MessageType
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_NOTE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED

/**
 * As Kotlin objects, the nested vals are built once, when their enclosing object is first
 * accessed, and the same lambda instances are returned on every later read.
 */
object ComposableSingletons {

    /**
     * Composable lambdas that show [TripDetailsPrimaryMessageBanner] with sample trips and messages.
     */
    object TripDetailsPrimaryMessageBannerKt {

        // Cancelled trip whose legs carry travel assistance restriction notes.
        internal val travelAssistanceRestrictionsBanner = composableLambdaInstance(
            733426424,
            false,
            @Composable {
                // copy keeps all other fields of TEST_TRIP_CANCELED, TEST_LEG and TEST_NOTE. As a
                // result, the sample differs from the fixtures only in having two legs, each with
                // a single note. The two notes carry different restriction keys, one per leg.
                TripDetailsPrimaryMessageBanner(
                    PrimaryMessage(
                        "Journey not possible",
                        NesProperties("error", "text-alert-contrast", "alert"),
                        null,
                        PrimaryMessage.Type.TRIP_CANCELLED,
                    ),
                    TEST_TRIP_CANCELED.copy(
                        legs = listOf(
                            TEST_LEG.copy(
                                notes = listOf(
                                    TEST_NOTE.copy(
                                        value = "One or more stations on this trip does not have travel assistance",
                                        key = "travelAssistance_restriction_station_without_assistance",
                                    ),
                                ),
                            ),
                            TEST_LEG.copy(
                                notes = listOf(
                                    TEST_NOTE.copy(
                                        value = "No travel assistance possible at the planned trip time",
                                        key = "travelAssistance_restriction_outside_opening_hours",
                                    ),
                                ),
                            ),
                        ),
                    ),
                    Modifier.tripDetailsCardPreview(),
                )
            },
        )

        // Cancelled trip with a platform blocked travel assistance note.
        internal val platformBlockedBanner = composableLambdaInstance(
            270968396,
            false,
            @Composable {
                // Only one leg is supplied, and its note sets isPresentationRequired to false. The
                // other note samples keep whatever TEST_NOTE holds for that field.
                TripDetailsPrimaryMessageBanner(
                    PrimaryMessage(
                        "Journey not possible",
                        NesProperties("error", "text-alert-contrast", "alert"),
                        null,
                        PrimaryMessage.Type.TRIP_CANCELLED,
                    ),
                    TEST_TRIP_CANCELED.copy(
                        legs = listOf(
                            TEST_LEG.copy(
                                notes = listOf(
                                    TEST_NOTE.copy(
                                        value = "Spoorco Reisassistentie is nu niet beschikbaar. De lift Spoor 6/7 op station Rotterdam Centraal is defect. Neem contact op met Spoorco Klantenservice (012-345 67 89).",
                                        key = "travelAssistance_restriction_platform_blocked_by_transfer_object",
                                        isPresentationRequired = false,
                                    ),
                                ),
                            ),
                        ),
                    ),
                    Modifier.tripDetailsCardPreview(),
                )
            },
        )

        // Regular trip with a disruption message.
        internal val disruptionMessageBanner = composableLambdaInstance(
            -1938569618,
            false,
            @Composable {
                // This is the only sample with a non-null Message: "1", the DISRUPTION type, the
                // same NesProperties as the banner and a body text. Because TEST_TRIP is passed
                // unchanged, none of its legs or notes are overridden here.
                TripDetailsPrimaryMessageBanner(
                    PrimaryMessage(
                        "Title",
                        NesProperties("error", "text-alert-contrast", "alert"),
                        Message(
                            "1",
                            MessageType.DISRUPTION,
                            NesProperties("error", "text-alert-contrast", "alert"),
                            "Message text",
                        ),
                        PrimaryMessage.Type.OTHER,
                    ),
                    TEST_TRIP,
                    Modifier.tripDetailsCardPreview(),
                )
            },
        )

        // Cancelled trip whose legs carry travel assistance restriction notes.
        internal val secondTravelAssistanceRestrictionsBanner = composableLambdaInstance(
            -738733034,
            false,
            @Composable {
                // This lambda passes the same arguments as travelAssistanceRestrictionsBanner,
                // with the same two notes in the same leg order. It uses its own key, so it is a
                // separate lambda instance.
                TripDetailsPrimaryMessageBanner(
                    PrimaryMessage(
                        "Journey not possible",
                        NesProperties("error", "text-alert-contrast", "alert"),
                        null,
                        PrimaryMessage.Type.TRIP_CANCELLED,
                    ),
                    TEST_TRIP_CANCELED.copy(
                        legs = listOf(
                            TEST_LEG.copy(
                                notes = listOf(
                                    TEST_NOTE.copy(
                                        value = "One or more stations on this trip does not have travel assistance",
                                        key = "travelAssistance_restriction_station_without_assistance",
                                    ),
                                ),
                            ),
                            TEST_LEG.copy(
                                notes = listOf(
                                    TEST_NOTE.copy(
                                        value = "No travel assistance possible at the planned trip time",
                                        key = "travelAssistance_restriction_outside_opening_hours",
                                    ),
                                ),
                            ),
                        ),
                    ),
                    Modifier.tripDetailsCardPreview(),
                )
            },
        )
    }
}
