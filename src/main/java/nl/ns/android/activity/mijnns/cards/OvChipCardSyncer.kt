/*
 * Merges the card lists carried in backend customer features into the OV chip card list kept in
 * OvChipCardsPreferences, and copies selected travel assistance tools into
 * TravelAssistanceSettings. Each card sync reads the whole stored list and drops auto-imported
 * cards of its own types that the backend no longer returns. It then updates matching cards in
 * place, appends unmatched backend cards and writes the whole list back. The business sync and the
 * consumer sync each leave the other's card types untouched, and each sees whatever list the
 * previous call stored.
 */
package nl.ns.android.activity.mijnns.cards

import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.android.util.DateTimeUtil
import nl.ns.lib.account.domain.model.feature.ConsumerCard.ConsumerEMVCard
import nl.ns.lib.account.domain.model.feature.ConsumerCard.ConsumerOVChipCard
import nl.ns.lib.account.domain.model.feature.ConsumerCard.ConsumerOVPas
import nl.ns.lib.account.domain.model.feature.ConsumerTravelHistoryFeature
import nl.ns.lib.account.domain.model.feature.CustomerFeatures
import nl.ns.lib.account.domain.model.feature.NSBusinessFeature
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.travelassistance.settings.TravelAssistanceSettings
import timber.log.Timber

