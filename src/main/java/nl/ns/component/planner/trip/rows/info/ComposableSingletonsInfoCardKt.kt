/*
 * Holds three composable lambdas, each a Column with one InfoCard per InfoCardType entry, all with
 * the same padding; they differ only in message text, whether onClick is passed, and an extra true
 * argument.
 */
package nl.ns.component.planner.trip.rows.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.nessie.fundamentals.NesLayout

// Card columns that show one info card for every card type.
object ComposableSingletonsInfoCardKt {
    val clickableInfoCardsLambda: @Composable () -> Unit = {
        Column {
            // Iterating entries means a newly added InfoCardType appears in every column without
            // edits here.
            for (type in InfoCardType.entries) {
                InfoCard(
                    type,
                    "This is a message.",
                    Modifier.padding(NesLayout.spacing2),
                    onClick = {}
                )
            }
        }
    }

    val notClickableInfoCardsLambda: @Composable () -> Unit = {
        Column {
            for (type in InfoCardType.entries) {
                // No onClick is passed, so InfoCard uses that parameter's default value.
                InfoCard(
                    type,
                    "This message is not clickable.",
                    Modifier.padding(NesLayout.spacing2)
                )
            }
        }
    }

    val strikethroughInfoCardsLambda: @Composable () -> Unit = {
        Column {
            for (type in InfoCardType.entries) {
                InfoCard(
                    type,
                    "This message is disabled.",
                    Modifier.padding(NesLayout.spacing2),
                    true,
                    onClick = {}
                )
            }
        }
    }
}
