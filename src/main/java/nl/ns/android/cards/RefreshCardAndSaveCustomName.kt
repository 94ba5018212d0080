/*
 * Re-fetches the cards and saves the custom name on the fetched copy that matches the given card
 * and has a couplingId. Any failure other than cancellation is logged and returned as a failed
 * Result.
 */
package nl.ns.android.cards

import androidx.compose.runtime.internal.StabilityInferred
import java.util.concurrent.CancellationException
import nl.ns.component.widgets.mijnns.cardsettings.SaveCardCustomName
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import timber.log.Timber

@StabilityInferred(parameters = 0)
class RefreshCardAndSaveCustomName(
    private val saveCardCustomName: SaveCardCustomName,
    private val getMyOvChipCards: GetMyOvChipCards,
) {
    suspend operator fun invoke(card: MyOvChipcard, name: String): Result<Unit> {
        return try {
            // A blank name throws IllegalArgumentException, which the catch below turns into a
            // failed Result.
            require(name.isNotBlank()) { "Name cannot be blank" }
            val refreshedCard = getMyOvChipCards()
                .firstOrNull { it.cardType == card.cardType && it.cardNumber == card.cardNumber && it.couplingId != null }
                ?: return Result.failure(IllegalStateException("No matching card found with couplingId present."))

            saveCardCustomName(
                myOvChipcard = refreshedCard,
                customName = name
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }
}
