/*
 * Implements RegisterJourneyChoicesStorage on a private SharedPreferences file, keeping the
 * confirmation-mail flag and the chosen ticket. A ticket is flattened into three values (card
 * number, manual-entry flag, individual-ticket flag) by setTicket and rebuilt from them by
 * getTicket. The file is opened lazily on first access.
 */
package nl.ns.lib.registerjourney.data

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import nl.ns.lib.registerjourney.domain.model.Ticket
import nl.ns.lib.registerjourney.domain.usecase.RegisterJourneyChoicesStorage

internal class RegisterJourneyChoicesPreferenceStorage(context: Context) : RegisterJourneyChoicesStorage {

    /**
     * Holds off opening the preferences file until a getter or setter first runs, so constructing
     * this object opens nothing.
     */
    private val preferencesLazy = lazy {
        context.getSharedPreferences(REGISTER_JOURNEY_CHOICES_PREF_NAME, Context.MODE_PRIVATE)
    }

    private val preferences: SharedPreferences by preferencesLazy

    override fun getConfirmationMail(): Boolean {
        return preferences.getBoolean(SHOULD_SEND_CONFIRMATION_MAIL_PREF_VALUE, false)
    }

    override fun getTicket(): Ticket? {
        val cardNumber = preferences.getString(CARD_NUMBER_PREF_VALUE, "")
        val isIndividualTicket = preferences.getBoolean(IS_INDIVIDUAL_TICKET_PREF_VALUE, false)
        val isManualEntered = preferences.getBoolean(IS_MANUAL_ENTERED_PREF_VALUE, false)
        // The individual flag takes priority over the card number. For example, flag false and
        // card "1234" gives OvCard("1234", isManualEntered), while flag false and an empty or
        // missing card gives null.
        return when {
            isIndividualTicket -> Ticket.IndividualTicket
            !cardNumber.isNullOrEmpty() -> Ticket.OvCard(
                cardNumber,
                isManualEntered,
            )

            else -> null
        }
    }

    override fun setConfirmationMail(shouldSendConfirmationMail: Boolean) {
        preferences.edit()
            .putBoolean(SHOULD_SEND_CONFIRMATION_MAIL_PREF_VALUE, shouldSendConfirmationMail)
            .apply()
    }

    override fun setTicket(
        ticket: Ticket
    ) {
        // Each branch writes all three values, so nothing from the previous ticket type is left
        // behind. Any other Ticket subtype writes nothing and keeps the earlier choice.
        when (ticket) {
            is Ticket.OvCard -> preferences.edit {
                putString(CARD_NUMBER_PREF_VALUE, ticket.cardNumber)
                putBoolean(IS_MANUAL_ENTERED_PREF_VALUE, ticket.isManualEntered)
                putBoolean(IS_INDIVIDUAL_TICKET_PREF_VALUE, false)
            }

            Ticket.IndividualTicket -> preferences.edit {
                // An empty card number is what getTicket treats as having no card.
                putString(CARD_NUMBER_PREF_VALUE, "")
                putBoolean(IS_MANUAL_ENTERED_PREF_VALUE, false)
                putBoolean(IS_INDIVIDUAL_TICKET_PREF_VALUE, true)
            }

            else -> return
        }
    }

    private companion object {
        const val REGISTER_JOURNEY_CHOICES_PREF_NAME = "REGISTER_JOURNEY_CHOICES"
        const val SHOULD_SEND_CONFIRMATION_MAIL_PREF_VALUE = "SHOULD_SEND_CONFIRMATION_MAIL"
        const val CARD_NUMBER_PREF_VALUE = "CARD_NUMBER"
        const val IS_INDIVIDUAL_TICKET_PREF_VALUE = "IS_INDIVIDUAL_TICKET"
        const val IS_MANUAL_ENTERED_PREF_VALUE = "IS_MANUAL_ENTERED"
    }
}
