/*
 * Renders only the primary-message part of a trip list item, styled as a warning. It follows the
 * alert preview but uses other property strings. It also leaves highlightElements at its default
 * in the TripListItemStyle that LocalTripListItemStyle provides.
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

internal object WarningPreview {

    val instance: @Composable () -> Unit = {
        val warningMessage = TEST_PRIMARY_MESSAGE.copy(
            "Title",
            NesProperties("warning", "text-warning-contrast", "maintenance"),
            null,
            PrimaryMessage.Type.OTHER
        )
        val style = TripListItemStyle(primaryMessage = warningMessage)
        CompositionLocalProvider(LocalTripListItemStyle provides style) {
            // Receives the same warningMessage that went into the provided style, so the style and
            // the rendered message match.
            TripListItemPrimaryMessage(
                primaryMessage = warningMessage,
                modifier = Modifier.padding(8.dp)
            )
        }
    }
}
