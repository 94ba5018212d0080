/*
 * Event payload pairing a ticket with a position index.
 */
package nl.ns.android.mobiletickets.viewtickets.attachment

import nl.ns.android.mobiletickets.domain.Ticket

class AttachmentSelectedEvent(val ticket: Ticket, val position: Int)
