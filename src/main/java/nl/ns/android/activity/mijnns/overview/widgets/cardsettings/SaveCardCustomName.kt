package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.activity.mijnns.data.MijnNsCardServiceProvider
import nl.ns.lib.mijnns.CardCustomName
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType.CONSUMER
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType.OVPAY
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER

/**
 * Responsible for saving the card's custom name. For cards that can be named remotely (OVPAY,
 * CONSUMER and OV_PAS_CONSUMER), both remote and local storage are used, for the rest only
 * local storage is used.
 */
class SaveCardCustomName(
    private val cardsPreferences: OvChipCardsPreferences,
    private val cardServiceProvider: MijnNsCardServiceProvider,
) {
    suspend operator fun invoke(myOvChipcard: MyOvChipcard, customName: CardCustomName): Result<Unit> {
        // Validity depends on the card type; an invalid name fails before any remote or local
        // storage is touched.
        if (!customName.isValid(myOvChipcard.cardType)) {
            return Result.failure(IllegalArgumentException("Custom name is not valid."))
        }

        val canCardNameBeSavedRemotely = canCardNameBeSavedRemotely(myOvChipcard)

        // Remote-capable cards need a coupling id. Checking here means the non-null assertion
        // below cannot throw.
        if (canCardNameBeSavedRemotely && myOvChipcard.couplingId == null) {
            return Result.failure(IllegalArgumentException("Coupling id cannot be null."))
        }

        val saveResult = if (canCardNameBeSavedRemotely) {
            cardServiceProvider.updateCardCustomName(
                couplingId = myOvChipcard.couplingId!!,
                customName = customName.name,
            )
        } else {
            // Assume success immediately for locally saved card names
            Result.success(Unit)
        }

        // Local storage is updated only after the save succeeds, so a failed remote save leaves
        // the stored name unchanged. The passed card object is modified in place.
        if (saveResult.isSuccess) {
            myOvChipcard.customName = customName.name
            cardsPreferences.updateCard(myOvChipcard)
        }

        return saveResult
    }

    /**
     * Card types outside this list are named locally only.
     */
    private fun canCardNameBeSavedRemotely(myOvChipcard: MyOvChipcard): Boolean =
        listOf(OVPAY, CONSUMER, OV_PAS_CONSUMER).contains(myOvChipcard.type)
}
