/*
 * Renders only the primary-message part of a trip list item, styled as an alert. A copy of the
 * shared test message gets new property strings and type OTHER. That copy goes into a
 * TripListItemStyle with highlightElements enabled, which LocalTripListItemStyle provides around
 * the call.
 */
package nl.ns.feature.planner.advice.trip

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.core.travelplanner.domain.model.TEST_PRIMARY_MESSAGE
import nl.ns.framework.nessiex.api.NesProperties

internal object AlertPreview {

    val instance: @Composable () -> Unit = {
        val alertMessage = TEST_PRIMARY_MESSAGE.copy(
            "Title",
            NesProperties("error", "text-alert-contrast", "alert"),
            null,
            PrimaryMessage.Type.OTHER
        )
        val style = TripListItemStyle(primaryMessage = alertMessage, highlightElements = true)
        CompositionLocalProvider(LocalTripListItemStyle provides style) {
            // Receives the same alertMessage that went into the provided style, so the style and
            // the rendered message match.
            TripListItemPrimaryMessage(
                primaryMessage = alertMessage,
                modifier = Modifier.padding(8.dp)
            )
        }
    }
}
