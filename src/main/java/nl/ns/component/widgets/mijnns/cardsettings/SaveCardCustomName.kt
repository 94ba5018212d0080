/*
 * Validates a custom card name, sends it to Mijn NS for supported card types, and stores it on the
 * local card once that succeeds. Unsupported types skip the remote call and are saved locally
 * only.
 */
package nl.ns.component.widgets.mijnns.cardsettings

import kotlin.collections.listOf
import nl.ns.feature.mijnns.legacy.card.MijnNsCardServiceProvider
import nl.ns.lib.mijnns.CardCustomName
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType.CONSUMER
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType.OVPAY
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER
import nl.ns.lib.mijnns.legacy.usecase.UpdateMyOvChipCard

class SaveCardCustomName(
    private val updateMyOvChipCard: UpdateMyOvChipCard,
    private val cardServiceProvider: MijnNsCardServiceProvider,
) {
    /**
     * Only `OVPAY`, `CONSUMER` and `OV_PAS_CONSUMER` cards get the remote update.
     */
    private fun isCustomNameSupported(myOvChipcard: MyOvChipcard): Boolean =
        listOf(OVPAY, CONSUMER, OV_PAS_CONSUMER).contains(myOvChipcard.type)

    suspend operator fun invoke(
        myOvChipcard: MyOvChipcard,
        customName: String,
    ): Result<Unit> {
        // Validation uses `cardType` and runs first, so an invalid name returns a failure without
        // any remote or local write.
        if (!CardCustomName(customName).isValid(myOvChipcard.cardType)) {
            return Result.failure(IllegalArgumentException("Custom name is not valid."))
        }
        val supported = isCustomNameSupported(myOvChipcard)
        // Supported cards need a coupling id for the remote call; returning here keeps the `!!`
        // below from throwing.
        if (supported && myOvChipcard.couplingId == null) {
            return Result.failure(IllegalArgumentException("Coupling id cannot be null."))
        }
        val result =
            when {
                supported ->
                    cardServiceProvider.updateCardCustomName(
                        myOvChipcard.couplingId!!,
                        customName,
                    )

                else -> Result.success(Unit)
            }
        // The local name is changed only when the result succeeded, so a failed remote update
        // leaves the stored card as it was.
        return if (result.isSuccess) {
            myOvChipcard.customName = customName
            updateMyOvChipCard(myOvChipcard)
            result
        } else {
            result
        }
    }
}
