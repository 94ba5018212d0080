/*
 * Decides which passenger names and which e-mail address to prefill for a ticket basket. It reads
 * login state from MijnNsPreferencesImpl and business cards or accounts from ZakelijkRepository.
 * Passengers are handled in order: names already in the basket win, then stored prefill names
 * matched by type and position, and only then the selected business card fills in the first
 * passenger. Passenger objects are changed in place, so callers holding the basket list see the
 * new names. For e-mail, a logged-in consumer profile is tried before the first business account's
 * username.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket

import android.content.Context
import android.database.SQLException

import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.database.ZakelijkRepository
import nl.ns.android.domein.zakelijk.account.EncryptedPasswordAccount
import nl.ns.android.domein.zakelijk.card.Card
import nl.ns.lib.ticket.domain.model.Passenger

class TicketBasketDataProvider(private val context: Context) {

    fun getPassengers(
        currentBasketPassengers: List<Passenger>,
        prefillDataPassengers: List<Passenger>,
    ): List<Passenger> {
        // Any initials or surname on any basket passenger counts as earlier input, and the basket
        // is then returned untouched.
        val isPreviousRecorded = currentBasketPassengers.any { passenger -> passenger.initials != null || passenger.lastName != null }
        return if (isPreviousRecorded) {
            currentBasketPassengers
        } else {
            if (prefillDataPassengers.isNotEmpty()) {
                prefillSurnameAndInitials(
                    basketPassengers = currentBasketPassengers,
                    storedPassengers = prefillDataPassengers,
                )
            } else {
                // This mutates the first passenger in place, so the same list is returned; this
                // path needs a non-empty basket.
                augmentFirstPassengerWithLoggedInAccountDetails(currentBasketPassengers)
                currentBasketPassengers
            }
        }
    }

    /**
     * Trying to augment the details of the first passenger with logged in KvK account details in case there were no previous entries.
     * If logged in with KvK, the selected KvK card's surname and initials are filled in.
     */
    private fun augmentFirstPassengerWithLoggedInAccountDetails(passengers: List<Passenger>) {
        augmentPassengerDetailsFromZakelijKAccountIfPassengerIsEmpty(passengers.first())
    }

    /**
     * Automatically augment Passenger details with KvK account details when:
     * - passenger's last name parameter is empty
     * - user is logged in with KvK account
     */
    private fun augmentPassengerDetailsFromZakelijKAccountIfPassengerIsEmpty(passenger: Passenger): Passenger {
        if (passenger.lastName.isNullOrEmpty() && MijnNsPreferencesImpl.isZakelijkIngelogd) {
            // With no selected card, the passenger keeps its empty surname.
            val selection = ZakelijkRepository(context).selectSelectedCard()
            if (selection != null) {
                return fillLastNameAndInitials(passenger, selection) ?: passenger
            }
        }
        return passenger
    }

    private fun fillLastNameAndInitials(passenger: Passenger, card: Card): Passenger {
        passenger.initials = card.initials
        passenger.lastName = card.lastName
        return passenger
    }

    fun getUserEmail(): String? {
        return getEmailFromMijnNs() ?: getEmailFromBusinessCard()
    }

    @Suppress("SwallowedException")
    private fun getEmailFromBusinessCard(): String? {
        if (MijnNsPreferencesImpl.isZakelijkIngelogd) {
            val encryptedPasswordAccounts: List<EncryptedPasswordAccount> = try {
                // A database failure while reading accounts ends the lookup with no e-mail instead
                // of propagating the exception.
                ZakelijkRepository(context).accounts
            } catch (e: SQLException) {
                return null
            }
            return if (encryptedPasswordAccounts.isNotEmpty()) {
                // Only the first stored account is consulted, and a blank username counts as no
                // e-mail.
                val username = encryptedPasswordAccounts.first().gebruikersnaam
                if (!username.isNullOrBlank()) username else null
            } else {
                null
            }
        }
        return null
    }

    private fun getEmailFromMijnNs(): String? {
        return if (MijnNsPreferencesImpl.isConsumerAccountIngelogd) {
            MijnNsPreferencesImpl.customerProfile?.emailaddress
        } else {
            null
        }
    }

    private fun prefillSurnameAndInitials(
        basketPassengers: List<Passenger>,
        storedPassengers: List<Passenger>,
    ): List<Passenger> {
        // The result lists all adults before all children, so mixed input order is regrouped, and
        // passengers of any other type are left out.
        return prefillSurnameAndInitialsByType(basketPassengers, storedPassengers, Passenger.Type.ADULT) +
            prefillSurnameAndInitialsByType(basketPassengers, storedPassengers, Passenger.Type.CHILD)
    }

    private fun prefillSurnameAndInitialsByType(
        basketPassengers: List<Passenger>,
        storedPassengers: List<Passenger>,
        type: Passenger.Type,
    ): List<Passenger> {
        val filteredBasketPassengers = basketPassengers.filter { it.type == type }
        val filteredPrefillPassengers = storedPassengers.filter { it.type == type }

        // Pairs passengers by position within a type: with three basket adults and two stored
        // adults, the third adult gets a null surname and null initials.
        filteredBasketPassengers.forEachIndexed { index, passenger ->
            passenger.lastName = filteredPrefillPassengers.getOrNull(index)?.lastName
            passenger.initials = filteredPrefillPassengers.getOrNull(index)?.initials
        }

        return filteredBasketPassengers
    }
}
