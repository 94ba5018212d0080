/*
 * Builds four preview composables, each created once as a lambda field of this object, that render
 * TripDetailsPrimaryMessageBanner for fixed test data. Every lambda builds or picks a trip from
 * the TEST_* fixtures. It pairs that trip with a PrimaryMessage styled by the same NesProperties
 * triple and draws the banner with the tripDetailsCardPreview modifier. The lambdas share no state
 * and need no call order; they differ only in the trip's notes and in the message's type and
 * content.
 */
package nl.ns.feature.planner.trip.ui.redesign.primarymessage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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

internal object ComposableSingletonsTripDetailsPrimaryMessageBannerKt {
	/**
	 * Renders a cancelled trip whose two legs each carry one travel-assistance note, under a
	 * "Journey not possible" message with no inner Message.
	 */
	internal val `lambda$1101479760`: (Composer, Int) -> Unit = composableLambdaInstance(
		1101479760,
		false,
	) @Composable {
		// copy keeps the rest of TEST_TRIP_CANCELED and swaps only its legs, so the banner sees
		// two legs with one note each, keyed by different travelAssistance_restriction keys.
		val trip = TEST_TRIP_CANCELED.copy(
			legs =listOf(
				TEST_LEG.copy(notes = listOf(TEST_NOTE.copy(value = "One or more stations on this trip does not have travel assistance", key = "travelAssistance_restriction_station_without_assistance"))),
				TEST_LEG.copy(notes = listOf(TEST_NOTE.copy(value = "No travel assistance possible at the planned trip time", key = "travelAssistance_restriction_outside_opening_hours")))))

		TripDetailsPrimaryMessageBanner(
			primaryMessage = PrimaryMessage(
				"Journey not possible",
				NesProperties("error", "text-alert-contrast", "alert"),
				null,
				PrimaryMessage.Type.TRIP_CANCELLED
			),
			trip = trip,
			modifier = Modifier.tripDetailsCardPreview(),
		)
	} as (Composer, Int) -> Unit

	/**
	 * Uses the uncancelled TEST_TRIP with type OTHER and a DISRUPTION Message nested in the
	 * PrimaryMessage, so this is the only preview here where message is non-null.
	 */
	internal val `lambda$1703726406`: (Composer, Int) -> Unit = composableLambdaInstance(
		1703726406,
		false,
	) @Composable {
		val trip = TEST_TRIP
		TripDetailsPrimaryMessageBanner(
			primaryMessage = PrimaryMessage("Title", NesProperties("error", "text-alert-contrast", "alert"), Message("1", MessageType.DISRUPTION, NesProperties("error", "text-alert-contrast", "alert"), "Message text"), PrimaryMessage.Type.OTHER),
			trip = trip,
			modifier = Modifier.tripDetailsCardPreview(),
		)
	} as (Composer, Int) -> Unit

	/**
	 * Passes the same trip and message as the first lambda, but builds the PrimaryMessage with
	 * named arguments; these show the positional order used above is title, style, message, type.
	 */
	internal val `lambda$-599518994`: (Composer, Int) -> Unit = composableLambdaInstance(
		-599518994,
		false,
	) @Composable {
		val trip = TEST_TRIP_CANCELED.copy(
			legs =listOf(
				TEST_LEG.copy(notes = listOf(TEST_NOTE.copy(value = "One or more stations on this trip does not have travel assistance", key = "travelAssistance_restriction_station_without_assistance"))),
				TEST_LEG.copy(notes = listOf(TEST_NOTE.copy(value = "No travel assistance possible at the planned trip time", key = "travelAssistance_restriction_outside_opening_hours")))))

		TripDetailsPrimaryMessageBanner(
			primaryMessage = PrimaryMessage(title = "Journey not possible", style = NesProperties("error", "text-alert-contrast", "alert"), message = null, type = PrimaryMessage.Type.TRIP_CANCELLED),
			trip = trip,
			modifier = Modifier.tripDetailsCardPreview(),
		)
	} as (Composer, Int) -> Unit

	/**
	 * Renders a cancelled trip with a single leg whose one note is a long text with
	 * isPresentationRequired set to false, under the same cancelled-trip message as the other
	 * cancelled previews.
	 */
	internal val `lambda$-939053660`: (Composer, Int) -> Unit = composableLambdaInstance(
		-939053660,
		false,
	) @Composable {
		val trip = TEST_TRIP_CANCELED.copy(
			legs =listOf(
				TEST_LEG.copy(notes = listOf(TEST_NOTE.copy(value = "Railco Reisassistentie is nu niet beschikbaar. De lift Spoor 6/7 op station Rotterdam Centraal is defect. Neem contact op met Railco Klantenservice (012-345 67 89).", key = "travelAssistance_restriction_platform_blocked_by_transfer_object", isPresentationRequired = false)))))

		TripDetailsPrimaryMessageBanner(
			primaryMessage = PrimaryMessage(title = "Journey not possible", style = NesProperties("error", "text-alert-contrast", "alert"), message = null, type = PrimaryMessage.Type.TRIP_CANCELLED),
			trip = trip,
			modifier = Modifier.tripDetailsCardPreview(),
		)
	} as (Composer, Int) -> Unit
}
