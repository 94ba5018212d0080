/*
 * Keeps the selected card in an in-memory StateFlow that starts as null. Readers take the current
 * value directly or observe it as a flow.
 */
package nl.ns.lib.mijnns.legacy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class OvChipCardLocalDataSource {
    private val selectedCardFlow = MutableStateFlow<MyOvChipcard?>(null)

    fun getCurrentlySelectedOvCard(): MyOvChipcard? = selectedCardFlow.value

    fun observeCurrentlySelectedOvCard(): Flow<MyOvChipcard?> = selectedCardFlow

    fun setCurrentlySelectedOvCard(card: MyOvChipcard?) {
        selectedCardFlow.value = card
    }
}