class OvChipCardSyncer(
    private val mijnNsPreferences: MijnNsPreferences,
    private val travelAssistanceSettings: TravelAssistanceSettings
) {

    /**
     * Returns without touching storage when no NSBusinessFeature is present. Stored and backend
     * business cards are matched only by cardNumber against engravedId.
     */
    fun syncBusinessOvChipcards(features: CustomerFeatures) {
        val nsBusinessFeature =
            features.features.firstOrNull { it is NSBusinessFeature } as? NSBusinessFeature ?: return
        val newBusiness = mutableListOf<MyOvChipcard>()
        val existingList = OvChipCardsPreferences.getMyOvChipCards().toMutableList()
        // drop auto-imported business cards that are no longer returned by the backend
        val existingBusiness = existingList
            .filter {
                // A card survives if it is not a business card, was added by hand, or is still
                // returned. Example: an auto-imported business card "A" missing from the backend
                // is dropped, while a hand-added business card "A" is kept.
                it.type != MyOvChipcard.OvChipcardType.BUSINESS ||
                        !it.autoImported ||
                        nsBusinessFeature.cards.any { card ->
                            it.cardNumber == card.engravedId
                        }
            }.toMutableList()
        nsBusinessFeature.cards.forEach { card ->
            Timber.d("found card ${card.engravedId}")
            // Only the first stored card with that number is updated; later duplicates stay as
            // they are.
            val existingCard = existingBusiness.firstOrNull { existingCard ->
                existingCard.cardNumber == card.engravedId
            }
            if (existingCard != null) {
                Timber.i("updating card, already in list")
                // update existing card with information from backend
                existingCard.apply {
                    this.type = MyOvChipcard.OvChipcardType.BUSINESS
                    // A hand-added card that matches becomes auto-imported here, so a later sync
                    // removes it once the backend stops returning it.
                    this.autoImported = true
                    // The expiration date is overwritten even when the backend sends none, which
                    // clears it; the stored card name is not refreshed.
                    this.cardExpirationDate = card.expirationDate?.let { DateTimeUtil.toDate(it) }
                }
            } else {
                // newBusiness grows inside this loop, so at most one new card becomes favorite per
                // sync, and only when no kept card is already favorite.
                MyOvChipcard(
                    type = MyOvChipcard.OvChipcardType.BUSINESS,
                    cardNumber = card.engravedId,
                    cardName = card.cardHolderName,
                    cardExpirationDate = card.expirationDate?.let { DateTimeUtil.toDate(it) },
                    autoImported = true,
                    customName = null,
                ).apply {
                    // select favorite when it is available and no other favorite exists
                    isFavorite = !isUnavailable && (existingBusiness + newBusiness).none { it.isFavorite }
                }.run {
                    newBusiness += this
                }
            }
        }
        // Kept cards stay in stored order, including all non-business cards, and new cards follow
        // in backend order.
        val resultList = existingBusiness + newBusiness
        OvChipCardsPreferences.setMyOvChipCards(resultList)
    }

    /**
     * Handles the three consumer card kinds. A stored card matches when an OV chip card has the
     * same engraved id, or when any card shares a non-null couplingId.
     */
    fun syncConsumerOvChipcards(features: CustomerFeatures) {
        val nsConsumerFeature = features.features.firstOrNull {
            it is ConsumerTravelHistoryFeature
        } as? ConsumerTravelHistoryFeature ?: return
        val newConsumer = mutableListOf<MyOvChipcard>()
        val existingList = OvChipCardsPreferences.getMyOvChipCards().toMutableList()
        // drop auto-imported consumer cards that are no longer returned by the backend
        val existingConsumer = existingList
            .filter { mojo ->
                !(mojo.type == MyOvChipcard.OvChipcardType.CONSUMER || mojo.type == MyOvChipcard.OvChipcardType.OVPAY ||
                        mojo.type == MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER) ||
                        !mojo.autoImported ||
                        nsConsumerFeature.cards.any { consumerCard ->
                            (consumerCard is ConsumerOVChipCard && mojo.cardNumber == consumerCard.engravedId) ||
                                    (mojo.couplingId != null && mojo.couplingId == consumerCard.couplingId)
                        }
            }.toMutableList()
        nsConsumerFeature.cards.forEach { card ->
            Timber.d("found card ${card.couplingId}")
            // Example: a stored OVPAY card with couplingId X matches a backend EMV card with
            // couplingId X even though no engraved id is compared.
            val existingCard = existingConsumer.firstOrNull { existingCard ->
                (card is ConsumerOVChipCard && existingCard.cardNumber == card.engravedId) ||
                        (existingCard.couplingId != null && existingCard.couplingId == card.couplingId)
            }
            if (existingCard != null) {
                Timber.i("updating card, already in list")
                // update existing card with information from backend
                if (card is ConsumerOVChipCard) {
                    existingCard.apply {
                        this.type = MyOvChipcard.OvChipcardType.CONSUMER
                        this.cardExpirationDate = card.expirationDate?.let { DateTimeUtil.toDate(it) }
                    }
                } else if (card is ConsumerEMVCard) {
                    existingCard.apply {
                        this.type = MyOvChipcard.OvChipcardType.OVPAY
                        this.cardNumber = card.couplingId
                        this.xTat = card.xTat
                        this.customName = card.alias
                    }
                } else if (card is ConsumerOVPas) {
                    existingCard.apply {
                        this.type = MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER
                        this.cardNumber = card.couplingId
                        this.mToken = card.mToken
                        this.customName = card.alias
                        this.cardExpirationDate = card.expirationDate?.let { DateTimeUtil.toDate(it) }
                    }
                }
                // Set for every matched card whatever its subtype, so later syncs can match by
                // couplingId even after cardNumber changes.
                existingCard.autoImported = true
                existingCard.couplingId = card.couplingId
            } else {
                // The value of this when is the new card that the apply and run below finish and
                // append.
                when (card) {
                    is ConsumerEMVCard -> {
                        MyOvChipcard(
                            type = MyOvChipcard.OvChipcardType.OVPAY,
                            cardNumber = card.couplingId,
                            customName = card.alias,
                            xTat = card.xTat,
                            autoImported = true
                        )
                    }

                    is ConsumerOVChipCard -> {
                        MyOvChipcard(
                            type = MyOvChipcard.OvChipcardType.CONSUMER,
                            cardNumber = card.engravedId,
                            cardExpirationDate = card.expirationDate?.let { DateTimeUtil.toDate(it) },
                            customName = card.alias,
                            autoImported = true,
                        )
                    }

                    is ConsumerOVPas -> {
                        MyOvChipcard(
                            type = MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER,
                            cardNumber = card.couplingId,
                            cardExpirationDate = card.expirationDate?.let { DateTimeUtil.toDate(it) },
                            customName = card.alias,
                            mToken = card.mToken,
                            autoImported = true,
                        )
                    }
                }.apply {
                    // Set after construction because none of the constructor calls above pass a
                    // couplingId.
                    this.couplingId = card.couplingId
                    // select favorite when it is available and no other favorite exists
                    this.isFavorite = !isUnavailable && (existingConsumer + newConsumer).none { it.isFavorite }
                }.run {
                    newConsumer += this
                }
            }
        }
        val resultList = existingConsumer + newConsumer
        OvChipCardsPreferences.setMyOvChipCards(resultList)
    }

    /**
     * Does nothing when no travel assistance feature is stored.
     */
    fun syncPasSupportTools() {
        mijnNsPreferences.travelAssistanceFeature?.let {
            // Only the third component, the list of tools, is used.
            val (_, _, tools) = it

            // Both slots are cleared first so that fewer selected tools than before leave no stale
            // value behind.
            travelAssistanceSettings.supportTool1 = null
            travelAssistanceSettings.supportTool2 = null
            // Only the first two selected tools, in list order, are stored. Example: selected [a,
            // b, c] gives supportTool1 = a and supportTool2 = b, and c is dropped.
            val passSupportTools = tools.filter { tool -> tool.selected }
            if (passSupportTools.isNotEmpty()) {
                travelAssistanceSettings.supportTool1 = passSupportTools[0]
                if (passSupportTools.size > 1) {
                    travelAssistanceSettings.supportTool2 = passSupportTools[1]
                }
            }
        }
    }
}
