/*
 * Holds one composable lambda that shows the ticket ID card warning as content.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

import androidx.compose.runtime.Composable
import nl.ns.feature.tickets.ticket.TicketIdCardWarning

internal val ticketIdCardWarningContent: @Composable () -> Unit = { TicketIdCardWarning() }
