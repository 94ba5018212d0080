/*
 * Keeps failed tickets in a private SharedPreferences file as two sets of Gson JSON strings, one
 * for import tickets and one for download tickets, and serves both the app's and the legacy
 * library's repository interfaces. Each operation reads and decodes the set for the ticket kind it
 * handles. Writes re-encode the whole set and store it with apply. The legacy getTicket overload
 * only translates its argument, and removeTicket only dispatches, so the two stored sets are the
 * only shared state.
 */
package nl.ns.android.mobiletickets.repository

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.android.domein.tickets.importeren.FailedTicket.FailedDownloadTicket
import nl.ns.android.domein.tickets.importeren.FailedTicket.FailedImportTicket
import nl.ns.android.domein.tickets.importeren.OrderInformation

class SharedPreferencesFailedTicketRepository constructor(
    private val context: Context,
    private val gson: Gson,
) : FailedTicketRepository, nl.ns.lib.usetickets.legacy.domain.FailedTicketRepository {

    /**
     * Opened on first use, so constructing the repository does not touch storage; the file name
     * comes from KEY_FAILED_TICKETS_STORAGE.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(KEY_FAILED_TICKETS_STORAGE, Context.MODE_PRIVATE)
    }

    /**
     * Decodes each stored string into an import ticket; toSet collapses entries that the ticket
     * type considers equal.
     */
    private fun mapImportTickets(strings: Set<String>): Set<FailedImportTicket> {
        return strings.map {
            gson.fromJson(it, FailedImportTicket::class.java)
        }.toSet()
    }

    private fun mapDownloadTickets(strings: Set<String>): Set<FailedDownloadTicket> {
        return strings.map {
            gson.fromJson(it, FailedDownloadTicket::class.java)
        }.toSet()
    }

    /**
     * Looks up by orderId alone within the set for the order's kind; travellerId and
     * orderDetailsId are not compared, and Invalid gives null. first throws NoSuchElementException
     * when no stored ticket has that orderId.
     */
    override fun getTicket(orderInformation: OrderInformation): FailedTicket? =
        when (orderInformation) {
            is OrderInformation.ValidDownloadOrder -> {
                sharedPrefs
                    .getStringSet(KEY_DOWNLOAD_TICKETS, setOf()).let {
                        // getStringSet returns the empty default when the key is absent, so the
                        // non-null assertion holds on a fresh file.
                        mapDownloadTickets(it!!)
                    }.first {
                        it.orderId == orderInformation.orderId
                    }
            }

            is OrderInformation.ValidImportOrder -> {
                sharedPrefs
                    .getStringSet(KEY_IMPORT_TICKETS, setOf()).let {
                        mapImportTickets(it!!)
                    }.first {
                        it.orderId == orderInformation.orderId
                    }
            }

            else -> {
                null
            }
        }

    /**
     * Rebuilds the legacy library's order information as the app's own type, copying each field,
     * then reuses the lookup above so both interfaces match the same way.
     */
    override fun getTicket(orderInformation: nl.ns.lib.usetickets.legacy.domain.model.OrderInformation): FailedTicket? =
        getTicket(
            when (orderInformation) {
                is nl.ns.lib.usetickets.legacy.domain.model.OrderInformation.ValidDownloadOrder ->
                    OrderInformation.ValidDownloadOrder(orderInformation.orderId, orderInformation.travellerId)

                is nl.ns.lib.usetickets.legacy.domain.model.OrderInformation.ValidImportOrder ->
                    OrderInformation.ValidImportOrder(
                        orderId = orderInformation.orderId,
                        orderDetailsId = orderInformation.orderDetailsId,
                        returnMac = orderInformation.returnMac,
                    )

                nl.ns.lib.usetickets.legacy.domain.model.OrderInformation.Invalid -> OrderInformation.Invalid
            }
        )

    /**
     * Returns import tickets first, then download tickets; order within each group follows set
     * iteration, and an empty store gives an empty list.
     */
    override fun getTickets(): List<FailedTicket> {
        val importTickets = sharedPrefs
            .getStringSet(KEY_IMPORT_TICKETS, setOf())
            .let {
                mapImportTickets(it!!)
            }

        val downloadTickets = sharedPrefs
            .getStringSet(KEY_DOWNLOAD_TICKETS, setOf())
            .let {
                mapDownloadTickets(it!!)
            }

        return mutableListOf<FailedTicket>()
            .apply {
                addAll(importTickets)
                addAll(downloadTickets)
            }
            .toList()
    }

    /**
     * Keeps every ticket where either field differs, so only an exact orderId and travelerId pair
     * is dropped: with (A,1) and (A,2) stored, a call with (A,1) leaves (A,2).
     */
    override fun removeDownloadTicket(orderId: String, travellerId: String) {
        val tickets = sharedPrefs
            .getStringSet(KEY_DOWNLOAD_TICKETS, setOf())
            .let {
                mapDownloadTickets(it!!)
            }.toMutableSet()

        tickets.filter {
            it.orderId != orderId || it.travelerId != travellerId
        }.map(gson::toJson)
            .toMutableSet().let {
                // Stores a newly built set rather than the instance getStringSet returned; apply
                // updates memory at once and persists in the background.
                sharedPrefs.edit().putStringSet(KEY_DOWNLOAD_TICKETS, it).apply()
            }
    }

    /**
     * Same filtering as removeDownloadTicket, keyed on orderId and orderDetailsId.
     */
    override fun removeImportTicket(orderId: String, orderDetailsId: String) {
        val tickets = sharedPrefs
            .getStringSet(KEY_IMPORT_TICKETS, setOf())
            .let {
                mapImportTickets(it!!)
            }.toMutableSet()

        tickets.filter {
            it.orderId != orderId || it.orderDetailsId != orderDetailsId
        }.map(gson::toJson)
            .toMutableSet().let {
                sharedPrefs.edit().putStringSet(KEY_IMPORT_TICKETS, it).apply()
            }
    }

    /**
     * Routes to the keyed removal for the ticket's kind, so removal matches on identifiers rather
     * than on the whole object.
     */
    override fun removeTicket(failedTicket: FailedTicket) {
        when (failedTicket) {
            is FailedImportTicket -> {
                removeImportTicket(failedTicket.orderId, failedTicket.orderDetailsId)
            }

            is FailedDownloadTicket -> {
                removeDownloadTicket(failedTicket.orderId, failedTicket.travelerId)
            }
        }
    }

    /**
     * Adds the ticket to its kind's set unless an equal ticket is already there, then re-encodes
     * and stores the whole set; saving an equal ticket again adds nothing.
     */
    override fun saveTicket(ticket: FailedTicket) {
        when (ticket) {
            is FailedImportTicket -> {
                sharedPrefs
                    .getStringSet(KEY_IMPORT_TICKETS, setOf()).let {
                        mapImportTickets(it!!)
                    }.toMutableSet().apply {
                        if (!contains(ticket)) {
                            add(ticket)
                        }
                    }.map {
                        gson.toJson(it)
                    }.toMutableSet().let {
                        sharedPrefs.edit().putStringSet(KEY_IMPORT_TICKETS, it).apply()
                    }
            }

            is FailedDownloadTicket -> {
                sharedPrefs
                    .getStringSet(KEY_DOWNLOAD_TICKETS, setOf()).let {
                        mapDownloadTickets(it!!)
                    }.toMutableSet().apply {
                        if (!contains(ticket)) {
                            add(ticket)
                        }
                    }.map {
                        gson.toJson(it)
                    }.toMutableSet().let {
                        sharedPrefs.edit().putStringSet(KEY_DOWNLOAD_TICKETS, it).apply()
                    }
            }
        }
    }

    /**
     * Renaming any of these makes previously stored tickets unreachable, since they select the
     * preferences file and the two set keys.
     */
    companion object {

        private const val KEY_FAILED_TICKETS_STORAGE = "KEY_FAILED_TICKETS_STORAGE"
        private const val KEY_DOWNLOAD_TICKETS = "KEY_DOWNLOAD_TICKETS"
        private const val KEY_IMPORT_TICKETS = "KEY_IMPORT_TICKETS"
    }
}
