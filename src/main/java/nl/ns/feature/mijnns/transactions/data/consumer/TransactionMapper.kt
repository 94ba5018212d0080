/*
 * Converts a customer-API CardTransaction into the OvchipCardTransaction model used for display.
 * mapTransaction first builds a default mapping from the journey's departure and arrival data,
 * then hands it to applyParkAndRide. applyParkAndRide returns it unchanged unless isParkAndRide
 * matches, in which case a few fields are overridden. The class keeps no state; the caller
 * supplies the Resources used to resolve every localized string.
 */
package nl.ns.feature.mijnns.transactions.data.consumer

import android.content.res.Resources
import nl.ns.feature.mijnns.legacy.customerapi.CardTransaction
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionFlag
import nl.ns.lib.mijnns.legacy.transactions.TransactionType
import nl.ns.lib.mijnns.legacy.transactions.business.IndicatedTransactionType

class TransactionMapper {
    /**
     * All four conditions must hold, so a park-and-ride transaction with a zero or negative
     * amount, or without a timestamp or description, keeps the default journey-based mapping.
     */
    private fun isParkAndRide(cardTransaction: CardTransaction): Boolean =
        cardTransaction.subType == CardTransaction.OvcpTransactionSubType.PARK_AND_RIDE &&
                cardTransaction.timestamp != null &&
                cardTransaction.amount > 0 &&
                cardTransaction.description != null
    /**
     * Uses the API's display name when present, otherwise the unknown-transaction string resource;
     * mapTransaction resolves the result against Resources.
     */
    private fun resolveDisplayName(cardTransaction: CardTransaction): ResString =
        cardTransaction.displayName?.let { ResString.String(it) } ?: ResString.ResId(R.string.ov_transactie_cons_unknown)

    // A park-and-ride transaction is shown as a ride-out at the transaction's location and time.
    private fun applyParkAndRide(
        cardTransaction: CardTransaction,
        defaultMapping: OvchipCardTransaction,
        resources: Resources,
    ): OvchipCardTransaction =
        if (isParkAndRide(cardTransaction)) {
            // The default mapping is built first and only these fields are overridden, so every
            // other field keeps its journey-based value; customDescription is cleared and fromDate
            // taken from the transaction timestamp.
            defaultMapping.copy(
                fromDescription = resources.getString(
                    R.string.ov_transacties_park_ride_rideout,
                    cardTransaction.description
                ),
                fromWarning = false,
                customDescription = null,
                fromDate = cardTransaction.timestamp,
                displayName = resources.getString(R.string.ov_transacties_park_ride_title)
            )
        } else {
            defaultMapping
        }

    /**
     * transactionType is copied through unchanged; the caller decides it, and this method does not
     * derive it from the card transaction.
     */
    fun mapTransaction(cardTransaction: CardTransaction, transactionType: TransactionType, resources: Resources): OvchipCardTransaction {
        // Warning flags mark a missing departure or arrival timestamp rather than a missing
        // location, startStation and endStation are always null here, and only JOURNEY
        // transactions are marked as refundable.
        return OvchipCardTransaction(
            inProgress = cardTransaction.journey?.inProgress ?: false,
            transactionType = transactionType,
            transactionId = cardTransaction.id,
            fromDescription = cardTransaction.journey?.departure?.locationName
                ?: if (cardTransaction.type == CardTransaction.OvcpTransactionType.JOURNEY) {
                    // A JOURNEY without a departure location is shown as a forgotten check-in;
                    // other transaction types leave fromDescription null instead.
                    resources.getString(nl.ns.framework.localization.content.R.string.mijn_ns_transactions_forgot_check_in_text)
                } else {
                    null
                },
            toDescription = cardTransaction.journey?.arrival?.locationName
                ?: if (cardTransaction.type == CardTransaction.OvcpTransactionType.JOURNEY) {
                    // The same rule applies to arrival: a JOURNEY without an arrival location gets
                    // the forgotten check-out text, other types get null.
                    resources.getString(nl.ns.framework.localization.content.R.string.mijn_ns_transactions_forgot_check_out_text)
                } else {
                    null
                },
            detailedDescription = cardTransaction.detailedDescription,
            fromDate = cardTransaction.journey?.departure?.timestamp,
            toDate = cardTransaction.journey?.arrival?.timestamp,
            creationDate = cardTransaction.timestamp,
            fromWarning = cardTransaction.journey?.departure?.timestamp == null,
            toWarning = cardTransaction.journey?.arrival?.timestamp == null,
            costsInCents = cardTransaction.amount,
            notes = cardTransaction.notes,
            transactionFlag = when (cardTransaction.indicatedTransactionType) {
                // Only the three listed indicated types produce a flag; any other value, including
                // null, leaves transactionFlag null.
                IndicatedTransactionType.PRIVATE -> TransactionFlag.PRIVATE
                IndicatedTransactionType.BUSINESS -> TransactionFlag.BUSINESS
                IndicatedTransactionType.COMMUTING -> TransactionFlag.COMMUTING
                else -> null
            },
            invoiceDescription = cardTransaction.journey?.productName,
            customDescription = cardTransaction.description,
            displayName = resolveDisplayName(cardTransaction).resolve(resources),
            startStation = null,
            endStation = null,
            refundPossible = cardTransaction.type == CardTransaction.OvcpTransactionType.JOURNEY
        ).let { it ->
            applyParkAndRide(cardTransaction, it, resources)
        }
    }
}
