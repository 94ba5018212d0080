/*
 * Holds six composable lambdas that render TicketOrderDetails for a ticket from createDummyTicket
 * under three flag combinations, and each even-numbered lambda shows the preceding odd one inside
 * a Surface colored NesTheme.colors.bgElevated.
 */
package nl.ns.android.mobiletickets.viewtickets.details.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTheme

internal object ComposableSingletons {
    object TicketOrderDetailsKt {
        internal val lambda1: @Composable () -> Unit = { TicketOrderDetails(createDummyTicket(), forceExpanded = false, showValidity = false) }
        internal val lambda2: @Composable () -> Unit = { Surface(color = NesTheme.colors.bgElevated) { lambda1() } }
        internal val lambda3: @Composable () -> Unit = { TicketOrderDetails(createDummyTicket(), forceExpanded = false, showValidity = true) }
        internal val lambda4: @Composable () -> Unit = { Surface(color = NesTheme.colors.bgElevated) { lambda3() } }
        /**
         * The only variant that passes isStartDateSet = null to createDummyTicket and
         * forceExpanded = true, with validity hidden.
         */
        internal val lambda5: @Composable () -> Unit = { TicketOrderDetails(createDummyTicket(isStartDateSet = null), forceExpanded = true, showValidity = false) }
        internal val lambda6: @Composable () -> Unit = { Surface(color = NesTheme.colors.bgElevated) { lambda5() } }
    }
}
