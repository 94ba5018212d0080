/*
 * Persists the user's last registration choices: the selected ticket and whether a confirmation
 * mail is wanted.
 */
package nl.ns.lib.registerjourney.domain.usecase

import nl.ns.lib.registerjourney.domain.model.Ticket

interface RegisterJourneyChoicesStorage {
    fun getTicket(): Ticket?

    fun setTicket(ticket: Ticket)

    fun getConfirmationMail(): Boolean

    fun setConfirmationMail(shouldSendConfirmationMail: Boolean)
}
