/*
 * Builds three composable lambdas that each lay out AttentionMessage samples in a vertically
 * padded Column with spacing2 gaps. Two loop over every message status, one without and one with a
 * FindReplacement action, and the third shows a single long ATTENTION message. Every sample passes
 * an empty trailing lambda, so interacting with it has no effect.
 */
package nl.ns.component.planner.trip.rows.message.redesign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.core.travelplanner.domain.model.TEST_CTX_RECON
import nl.ns.lib.tripdetails.domain.model.Action
import nl.ns.lib.tripdetails.domain.model.ModalityListItem
import nl.ns.nessie.fundamentals.NesLayout

/**
 * Sample content showing [AttentionMessage] for every status, with and without an action.
 */
object ComposableSingletonsAttentionMessageKt {

    val plainStatusMessagesLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(vertical = NesLayout.spacing2),
            verticalArrangement = Arrangement.spacedBy(NesLayout.spacing2),
        ) {
            // Iterating entries means a status added to the enum shows up here without editing
            // this code.
            for (status in ModalityListItem.Message.Status.entries) {
                // The null third argument leaves the message without an action.
                AttentionMessage(ModalityListItem.Message("Information", status, null)) { }
            }
        }
    }

    val actionStatusMessagesLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(vertical = NesLayout.spacing2),
            verticalArrangement = Arrangement.spacedBy(NesLayout.spacing2),
        ) {
            for (status in ModalityListItem.Message.Status.entries) {
                // Each status gets the same action, built from TEST_CTX_RECON and "params".
                AttentionMessage(
                    ModalityListItem.Message(
                        "Information",
                        status,
                        Action.FindReplacement(TEST_CTX_RECON, "params"),
                    ),
                ) { }
            }
        }
    }

    val attentionMessageLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(vertical = NesLayout.spacing2),
            verticalArrangement = Arrangement.spacedBy(NesLayout.spacing2),
        ) {
            // Text too long for one line wraps, so icon alignment against multi-line text can be
            // checked; only ATTENTION is shown.
            AttentionMessage(
                ModalityListItem.Message(
                    "This is a long line that is going to take up more space than we have horizontally. Let's see how the icon aligns.",
                    ModalityListItem.Message.Status.ATTENTION,
                    Action.FindReplacement(TEST_CTX_RECON, "params"),
                ),
            ) { }
        }
    }
}
