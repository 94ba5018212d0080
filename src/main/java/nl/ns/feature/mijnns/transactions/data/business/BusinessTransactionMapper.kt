/*
 * Converts business transaction responses into the shared OvchipCardTransaction model, and
 * converts TransactieType filter values into the API's BusinessTransactionType. The class has no
 * fields, so one instance can serve any number of calls. The two methods do not depend on each
 * other. mapTransaction marks every result with TransactionType.BUSINESS.
 */
package nl.ns.feature.mijnns.transactions.data.business

import nl.ns.framework.authentication.network.response.auth.BusinessTransactionType
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionFlag
import nl.ns.lib.mijnns.legacy.transactions.TransactionType
import nl.ns.lib.mijnns.legacy.transactions.business.BusinessTransaction
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieType

/**
 * Mapper for Business transactions
 */
class BusinessTransactionMapper {

    /**
     * Most fields are copied one-to-one, and three are derived. cicoClaimData is built only when
     * the response reports that a claim is available, and is null otherwise. A null
     * businessCardTxType becomes an empty string. refundPossible is true for every business
     * transaction, whatever the response says.
     */
    fun mapTransaction(transaction: BusinessTransactionResponse): OvchipCardTransaction = OvchipCardTransaction(
        inProgress = transaction.inProgress,
        transactionType = TransactionType.BUSINESS,
        transactionId = transaction.transactionId,
        startStation = transaction.startStation,
        endStation = transaction.endStation,
        fromDescription = transaction.fromDescription,
        invoiceDescription = transaction.invoiceDescription,
        toDescription = transaction.toDescription,
        customDescription = transaction.customDescription,
        detailedDescription = transaction.detailedDescription,
        fromDate = transaction.fromDate,
        toDate = transaction.toDate,
        costsInCents = transaction.costsInCents,
        transactionFlag = when (transaction.transactionFlag) {
            // Response flags map onto TransactionFlag by name: for example, COMMUTING becomes
            // COMMUTING.
            IndicatedTransactionTypeResponse.PRIVATE -> TransactionFlag.PRIVATE
            IndicatedTransactionTypeResponse.BUSINESS -> TransactionFlag.BUSINESS
            IndicatedTransactionTypeResponse.COMMUTING -> TransactionFlag.COMMUTING
            // A response without a flag gives a transaction without a flag, not a default value.
            null -> null
        },
        notes = transaction.notes,
        displayName = transaction.displayName,
        cicoClaimData = transaction.takeIf { it.isCicoClaimAvailable }?.toBusinessTransaction(),
        businessCardTxType = transaction.businessCardTxType ?: "",
        creationDate = transaction.creationDate,
        refundPossible = true,
    )

    /**
     * This when has no else branch, so a new TransactieType value fails to compile until it gets a
     * mapping here.
     */
    fun mapTransactionTypeToApiType(transactionType: TransactieType): BusinessTransactionType =
        when (transactionType) {
            TransactieType.FYRA_SUPPLEMENT -> BusinessTransactionType.FYRA_SUPPLEMENT
            TransactieType.FYRA_SUBSCRIPTION -> BusinessTransactionType.FYRA_SUBSCRIPTION
            TransactieType.BICYCLE_PARKING -> BusinessTransactionType.BICYCLE_PARKING
            TransactieType.TRAIN_REIZEN -> BusinessTransactionType.TRAIN_TRAVELS
            TransactieType.CORRECTIES -> BusinessTransactionType.CORRECTIONS
            TransactieType.CORRECTIES_OTHER -> BusinessTransactionType.CORRECTIONS_OTHER
            TransactieType.Q_PARK -> BusinessTransactionType.Q_PARK
            TransactieType.BUS_TRAM_METRO -> BusinessTransactionType.BUS_TRAM_METRO
            TransactieType.GREENWHEELS -> BusinessTransactionType.GREENWHEELS
            TransactieType.TAXI -> BusinessTransactionType.TAXI
            TransactieType.IN_BEWERKING -> BusinessTransactionType.IN_PROGRESS
            TransactieType.INTERNATIONAAL_BINNENLAND -> BusinessTransactionType.INTERNATIONAL_INSIDE
            TransactieType.INTERNATIONAAL_BUITENLAND -> BusinessTransactionType.INTERNATIONAL_OUTSIDE
            TransactieType.INTERNATIONAAL_OVERIG -> BusinessTransactionType.INTERNATIONAL_REMAINDER
            TransactieType.ICD_SUBSCRIPTION -> BusinessTransactionType.ICD_SUBSCRIPTION
            TransactieType.ICD_SUPPLEMENT -> BusinessTransactionType.ICD_SUPPLEMENT
            TransactieType.BUSINESS_CARD -> BusinessTransactionType.BUSINESS_CARD
            // TRAJECT_VRIJ and TREIN_VRIJ both become TRAJECT_VRIJ, so after conversion the API
            // request cannot tell them apart.
            TransactieType.TRAJECT_VRIJ -> BusinessTransactionType.TRAJECT_VRIJ
            TransactieType.TREIN_VRIJ -> BusinessTransactionType.TRAJECT_VRIJ
            TransactieType.DAL -> BusinessTransactionType.DAL
        }
}
